/*
 * Reuses the FilePickerActivity list for the Unlock tool, listing ViewerState.logs through
 * SelectFilesAdapter in mode 1 with this activity as its callback, and back action code 6.
 */
package com.cc.pdfreader.pdfviewer.activities.unlock

import androidx.recyclerview.widget.RecyclerView
import app.adapters.SelectFilesAdapter
import app.render.ViewerState
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.FilePickerActivity

/** The Unlock tool's picker: the files with a password (ViewerState.logs). */
class SelectUnlockFilesActivity : FilePickerActivity() {
    override val titleRes = R.string.unlock_pdf
    override val backAction = 6

    override fun createAdapter(): RecyclerView.Adapter<*> = SelectFilesAdapter(this, ViewerState.logs, this, 1)

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
