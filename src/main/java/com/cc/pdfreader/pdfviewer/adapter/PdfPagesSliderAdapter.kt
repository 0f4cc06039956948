/*
 * Keeps the page models in an AsyncListDiffer, so the list is changed by submitting a new one
 * through getDiffer, and only the rows that differ are rebound. Binding a row sets a
 * MultiActionClickListener on the image and then, in a main-thread coroutine, runs PageFileLoader
 * on IO to fill a shared file reference, followed by PageBitmapLoader on the main thread to show
 * the page from it. The loaders are coroutine-body classes that run drives.
 */
package com.cc.pdfreader.pdfviewer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PageBitmapLoader
import app.adapters.PageFileLoader
import app.adapters.PageSliderHolder
import app.layout.binding.ImageViewBindingImpl
import app.pdf.listeners.MultiActionClickListener
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.models.FilePageModel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The pages of the page-by-page view, one zoomable page image each (item_page_slider). A page's
 * image comes from the cache or is rendered (PageFileLoader, then PageBitmapLoader); a tap on a
 * page goes to [onItemClickListener].
 */
class PdfPagesSliderAdapter : RecyclerView.Adapter<PageSliderHolder>() {
    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<FilePageModel>() {
        // Two models are the same item when page number and file path both match; their contents
        // are compared with equals.
        override fun areItemsTheSame(oldItem: FilePageModel, newItem: FilePageModel) = oldItem.pageNo == newItem.pageNo && oldItem.path == newItem.path
        override fun areContentsTheSame(oldItem: FilePageModel, newItem: FilePageModel) = oldItem == newItem
    })

    var onItemClickListener: ((FilePageModel, Int) -> Unit)? = null

    fun getDiffer(): AsyncListDiffer<FilePageModel>? = differ

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageSliderHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_page_slider, parent, false)
        return PageSliderHolder(this, ImageViewBindingImpl(view))
    }

    override fun onBindViewHolder(holder: PageSliderHolder, position: Int) {
        val model = differ.currentList[position]
        holder.binding.pageImgView.setOnClickListener(MultiActionClickListener(this, model, holder, 1))
        // GlobalScope is not tied to any lifecycle, so this work goes on after the row is recycled
        // or the screen closes.
        GlobalScope.launch(Dispatchers.Main) {
            // Both loaders share this Ref: the IO step stores the file and the main-thread step
            // reads it, so they must run in this order.
            val fileRef = Ref.ObjectRef<File>()
            withContext(Dispatchers.IO) { run(PageFileLoader(fileRef, model, null)) }
            // pageNo is one-based and the loader gets the zero-based index, so page 3 gives 2.
            run(PageBitmapLoader(model, model.pageNo - 1, holder, fileRef, null))
        }
    }

    /** Runs one of the page loaders (coroutine bodies written as classes) in this coroutine. */
    private suspend fun CoroutineScope.run(block: Any) {
        @Suppress("UNCHECKED_CAST")
        val body = block as Function2<Any?, Any?, Any?>
        // Invokes the body with the current continuation; if the body suspends, this coroutine
        // resumes when it finishes, and otherwise its result is returned at once.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> body.invoke(this, continuation) }
    }
}
