/*
 * Handles a tap in a recent-file bottom sheet by opening either a remove confirmation dialog or a
 * file info dialog, then closing the sheet. The constructor that runs fixes which dialog opens.
 * Both paths log an analytics event, set the dialog to nine tenths of the screen width, run the
 * fragment's zoom and fade animations on its decor view, show it, and only then dismiss the bottom
 * sheet.
 */
package app.document

import app.document.RecentFragment as HomeFragment
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.clicks.DismissListener
import app.clicks.PdfDialogClickListener
import app.utils.DialogUtils
import app.model.PdfFileModel
import app.render.FavoritesStore
import com.google.android.material.bottomsheet.BottomSheetDialog as BottomSheetBinding
import app.thumbnail.Analytics
import com.cc.pdfreader.pdfviewer.R
import java.io.File
import java.text.SimpleDateFormat

// mode 0 shows the remove dialog, any other mode shows the file info dialog
class RecentFileDialogListener : View.OnClickListener {
    /**
     * Set only in the constructors, 1 for info and 0 for remove, and never changed afterwards.
     */
    private val mode: Int
    private val fragment: HomeFragment
    private val context: Context
    private val fileItem: PdfFileModel
    private val bottomSheet: BottomSheetBinding

    constructor(
        fragment: HomeFragment,
        context: Context,
        fileItem: PdfFileModel,
        bottomSheet: BottomSheetBinding,
    ) {
        this.mode = 1
        this.fragment = fragment
        this.context = context
        this.fileItem = fileItem
        this.bottomSheet = bottomSheet
    }

    /**
     * Only the argument order separates this constructor from the info one. Swapping context and
     * fileItem at a call site silently switches which dialog is shown.
     */
    constructor(
        fragment: HomeFragment,
        fileItem: PdfFileModel,
        context: Context,
        bottomSheet: BottomSheetBinding,
    ) {
        this.mode = 0
        this.fragment = fragment
        this.fileItem = fileItem
        this.context = context
        this.bottomSheet = bottomSheet
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val fragment = fragment
                val fileItem = fileItem
                val context = context
                val bottomSheet = bottomSheet
                val defaultPosition = HomeFragment.DEFAULT_POSITION
                Analytics.logEvent(fragment.requireActivity(), "dialog_Remove_RecentFragment")
                val dialog = Dialog(context)
                // The dialog is not cancelable, so the back key and outside taps leave it open.
                // The yes and cancel rows are the only ways out wired here.
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_remove)

                val window = DialogUtils.applyWindowStyle(dialog.window, 0, dialog)
                val attributes = window?.attributes
                // The width is 90% of the screen width in pixels, truncated, so a 1080 px display
                // gives 972 px. If the window or its attributes are null, the width is left
                // unchanged.
                attributes?.width =
                    (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                // Reassigning the attributes is what makes the window apply the changed width.
                window?.attributes = attributes

                val yes = dialog.findViewById<RelativeLayout>(R.id.yesRecent)
                val cancel = dialog.findViewById<RelativeLayout>(R.id.cancelRecent)

                // The removal itself is left to PdfDialogClickListener, which also receives the
                // dialog.
                yes.setOnClickListener(PdfDialogClickListener(fragment, context, fileItem, dialog))
                cancel.setOnClickListener(DismissListener(dialog, 24))

                val decorView = dialog.window?.decorView
                if (decorView != null) {
                    fragment.zoomIn(decorView)
                    fragment.fadeIn(decorView)
                }

                // The dialog is shown before the sheet is dismissed, so it is already on screen
                // when the sheet closes.
                dialog.show()
                bottomSheet.dismiss()
            }
            else -> {
                val fragment = fragment
                val fileItem = fileItem
                val context = context
                val bottomSheet = bottomSheet
                val defaultPosition = HomeFragment.DEFAULT_POSITION
                Analytics.logEvent(fragment.requireActivity(), "dialog_Info_RecentFragment")

                val dialog = Dialog(context)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_info)

                val window = DialogUtils.applyWindowStyle(dialog.window, 0, dialog)
                val attributes = window?.attributes
                attributes?.width =
                    (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                window?.attributes = attributes

                val file = File(fileItem.path)
                // File.length() returns 0 for a missing file, so a stale recent entry shows a zero
                // size instead of failing.
                val formattedFileSize = FavoritesStore.formatFileSize(file.length())

                // This pattern uses the default locale. It gives the abbreviated month, day and
                // four-digit year joined by dashes, two spaces, then 12-hour time with an AM/PM
                // marker.
                val simpleDateFormat = SimpleDateFormat("MMM-dd-yyyy  hh:mm a")
                val view2 = file
                val lastModifiedDate = DialogUtils.formatFileDate(view2, simpleDateFormat)

                val fileName = dialog.findViewById<TextView>(R.id.name_txt)
                val filePath = dialog.findViewById<TextView>(R.id.path_txt)
                val fileDate = dialog.findViewById<TextView>(R.id.date_txt)
                val fileSize = dialog.findViewById<TextView>(R.id.size_txt)
                val okButton = dialog.findViewById<LinearLayout>(R.id.ok)

                // The path and name come from the File built from fileItem.path, not from other
                // fields of the model.
                filePath.text = file.path
                fileName.text = file.name
                fileSize.text = formattedFileSize
                fileDate.text = lastModifiedDate
                okButton.setOnClickListener(DismissListener(dialog, 23))

                val decorView = dialog.window?.decorView
                if (decorView != null) {
                    fragment.zoomIn(decorView)
                    fragment.fadeIn(decorView)
                }

                dialog.show()
                bottomSheet.dismiss()
            }
        }
    }
}
