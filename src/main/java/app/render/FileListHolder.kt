package app.render

import app.model.PdfFileModel

/**
 * The PDFs that the splash scan found, shared by the screens.
 */
object FileListHolder {
    @JvmField
    val items: ArrayList<PdfFileModel> = ArrayList()
}
