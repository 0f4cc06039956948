/*
 * A process-wide store. items, files and getData all return one list object, so a change made
 * through any of them shows in all three. favouritesMode starts false.
 */
package app.render

import app.model.PdfFileModel

/**
 * The PDFs that the splash scan found, shared by the screens (read as [items], [files] and
 * [getData], one list), and whether the list adapter serves the Favourites screen.
 */
object FileListHolder {
    @JvmField
    val items: ArrayList<PdfFileModel> = ArrayList()

    @JvmField
    val files: ArrayList<PdfFileModel> = items

    @JvmField
    var favouritesMode: Boolean = false

    @JvmStatic
    fun getData(): ArrayList<PdfFileModel> = items
}
