package app.model

/** One entry of the sort sheet's spinner: its label and icon. */
class SortOption(@JvmField val name: String, @JvmField val drawableRes: Int)
