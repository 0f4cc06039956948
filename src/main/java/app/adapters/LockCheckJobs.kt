/*
 * Both jobs read a row's file path from their adapter and run
 * MergeFilesAdapter.isPasswordProtected on the dispatcher that invoked them. They then switch to
 * Dispatchers.Main and run the matching icon-update body for the same holder. They are written as
 * suspend functions of a scope so a coroutine launcher or runBody can start them. The completion
 * argument is never kept.
 */
package app.adapters

import app.coroutine.runBody
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The background lock check of a Documents / Favourites row (PdfListAdapter): a file that needs
 * a password, or cannot be read, shows the lock icon (PdfIconUpdate).
 */
class PdfLockCheckJob(
    private val adapter: PdfListAdapter,
    private val position: Int,
    private val holder: FolderItemHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The item at position must be a PdfFileModel or the cast throws, and a position outside
        // the list throws IndexOutOfBoundsException.
        val model = adapter.items[position] as app.model.PdfFileModel
        val locked = MergeFilesAdapter.isPasswordProtected(model.path)
        // Only the icon update runs on the main thread. The file check above stays on whatever
        // dispatcher ran the job.
        withContext(Dispatchers.Main) { runBody(PdfIconUpdate(locked, holder, null)) }
    }
}

/** The background lock check of a merge-picker row (MergeFilesAdapter, then LockIconUpdate). */
class MergeLockCheckJob(
    private val adapter: MergeFilesAdapter,
    private val position: Int,
    private val holder: FileItemViewHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = adapter.items[position] as app.model.PdfFileModel
        val locked = MergeFilesAdapter.isPasswordProtected(model.path)
        withContext(Dispatchers.Main) { runBody(LockIconUpdate(locked, holder, null)) }
    }
}
