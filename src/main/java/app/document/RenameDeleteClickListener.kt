/*
 * Opens either a rename dialog or a delete confirmation for the list item at position, chosen by
 * kind, once a bottom sheet option is tapped. Both paths log an analytics event and build a
 * non-cancelable Dialog at 90% of screen width. Each attaches confirm and cancel listeners,
 * animates the decor view, and shows the dialog before dismissing the bottom sheet. Rename also
 * prefills the current title and shows the keyboard.
 */
package app.document

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import app.adapters.ItemActionListener
import app.render.ViewerState
import app.adapters.ItemClickHandler
import app.clicks.ClearTextListener
import app.clicks.DismissListener
import app.thumbnail.Analytics
import app.utils.DialogUtils
import com.cc.pdfreader.pdfviewer.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * position indexes host.fileList during a search and host.allFiles otherwise; kind 0 picks rename,
 * and any other value picks delete.
 */
class RenameDeleteClickListener(
    private val host: DocumentFragment,
    private val position: Int,
    private val context: Context,
    private val bottomSheetDialog: BottomSheetDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        var dialog: Dialog
        when (kind) {
            0 -> {
                Analytics.logEvent(host.requireActivity(), "Main_Doc_Tdot_Rnme")
                dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_rename)
                
                var window = dialog.window
                window = DialogUtils.prepareWindow(window, 0, dialog)
                val lp = window?.attributes
                lp?.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                window?.attributes = lp
                val cancel = dialog.findViewById<View>(R.id.rename_cancel) as RelativeLayout
                val rename = dialog.findViewById<View>(R.id.rename) as RelativeLayout
                val edtRename = dialog.findViewById<View>(R.id.edt_name) as EditText
                val ivCross = dialog.findViewById<View>(R.id.ic_Cross) as ImageView
                ivCross.setOnClickListener(ClearTextListener(edtRename, 6))
                
                // Show keyboard and focus on EditText
                edtRename.requestFocus()
                // Focus is requested first; the keyboard call follows 150 ms later through
                // ShowKeyboardRunnable with kind 0.
                edtRename.postDelayed(ShowKeyboardRunnable(host, edtRename, 0), 150)

                // During a search, position indexes the filtered list; the rename works on the
                // same file in host.allFiles. The current name is prefilled with the cursor placed
                // at its end.
                val index = if (ViewerState.isBusy) host.allFiles.indexOf(host.fileList!![position]) else position
                edtRename.setText(host.allFiles[index].title)
                edtRename.setSelection(edtRename.text.length)

                // The rename handler gets the allFiles index, not the raw position.
                rename.setOnClickListener(ItemClickHandler(host, edtRename, index, dialog, 2))

                cancel.setOnClickListener(DismissListener(dialog, 18))

                // Apply scale + fade animation
                dialog.window?.decorView?.let { host.animateScaleIn(it); host.animateFadeIn(it) }
                
                dialog.show()
                bottomSheetDialog.dismiss()
            }

            else -> {
                // Any kind other than 0 builds the dialog_delete confirmation.
                Analytics.logEvent(host.requireActivity(), "Main_Doc_Tdot_Dlte")
                dialog = Dialog(context)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_delete)
                
                var window = dialog.window
                // The width step matches the rename branch: 90% of the screen width, applied
                // through the prepared window.
                window = DialogUtils.prepareWindow(window, 0, dialog)
                val lp = window?.attributes
                lp?.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                window?.attributes = lp
                val yes = dialog.findViewById<View>(R.id.del_yes) as RelativeLayout
                val cancel = dialog.findViewById<View>(R.id.cancel) as RelativeLayout

                // The delete handler receives position as passed in, without the
                // ViewerState.isBusy mapping that the rename branch applies.
                yes.setOnClickListener(ItemActionListener(host, position, dialog, 7))

                cancel.setOnClickListener(DismissListener(dialog, 16))

                // Apply scale + fade animation
                dialog.window?.decorView?.let { host.animateScaleIn(it); host.animateFadeIn(it) }
                
                // The dialog is shown first, then the bottom sheet that opened it is dismissed.
                dialog.show()
                bottomSheetDialog.dismiss()
            }
        }
    }

}
