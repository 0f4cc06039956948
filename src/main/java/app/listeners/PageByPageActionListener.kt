/*
 * Click handler for the page-by-page viewer, with the action code choosing the behaviour: 0 closes
 * the activity, 1 shares the open PDF and any other code prints it. Sharing and printing both read
 * activity.filePath at click time and log an analytics event first.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import androidx.core.content.FileProvider
import app.adapters.PdfPrintAdapter
import app.thumbnail.Analytics
import app.utils.MessageUtils
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.ui.PageByPageViewActivity
import java.io.File

class PageByPageActionListener(
    private val activity: PageByPageViewActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                Analytics.logEvent(activity, "share_PageByPageActivity")
                val path = activity.filePath
                // The file is exposed through the FileProvider authority rather than as a raw
                // path; the read grant flag added below lets the receiving app open that content
                // URI.
                val imageUri = FileProvider.getUriForFile(
                    activity,
                    "com.cc.pdfreader.pdfviewer.provider",
                    File(path),
                )
                val shareIntent =
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, imageUri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        type = "application/pdf"
                    }
                activity.startActivity(Intent.createChooser(shareIntent, "Share using"))
            }
            else -> {
                Analytics.logEvent(activity, "print_PageByPageActivity")
                val path = activity.filePath
                val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
                // Building the adapter or starting the print job can throw; any exception is
                // printed and reported to the user as a printing failure instead of crashing.
                try {
                    val printAdapter = PdfPrintAdapter(path)
                    val attributes = PrintAttributes.Builder().build()
                    printManager.print("Document", printAdapter, attributes)
                } catch (e: Exception) {
                    e.printStackTrace()
                    MessageUtils.showMessage(activity, activity.resources.getString(R.string.page_printing_failed))
                }
            }
        }
    }
}
