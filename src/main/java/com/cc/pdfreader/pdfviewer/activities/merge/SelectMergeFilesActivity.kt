/*
 * The merge picker keeps two records of the choice: selectedFiles, filled by the adapter's check
 * callbacks, and the ids in ViewerState.queue, which every create clears. On return from the merge
 * screen, onResume trims selectedFiles to the ids still queued and redraws the rows. Next passes
 * on a copy of selectedFiles.
 */
package com.cc.pdfreader.pdfviewer.activities.merge

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MergeFilesAdapter
import app.listeners.OnCheckBoxListener
import app.model.PdfFileModel
import app.render.FileListHolder
import app.render.ViewerState
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R

/**
 * The Merge tool's picker: every scanned PDF with a check box (MergeFilesAdapter). A file opened
 * from the Documents sheet (extras "selectedDataModel", "from") starts checked. "Next" opens
 * MergePdfActivity with the checked files; the checked ids stay in ViewerState.queue.
 */
class SelectMergeFilesActivity : BaseActivity(), OnCheckBoxListener {
    @JvmField
    val selectedFiles = ArrayList<PdfFileModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_files)
        findViewById<TextView>(R.id.txt_title).setText(R.string.merge_pdf)
        findViewById<View>(R.id.ic_back).setOnClickListener { finish() }
        // Starts a fresh choice, dropping any ids left from an earlier visit.
        ViewerState.queue.clear()
        val chosen = intent.getSerializableExtra("selectedDataModel") as PdfFileModel?
        if (chosen != null) {
            // The file passed in is queued and listed together, so both records agree from the
            // start.
            ViewerState.queue.add(chosen.id)
            selectedFiles.add(chosen)
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recViewFiles)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter lists every scanned file and reports checks through this activity.
        recyclerView.adapter = MergeFilesAdapter(this, FileListHolder.items, this)
        val next = findViewById<TextView>(R.id.txt_next)
        next.visibility = View.VISIBLE
        next.setOnClickListener {
            // The list is copied into a new one; an empty choice still opens the merge screen.
            startActivity(Intent(this, MergePdfActivity::class.java).putExtra("selectedFiles", ArrayList(selectedFiles)))
        }
    }

    override fun onResume() {
        super.onResume()
        // Files removed on the merge screen are unchecked here too.
        selectedFiles.retainAll { ViewerState.queue.contains(it.id) }
        findViewById<RecyclerView>(R.id.recViewFiles).adapter?.notifyDataSetChanged()
    }

    override fun onFileSelected(dataModel: PdfFileModel) {
        // Appends without checking for an existing entry.
        selectedFiles.add(dataModel)
    }

    override fun onFileDeselected(dataModel: PdfFileModel) {
        // Matches by id, so a different instance of the same file is removed too, along with every
        // copy.
        selectedFiles.removeAll { it.id == dataModel.id }
    }

    /** A locked file that was opened with its password: its decrypted copy is merged instead. */
    fun addUnlockedFile(dataModel: PdfFileModel) {
        // Queues the id only once; onFileSelected then lists the model.
        if (!ViewerState.queue.contains(dataModel.id)) {
            ViewerState.queue.add(dataModel.id)
        }
        onFileSelected(dataModel)
    }
}
