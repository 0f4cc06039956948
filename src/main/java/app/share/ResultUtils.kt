/*
 * Appends the running app's package name, read from App.instance, to a fixed store-listing
 * sentence.
 */
package app.share

import com.cc.pdfreader.pdfviewer.subscription.App

/** The text of the Settings tab's "Share app". */
object ResultUtils {
    @JvmStatic
    fun shareText(): String =
        "Read, organise and convert your PDF files: https://play.google.com/store/apps/details?id=" + App.instance.packageName
}
