/*
 * Runs DocModelWriteTask in mode 0 on the view model's DAO inside a Room transaction, suspending
 * until it completes.
 */
package app.document.dao

import app.model.PdfFileModel
import androidx.room.CoroutinesRoom

suspend fun loadPage(
    viewModel: DocModelViewModel,
    receiver: PdfFileModel
) {
    val dao = viewModel.repository.dao
    CoroutinesRoom.execute(
        dao.database, true,
        DocModelWriteTask(
            dao,
            receiver,
            0
        )
    )
}
