/*
 * Renders every page of the given PdfRenderer into a full-size bitmap and passes each one to
 * SelectPagesActivity on the main thread. Each new bitmap also advances the progress bar. When the
 * bitmap count reaches the bar's max, the page grid, the selection controls and the split button
 * are set up. The renderer is closed when the loop ends or fails, so callers must not use it
 * afterwards.
 */
package app.split

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.cc.pdfreader.pdfviewer.activities.split.SelectPagesActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun renderPageBitmaps(renderer: PdfRenderer, activity: SelectPagesActivity){
    val scaleFactor = 1f
    try {
        for (i in 0 until renderer.pageCount) {
            // Each page is closed in the finally block before the next openPage, because
            // PdfRenderer allows only one open page at a time.
            val page = renderer.openPage(i)
            try {
                val width = (page.width * scaleFactor).toInt()
                val height = (page.height * scaleFactor).toInt()
                // With scale 1 the bitmap matches the page size in points: a 612×792 page gives
                // 484,704 ARGB_8888 pixels, about 1.9 MB.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                page.render(bitmap, Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                // withContext suspends until this block finishes, so the list and the views change
                // only on the main thread, one page at a time.
                withContext(Dispatchers.Main) {
                    activity.bitmaps.add(bitmap)

                    activity.bindingSelectPages.progressBar.progress = activity.bitmaps.size
                    // This runs once, when the count equals max. With zero pages the loop never
                    // runs and nothing is shown.
                    if (activity.bitmaps.size == activity.bindingSelectPages.progressBar.max) {
                        activity.bindingSelectPages.pagesRecyclerView.layoutManager =
                            GridLayoutManager(activity, 2)
                        activity.adapter.submitList(activity.bitmaps)
                        activity.bindingSelectPages.progressBar.visibility = View.GONE
                        activity.bindingSelectPages.selectAllText.visibility = View.VISIBLE
                        activity.bindingSelectPages.fromToPages.visibility = View.VISIBLE
                        activity.bindingSelectPages.selectAllCheckBox.visibility = View.VISIBLE
                        activity.bindingSelectPages.splitFAB.visibility = View.VISIBLE
                        if (activity.bindingSelectPages.splitFAB.visibility == View.VISIBLE) {
                            activity.bindingSelectPages.splitFAB.setOnClickListener(
                                SplitClickListener ( activity  )
                            )
                        }
                    }
                }
            } finally {
                page.close()
            }
        }
    } finally {
        renderer.close()
    }
}
