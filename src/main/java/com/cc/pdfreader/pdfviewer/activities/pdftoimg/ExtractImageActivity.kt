/*
 * Opens the PDF named by the "path" extra with PdfRenderer, hands the renderer to RenderPagesTask
 * on an IO coroutine, and shows each page bitmap that task passes back through addPage in a
 * vertical RecyclerView. The bitmaps list is the same object the PageImageAdapter reads, so
 * addPage must append before it notifies. The activity is also the adapter's ActivityCallback, and
 * tapping the saved-info view opens ViewAllActivity.
 */
package com.cc.pdfreader.pdfviewer.activities.pdftoimg

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PageImageAdapter
import app.dispatch.BackPressCallback
import app.listeners.ActivityCallback
import app.pdfimage.RenderPagesTask
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * The PDF-to-image tool (extra "path"): each page rendered into a list, each with a button that
 * saves it as a PNG; the count of saved images, which opens ViewAllActivity.
 */
class ExtractImageActivity : BaseActivity(), ActivityCallback {
    /**
     * Shared by reference with the adapter and only appended to, so position n holds the n-th page
     * delivered.
     */
    @JvmField val bitmaps = ArrayList<Bitmap>()
    lateinit var adapter: PageImageAdapter
    lateinit var binding: Binding

    class Binding(@JvmField val savedTitle: View, @JvmField val savedInfo: View, @JvmField val savedCount: TextView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extract_image)
        binding = Binding(findViewById(R.id.txt_saved_title), findViewById(R.id.txt_saved_info), findViewById(R.id.txt_saved_count))
        findViewById<View>(R.id.ic_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.savedInfo.setOnClickListener { startActivity(Intent(this, ViewAllActivity::class.java)) }
        /**
         * Back goes through BackPressCallback with action code 4, and the ic_back click above
         * reaches that same handler through the dispatcher.
         */
        onBackPressedDispatcher.addCallback(this, BackPressCallback(4, this))
        adapter = PageImageAdapter(this, bitmaps, this as ActivityCallback)
        val recyclerView = findViewById<RecyclerView>(R.id.recViewPages)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        val path = intent.getStringExtra("path") ?: ""
        /**
         * The renderer is created here and used only by RenderPagesTask on the IO dispatcher.
         */
        val renderer = PdfRenderer(ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY))
        /**
         * lifecycleScope cancels the rendering when the activity is destroyed.
         */
        lifecycleScope.launch(Dispatchers.IO) { RenderPagesTask(renderer, this@ExtractImageActivity).render() }
    }

    /** A page rendered by RenderPagesTask joins the list. */
    fun addPage(bitmap: Bitmap) {
        bitmaps.add(bitmap)
        // The index is size - 1 because the add has already happened, so the third page notifies
        // position 2 and earlier rows are not rebound.
        adapter.notifyItemInserted(bitmaps.size - 1)
    }
}
