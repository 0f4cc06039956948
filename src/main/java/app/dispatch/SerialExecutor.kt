/*
 * Defines the single callback through which a finished task notifies its executor.
 */
package app.dispatch

/** An executor that runs its tasks one after another (TaskRunnable kinds 0 and 4 report to it). */
interface SerialExecutor {
    fun onTaskFinished()
}
