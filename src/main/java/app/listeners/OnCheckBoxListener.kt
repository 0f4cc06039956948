/*
 * The merge list reports each checkbox change here, passing the row's file model.
 */
package app.listeners

import app.model.PdfFileModel

/** A file checked or unchecked in the merge picker. */
interface OnCheckBoxListener {
    fun onFileSelected(dataModel: PdfFileModel)
    fun onFileDeselected(dataModel: PdfFileModel)
}
