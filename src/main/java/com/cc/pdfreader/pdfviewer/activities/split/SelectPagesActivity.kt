/*
 * Renders every page of the PDF at "path" into bitmaps on an IO coroutine through
 * renderPageBitmaps, and PageImageAdapter shows them with this activity as its
 * PageCheckedListener. The chosen pages are kept outside the activity in ViewerState: recentFiles
 * holds page indexes and bookmarks holds the matching bitmaps at the same positions, and
 * SplitPdfActivity reads both lists later. Both are cleared at start, and selectAll rewrites them
 * completely and updates the count shown through binding.
 */
package com.cc.pdfreader.pdfviewer.activities.split

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PageImageAdapter
import app.dispatch.BackPressCallback
import app.layout.binding.ListItemBindingHolder
import app.listeners.OnPageSelectListener
import app.listeners.PageCheckedListener
import app.render.ViewerState
import app.split.renderPageBitmaps
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * The Split tool's page picker (extra "path"): every page rendered into a grid, pages chosen by
 * tapping them or "select all", the count of chosen pages, and the split button.
 */
class SelectPagesActivity : BaseActivity(), PageCheckedListener, OnPageSelectListener {
    @JvmField val bitmaps = ArrayList<Bitmap>()
    lateinit var adapter: PageImageAdapter
    lateinit var bindingSelectPages: Binding
    /**
     * Holds the root, count card, back icon, page grid, action bar and count text. selectAll
     * writes the count through countText, and this is set in onCreate before the select-all
     * listener is attached.
     */
    @JvmField var binding: ListItemBindingHolder? = null
    /**
     * Kept so that onDestroy can remove a temporary copy.
     */
    var path: String = ""

    /** The views that the page rendering shows when it is done. */
    class Binding(
        val progressBar: ProgressBar,
        val pagesRecyclerView: RecyclerView,
        val selectAllText: TextView,
        val fromToPages: TextView,
        val selectAllCheckBox: CheckBox,
        val splitFAB: View,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_pages)
        path = intent.getStringExtra("path") ?: ""
        bindingSelectPages = Binding(
            findViewById(R.id.progressBar), findViewById(R.id.pagesRecyclerView), findViewById(R.id.txt_select_all),
            findViewById(R.id.txt_from_to), findViewById(R.id.cb_select_all), findViewById(R.id.fab_split),
        )
        binding = ListItemBindingHolder(
            findViewById(R.id.root_select_pages), findViewById<CardView>(R.id.card_count), findViewById<ImageView>(R.id.ic_back),
            bindingSelectPages.pagesRecyclerView, findViewById<RelativeLayout>(R.id.action_bar), findViewById(R.id.txt_count), 0,
        )
        findViewById<View>(R.id.ic_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(7, this))
        /**
         * Clearing both shared lists here means a selection left from a previous run never shows
         * as chosen pages.
         */
        ViewerState.recentFiles.clear()
        ViewerState.bookmarks.clear()
        adapter = PageImageAdapter(this, bitmaps, this as PageCheckedListener)
        bindingSelectPages.pagesRecyclerView.adapter = adapter
        bindingSelectPages.selectAllCheckBox.setOnClickListener { selectAll(bindingSelectPages.selectAllCheckBox.isChecked) }
        /**
         * pageCount is read once here to size the progress bar and fill the range text, so a
         * 12-page file gives max 12 and "1 to 12".
         */
        val renderer = PdfRenderer(ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY))
        bindingSelectPages.progressBar.max = renderer.pageCount
        bindingSelectPages.fromToPages.text = resources.getString(R.string.pages_from_to, 1, renderer.pageCount)
        /**
         * The renderer goes to renderPageBitmaps, which runs on IO inside lifecycleScope and so
         * stops when the screen is destroyed.
         */
        lifecycleScope.launch(Dispatchers.IO) { renderPageBitmaps(renderer, this@SelectPagesActivity) }
    }

    /** A decrypted copy made for this screen (the app's cache/temppdf) goes when the screen does. */
    override fun onDestroy() {
        super.onDestroy()
        // Deletes only when the activity is really finishing, not when it is recreated, and only a
        // file whose parent is cacheDir/temppdf, so a PDF opened from anywhere else is never
        // removed.
        if (isFinishing && File(path).parentFile == File(cacheDir, "temppdf")) {
            File(path).delete()
        }
    }

    /** Chooses every page, or none. */
    fun selectAll(all: Boolean) {
        // Clearing first makes every call give an exact result: true rebuilds both lists from
        // scratch and false leaves them empty, so repeated calls never duplicate pages.
        ViewerState.recentFiles.clear()
        ViewerState.bookmarks.clear()
        if (all) {
            // Pages are added in ascending order with recentFiles[i] = i and bookmarks[i] holding
            // its bitmap, so 5 rendered pages give a count of 5. Only pages already rendered are
            // included.
            bitmaps.forEachIndexed { page, bitmap ->
                ViewerState.recentFiles.add(page)
                ViewerState.bookmarks.add(bitmap)
            }
        }
        // binding is set in onCreate, before this can be called.
        binding!!.countText.text = ViewerState.recentFiles.size.toString()
        // A full refresh, because every row's checked state may have changed.
        adapter.notifyDataSetChanged()
    }
}
