package app.adapters

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.coroutine.runBody
import com.itextpdf.text.pdf.PdfReader as y2_2
import kotlinx.coroutines.CoroutineScope

/**
 * The file check runs on the caller's dispatcher, and only the result is delivered on Main.
 */
internal suspend fun encryptionCheck(
    owner: PdfListAdapter2,
    position: Int,
    resultHandler: FolderWiseHolder
) {
    val path = owner.items[position].path

    // Unreadable files count as encrypted
    val encrypted = try {
        val document = y2_2(path, null)
        val isEncrypted = document.isEncrypted
        document.close()
        isEncrypted
    } catch (e: IOException) {
        true
    }

    withContext(Dispatchers.Main) {
        showEncryptionResult(encrypted, resultHandler)
    }
}

/** Shows the lock icon for a locked file (FolderLockIconUpdater). */
internal suspend fun showEncryptionResult(locked: Boolean, holder: FolderWiseHolder) {
    runBody(FolderLockIconUpdater(locked, holder, null))
}

/** The check of one Recent row, launched by PdfListAdapter2 as a coroutine body. */
class EncryptionCheck(
    private val owner: PdfListAdapter2,
    private val position: Int,
    private val holder: FolderWiseHolder,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = encryptionCheck(owner, position, holder)
}
