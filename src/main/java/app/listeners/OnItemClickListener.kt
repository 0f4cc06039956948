/*
 * A list reports a tapped row here, with that row's file model.
 */
package app.listeners

import app.model.PdfFileModel

/** A tap on a file in a list. */
interface OnItemClickListener {
    fun onItemClick(dataModel: PdfFileModel)
}
