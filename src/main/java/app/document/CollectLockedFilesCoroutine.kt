package app.document

import app.builders.CoroutineBuilders
import app.collections.IterableUtils
import app.collections.ListUtils
import app.render.FileListHolder
import app.render.ViewerState
import com.bumptech.glide.d_2
import app.coroutine.u_2

suspend fun collectLockedFiles(
    receiver: u_2,
    fragment: ToolsFragment
): Boolean {
    // Cleared first so each run replaces the earlier logs instead of adding to them.
    ViewerState.logs.clear()
    val remaining = FileListHolder.items
    val deferreds = ArrayList<Any?>(IterableUtils.sizeOrDefault(remaining))
    remaining.forEach { item ->
        val deferred = CoroutineBuilders.startAsync(
            receiver,
            ValidatedItemContinuation(
                fragment,
                item
            )
        )
        deferreds.add(deferred)
    }
    // Waits for every item's result before flattening the per-item lists into one.
    val results = d_2.c(deferreds)
    val collected = ListUtils.flatten(results)
    // Returns true only if at least one entry was added.
    return ViewerState.logs.addAll(collected)
}
