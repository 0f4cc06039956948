/*
 * Maps plan numbers to store product ids and to zero-based list positions. For example, plan 2 is
 * reader_yearly at index 1.
 */
package app.dispatch

/** The subscription plans by number: 1 monthly, 2 yearly, 3 weekly, 0 none. */
object PlanIdMapper {
    /** The store's product id of plan [plan]. */
    @JvmStatic
    fun getPlanId(plan: Int): String = when (plan) {
        // Numbers outside 1 to 3, including 0, fall to else and get an empty id. getPlanInt has no
        // range check, so 0 gives -1.
        1 -> "reader_monthly"
        2 -> "reader_yearly"
        3 -> "reader_weekly"
        else -> ""
    }

    /** The index of plan [plan] in the plan list, which follows the order monthly, yearly, weekly. */
    @JvmStatic
    fun getPlanInt(plan: Int): Int = plan - 1

    @JvmStatic
    fun checkNotNull(plan: Int, name: String) {
    }

    /** The value [fraction] of the way from [start] towards [end], as (end - start) * fraction + offset. */
    @JvmStatic
    fun interpolate(end: Float, start: Float, fraction: Float, offset: Float): Float = (end - start) * fraction + offset
}
