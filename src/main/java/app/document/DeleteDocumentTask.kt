/*
 * Suspend lambda that resolves a file's path to its entry in the host's view model, then deletes
 * that entry by its PdfFileModel id; an unknown path only logs.
 */
package app.document

import android.util.Log
import java.io.File

class DeleteDocumentTask(
    private val host: DocumentFragment,
    private val file: File
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = deleteDocument()

    suspend fun deleteDocument() {
        val item = host.viewModel.findByPath(file.path)
        if (item == null) {
            Log.d("bbb", "deleteDialog: Noooooooo")
            return
        }
        host.viewModel.deleteById((item as app.model.PdfFileModel).id)
    }
}
