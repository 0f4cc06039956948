/*
 * Supplies the shared picker with the Lock title, back action 0, and a SelectFilesAdapter over
 * ViewerState.tasks, created with kind 0. This activity is passed to the adapter twice, as context
 * and as listener.
 */
package com.cc.pdfreader.pdfviewer.activities.lock

import androidx.recyclerview.widget.RecyclerView
import app.adapters.SelectFilesAdapter
import app.render.ViewerState
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.FilePickerActivity

/** The Lock tool's picker: the files without a password (ViewerState.tasks). */
class SelectLockFilesActivity : FilePickerActivity() {
    override val titleRes = R.string.lock_pdf
    override val backAction = 0

    override fun createAdapter(): RecyclerView.Adapter<*> = SelectFilesAdapter(this, ViewerState.tasks, this, 0)

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
