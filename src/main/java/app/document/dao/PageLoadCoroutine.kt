package app.document.dao

import app.model.PdfFileModel
import com.bumptech.glide.f_2

suspend fun loadPage(
    viewModel: DocModelViewModel,
    receiver: PdfFileModel
) {
    val dao = viewModel.repository.dao
    // Differs from renderPage only in the final 0 given to DocModelWriteTask.
    f_2.g(
        dao.task,
        DocModelWriteTask(
            dao,
            receiver,
            0
        )
    )
}
