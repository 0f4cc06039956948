/*
 * The merge list screen, between the picker and the result. It receives the chosen files as a
 * serialized list, shows them through PdfSelectionAdapter, and hands back, merge and add-more taps
 * to MergePdfClickListener kinds 0, 1 and 2. handleBackPress and openFileSelection both finish,
 * returning to the picker, whose onResume drops the files removed here.
 */
package com.cc.pdfreader.pdfviewer.activities.merge

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PdfSelectionAdapter
import app.dispatch.BackPressCallback
import app.listeners.OnLastItemRemoveListener
import app.model.PdfFileModel
import app.pdf.listeners.MergePdfClickListener
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R

/**
 * The Merge tool's list of chosen files (extra "selectedFiles"): remove one, add more, and merge
 * them under a name (MergePdfClickListener), which opens SavedMergedFileActivity.
 */
class MergePdfActivity : BaseActivity(), OnLastItemRemoveListener {
    @JvmField
    var selectedFiles = ArrayList<PdfFileModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merge_pdf)
        @Suppress("UNCHECKED_CAST")
        selectedFiles = (intent.getSerializableExtra("selectedFiles") as ArrayList<PdfFileModel>?) ?: ArrayList()
        val recyclerView = findViewById<RecyclerView>(R.id.recViewSelected)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // This activity serves both as context and as the remove listener.
        recyclerView.adapter = PdfSelectionAdapter(this, selectedFiles, this, 0)
        findViewById<View>(R.id.ic_back).setOnClickListener(MergePdfClickListener(this, 0))
        findViewById<View>(R.id.txt_merge).setOnClickListener(MergePdfClickListener(this, 1))
        findViewById<View>(R.id.txt_add_more).setOnClickListener(MergePdfClickListener(this, 2))
        onBackPressedDispatcher.addCallback(this, BackPressCallback(2, this))
    }

    /** Back from the chosen files returns to the picker, which keeps its check boxes. */
    fun handleBackPress() {
        finish()
    }

    /** More files are chosen on the picker below this screen. */
    fun openFileSelection() {
        finish()
    }

    /** Called by PdfMergeTask: an empty path means the merge failed. */
    fun onMergeFinished(path: String, name: String) {
        // After the toast the user stays on this screen.
        if (path.isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.fail_to_load), Toast.LENGTH_SHORT).show()
            return
        }
        // The result screen reads these extras as path and title; this screen is not finished and
        // stays beneath it.
        startActivity(Intent(this, SavedMergedFileActivity::class.java).putExtra("path", path).putExtra("title", name))
    }

    /**
     * The same grow as SavedFileActivity.scaleIn: 0.5 to 1 on both axes over 250 ms.
     */
    fun animateScale(view: View) {
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f),
        ).setDuration(250).start()
    }

    /**
     * Fades from transparent to opaque over 250 ms.
     */
    fun animateAlpha(view: View) {
        ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)).setDuration(250).start()
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
