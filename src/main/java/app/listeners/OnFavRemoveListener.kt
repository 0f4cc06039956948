/*
 * Lets a list tell its screen that a favourite mark changed.
 */
package app.listeners

/** A change of a file's favourite heart in a list. */
interface OnFavRemoveListener {
    fun onChanged()
}
