/*
 * Renders every page of a PdfRenderer into a bitmap and passes each bitmap to the activity on the
 * main thread, one page at a time. Each page is closed before the next one opens, and the renderer
 * is closed at the end even when rendering throws, so a renderer can serve only one call.
 */
package app.pdfimage

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer

import com.cc.pdfreader.pdfviewer.activities.pdftoimg.ExtractImageActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenderPagesTask(private val renderer: PdfRenderer, private val activity: ExtractImageActivity) {
    suspend fun render() {
        // At scale 1.0 the bitmap's pixels equal the page's point size, so a 612×792 page gives a
        // 612×792 bitmap.
        val scale = 1.0f
        try {
            for (i in 0 until renderer.pageCount) {
                val page = renderer.openPage(i)
                try {


                    val width = (page.width * scale).toInt()
                    val height = (page.height * scale).toInt()

                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                    val rect = Rect(0, 0, width, height)
                    // A null matrix maps the page onto the full target rectangle.
                    page.render(bitmap, rect, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                    // Hand the rendered page to the activity on the main thread
                    withContext(Dispatchers.Main, BitmapPageTask(activity, bitmap, null))
                } finally {
                    // The page is closed before the next openPage because PdfRenderer allows only
                    // one open page at a time.
                    page.close()
                }


            }
        } finally {
            renderer.close()
        }
    }
}
