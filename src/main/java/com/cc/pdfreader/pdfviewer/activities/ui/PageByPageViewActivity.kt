/*
 * Inflates the page-by-page layout through PageViewBindingImpl, reads the path, page count and
 * start page from the intent, and gives the thumbnail, share and print views a
 * PageByPageActionListener with codes 0, 1 and 2. The pages come from PageListLoader, which runs
 * as a coroutine body in lifecycleScope. pageList, pagesAdapter and currentPosition are public
 * fields that the loader and the listeners can reach.
 */
package com.cc.pdfreader.pdfviewer.activities.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.layout.binding.PageViewBinding
import app.layout.binding.PageViewBindingImpl
import app.listeners.PageByPageActionListener
import app.listeners.PageListLoader
import base.BaseActivity
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.adapter.PdfPagesSliderAdapter
import com.cc.pdfreader.pdfviewer.models.FilePageModel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * The page-by-page view (extras "path", "file_Name", "total_pages", "current_page"): one page per
 * screen in a ViewPager2, starting at the viewer's current page, with back, share and print.
 */
class PageByPageViewActivity : BaseActivity() {
    @JvmField var pageCount = 0
    @JvmField val pageList = ArrayList<FilePageModel>()
    @JvmField var pagesAdapter: PdfPagesSliderAdapter? = null
    @JvmField var binding: PageViewBinding? = null
    /**
     * Zero-based position of the page on screen; it starts at the "current_page" extra and then
     * follows every swipe.
     */
    @JvmField var currentPosition: Int? = null
    @JvmField var filePath: String = ""
    @JvmField var newFilePath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_page_by_page, null)
        val pageBinding = PageViewBindingImpl(root)
        binding = pageBinding
        setContentView(root)
        filePath = intent.getStringExtra("path") ?: ""
        // 0 when absent; the value is only shown as text, through setDocumentName.
        pageCount = intent.getIntExtra("total_pages", 0)
        currentPosition = intent.getIntExtra("current_page", 0)
        pageBinding.actionLabel.text = intent.getStringExtra("file_Name") ?: ""
        pageBinding.thumbnailView.setOnClickListener(PageByPageActionListener(this, 0))
        pageBinding.shareView.setOnClickListener(PageByPageActionListener(this, 1))
        pageBinding.printView.setOnClickListener(PageByPageActionListener(this, 2))
        val adapter = PdfPagesSliderAdapter()
        pagesAdapter = adapter
        pageBinding.viewPager.adapter = adapter
        pageBinding.setDocumentName(pageCount.toString())
        // The label is one-based, so a current_page of 0 shows "1".
        pageBinding.setPageNumber(((currentPosition ?: 0) + 1).toString())
        // Keeps currentPosition and the page label in step with swipes.
        pageBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                pageBinding.setPageNumber((position + 1).toString())
            }
        })
        lifecycleScope.launch {
            // Calls PageListLoader's invoke directly with this coroutine's continuation, so the
            // loader runs inside lifecycleScope and is cancelled with the activity.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> PageListLoader(this@PageByPageViewActivity, null).invoke(this, continuation) }
        }
    }
}
