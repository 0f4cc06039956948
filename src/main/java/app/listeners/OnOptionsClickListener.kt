/*
 * A list reports an options tap here, with the row's adapter position and file.
 */
package app.listeners

import app.model.PdfFileModel

/** A tap on a file's options icon in a list. */
interface OnOptionsClickListener {
    fun onOptionsClick(position: Int, dataModel: PdfFileModel)
}
