/*
 * Runs an icon-update body for a row inside the caller's coroutine through runBody, without
 * switching threads. The holder type picks the updater class, and each gets a null completion.
 */
package app.adapters

import app.coroutine.runBody

// The lock icon of a row of the file pickers (PdfFileAdapter), set on the main thread by the
// icon updaters.

internal suspend fun showFolderEncryptionResult(locked: Boolean, holder: DocumentListHolder) {
    runBody(PdfIconUpdateJob(locked, holder, null))
}

internal suspend fun showImageEncryptionResult(locked: Boolean, holder: DocumentGridHolder) {
    runBody(LockIconUpdater(locked, holder, null))
}

internal suspend fun showDocumentEncryptionResult(locked: Boolean, holder: ItemHolderWithCheck) {
    runBody(GridLockIconUpdater(locked, holder, null))
}
