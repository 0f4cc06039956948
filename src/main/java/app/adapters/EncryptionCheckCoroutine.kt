/*
 * Gets the path of the file at pos from src and runs src.isEncrypted on it in the calling
 * coroutine's context. It then switches to the main thread and passes the result and target to
 * showFolderEncryptionResult.
 */
package app.adapters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EncryptionCheckCoroutine(private val src: PdfFileAdapter, private val pos: Int, private val target: DocumentListHolder) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {


        val path = src.files[pos].path


        val isEncrypted = src.isEncrypted(path)


        withContext(Dispatchers.Main) {

            showFolderEncryptionResult(isEncrypted, target)

        }

    }

}
