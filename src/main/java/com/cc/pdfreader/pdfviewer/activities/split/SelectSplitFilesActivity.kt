/*
 * Reuses the FilePickerActivity list for the Split tool, with the Split title, back action code 3
 * and PdfFileAdapter in mode 2 over the shared scanned-file list FileListHolder.items.
 */
package com.cc.pdfreader.pdfviewer.activities.split

import androidx.recyclerview.widget.RecyclerView
import app.adapters.PdfFileAdapter
import app.render.FileListHolder
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.FilePickerActivity

/** The Split tool's picker: every scanned PDF. */
class SelectSplitFilesActivity : FilePickerActivity() {
    override val titleRes = R.string.split_pdf
    override val backAction = 3

    override fun createAdapter(): RecyclerView.Adapter<*> = PdfFileAdapter(this, FileListHolder.items, 2)

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
