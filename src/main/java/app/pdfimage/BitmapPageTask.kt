/*
 * A suspend block that passes one rendered page bitmap to ExtractImageActivity.addPage. The scope
 * and continuation arguments are accepted but never read; which thread it runs on depends on the
 * code that launches it.
 */
package app.pdfimage

import android.graphics.Bitmap
import com.cc.pdfreader.pdfviewer.activities.pdftoimg.ExtractImageActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The step of RenderPagesTask that runs on the main thread: hands one rendered page to the screen. */
class BitmapPageTask(
    private val activity: ExtractImageActivity,
    private val bitmap: Bitmap,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.addPage(bitmap)
    }
}
