/*
 * Renders one page of a PDF file into a bitmap with PdfiumCore and passes it to a callback on the
 * main thread. launch() runs load() in GlobalScope on the IO dispatcher. load() opens the file
 * read-only, renders the page at its size in points and closes the document. On an IOException the
 * listener still runs, receiving null, or the bitmap if one was already created.
 */
package app.render

import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import com.shockwave.pdfium.PdfiumCore
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfThumbnailLoader(
    private val imageView: ImageView,
    private val file: File,
    private val pageIndex: Int,
    private val listener: (Bitmap?) -> Unit
) {

    /** Renders the page on the IO dispatcher. */
    fun launch() = GlobalScope.launch(Dispatchers.IO) { load() }

    suspend fun load() {
        var bitmap: Bitmap? = null

        try {
            val pdfiumCore = PdfiumCore(imageView.context)

            var pfd: ParcelFileDescriptor? = null
            try {
                pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                // Handed to the IOException handler below, which gives the listener its null bitmap.
                throw e
            }

            val pdfDocument = pdfiumCore.newDocument(pfd, null)

            try {
                pdfiumCore.openPage(pdfDocument, pageIndex)

                val width = pdfiumCore.getPageWidthPoint(pdfDocument, pageIndex)
                val height = pdfiumCore.getPageHeightPoint(pdfDocument, pageIndex)

                // The bitmap is as large as the page in points, so a 612 by 792 page gives a
                // 612x792 pixel bitmap, and RGB_565 stores no alpha channel.
                val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                // This is assigned before rendering, so an IOException thrown by renderPageBitmap
                // still delivers this bitmap to the listener after the document is closed.
                bitmap = bmp

                pdfiumCore.renderPageBitmap(pdfDocument, bmp, pageIndex, 0, 0,
                    width, height, false)
            } finally {
                pdfiumCore.closeDocument(pdfDocument)
            }

            withContext(Dispatchers.Main) {
                listener(bitmap)
            }

        } catch (e: IOException) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                listener(bitmap)
            }
        }
    }
}
