package app.document.dao

import app.model.PdfFileModel
import com.bumptech.glide.f_2

suspend fun renderPage(
    viewModel: DocModelViewModel,
    receiver: PdfFileModel
) {
    val dao = viewModel.repository.dao
    // Differs from loadPage only in the final 1 given to DocModelWriteTask.
    f_2.g(
        dao.task,
        DocModelWriteTask(
            dao,
            receiver,
            1
        )
    )
}
