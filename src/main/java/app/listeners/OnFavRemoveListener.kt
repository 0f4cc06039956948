package app.listeners

import app.model.PdfFileModel

/** A change of a file's favourite heart in a list. */
interface OnFavRemoveListener {
    fun onChanged()
}
