/*
 * Reuses the FilePickerActivity list for two tools: the "from" extra picks the title and the
 * PdfFileAdapter mode, 1 for printing and 0 for PDF-to-image.
 */
package com.cc.pdfreader.pdfviewer.activities.pdftoimg

import androidx.recyclerview.widget.RecyclerView
import app.adapters.PdfFileAdapter
import app.render.FileListHolder
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.FilePickerActivity

/**
 * The picker of the PDF-to-image and Print tools (extra "from": "linPdfToImage" or "linPrint"):
 * every scanned PDF.
 */
class SelectFilesActivity : FilePickerActivity() {
    /**
     * Read from the intent on each access, so any other value, or no extra at all, means
     * PDF-to-image.
     */
    private val printing get() = intent.getStringExtra("from") == "linPrint"
    override val titleRes get() = if (printing) R.string.print_pdf else R.string.pdf_to_image
    override val backAction = 2

    override fun createAdapter(): RecyclerView.Adapter<*> = PdfFileAdapter(this, FileListHolder.items, if (printing) 1 else 0)

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
