/*
 * Turns the page selection left in ViewerState into one single-page SplitDataModel per page, in
 * ascending page order, and lists them through PdfSelectionAdapter. split opens a dialog that
 * can't be cancelled, makes sure the output directory exists and hands the parts, the directory,
 * the activity and the dialog to writeSplitPages on an IO coroutine. progressDialog and
 * progressTxt are views of that dialog and are set only once split has run.
 */
package com.cc.pdfreader.pdfviewer.activities.split

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PdfSelectionAdapter
import app.dispatch.BackPressCallback
import app.listeners.OnLastItemRemoveListener
import app.model.SplitDataModel
import app.render.ViewerState
import app.split.writeSplitPages
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * The Split tool's parts (extra "path"): one part for each chosen page (ViewerState recentFiles,
 * with its image in bookmarks), each removable and renamable. The split button writes one PDF per
 * part into Documents/Pdf Reader/Split/ and opens SaveSplitFileActivity.
 */
class SplitPdfActivity : BaseActivity(), OnLastItemRemoveListener {
    @JvmField val parts = ArrayList<SplitDataModel>()
    @JvmField val savedFiles: MutableList<Pair<String, String>> = ArrayList()
    lateinit var progressDialog: ProgressBar
    lateinit var progressTxt: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_split_pdf)
        // Without the extra, the names are based on "split", taken from split.pdf.
        val title = File(intent.getStringExtra("path") ?: "split.pdf").nameWithoutExtension
        // recentFiles holds page indexes and bookmarks holds their bitmaps in the same order, so a
        // page's position in this unsorted list finds its bitmap.
        val pages = ViewerState.recentFiles.map { it as Int }
        // Sorting changes the order of the parts but not the lookup: for pages [4, 1], the part
        // for page 1 takes bookmarks[1] and is named title_2.pdf, because names use 1-based
        // numbers.
        pages.sorted().forEach { page ->
            val bitmap = ViewerState.bookmarks[pages.indexOf(page)] as Bitmap
            parts.add(SplitDataModel("${title}_${page + 1}.pdf", listOf(page), listOf(bitmap)))
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recViewParts)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = PdfSelectionAdapter(this, parts, this, 1)
        findViewById<View>(R.id.ic_back).setOnClickListener { handleBackPress() }
        findViewById<View>(R.id.txt_split).setOnClickListener { split() }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(8, this))
    }

    /** Writes the parts, showing their progress. */
    fun split() {
        // With nothing chosen, no dialog is shown and nothing is written.
        if (parts.isEmpty()) {
            return
        }
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_split_progress)
        // The user can't dismiss the dialog; writeSplitPages receives it along with the parts.
        dialog.setCancelable(false)
        progressDialog = dialog.findViewById(R.id.progress_split)
        progressTxt = dialog.findViewById(R.id.txt_progress)
        dialog.show()
        // A fixed public folder under external storage; mkdirs leaves an existing directory as it
        // is.
        val outputDirectory = File(Environment.getExternalStorageDirectory(), "Documents/Pdf Reader/Split")
        outputDirectory.mkdirs()
        lifecycleScope.launch(Dispatchers.IO) { writeSplitPages(parts, outputDirectory, this@SplitPdfActivity, dialog) }
    }

    /** Back returns to the page picker. */
    fun handleBackPress() {
        // Finishing returns to the previous screen, the page picker, and ViewerState still holds
        // the selection.
        finish()
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
