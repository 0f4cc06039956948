/*
 * Copies the saved image paths from ViewerState.listeners into a two-column grid through
 * SplitFileAdapter, with this activity as both its check-change listener and its split callback.
 * selectedImagePath holds the chosen path, and the view button passes it to ImagePreviewActivity.
 */
package com.cc.pdfreader.pdfviewer.activities.pdftoimg

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SplitFileAdapter
import app.dispatch.BackPressCallback
import app.listeners.OnImageCheckChangeListener
import app.listeners.SplitCallback
import app.render.ViewerState
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R

/**
 * The images saved by the PDF-to-image tool (ViewerState.listeners), one of them chosen (the first
 * at start); "view" opens the chosen one in ImagePreviewActivity.
 */
class ViewAllActivity : BaseActivity(), OnImageCheckChangeListener, SplitCallback {
    /**
     * Empty until a path is chosen; pressing view before that starts ImagePreviewActivity with an
     * empty path.
     */
    @JvmField var selectedImagePath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_all)
        @Suppress("UNCHECKED_CAST")
        val images = ArrayList(ViewerState.listeners as List<String>)
        val recyclerView = findViewById<RecyclerView>(R.id.recViewImages)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = SplitFileAdapter(images, this, this)
        findViewById<View>(R.id.ic_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<View>(R.id.txt_view).setOnClickListener {
            startActivity(Intent(this, ImagePreviewActivity::class.java).putExtra("path", selectedImagePath))
        }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(5, this))
    }
}
