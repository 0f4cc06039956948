/*
 * Fills ViewerState.logs from FileListHolder.items by running one ValidatedItemContinuation per
 * item concurrently in the given scope, keeping only the non-null results.
 */
package app.document

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.coroutine.runBody
import app.render.FileListHolder
import app.render.ViewerState
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope as u_2

suspend fun collectLockedFiles(
    receiver: u_2,
    fragment: ToolsFragment
): Boolean {
    // Cleared before launching, so repeated calls replace earlier results instead of appending to
    // them.
    ViewerState.logs.clear()
    val remaining = FileListHolder.items
    val deferreds = ArrayList<Deferred<Any?>>(remaining.size)
    remaining.forEach { item ->
        val deferred = receiver.async {
            runBody(ValidatedItemContinuation(
                fragment,
                item, null
            )
        ) }
        deferreds.add(deferred)
    }
    val results = deferreds.awaitAll()
    val collected = results.filterNotNull()
    // Returns false when nothing is added, for example when items is empty or every result is
    // null.
    return ViewerState.logs.addAll(collected)
}
