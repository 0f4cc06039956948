/*
 * Handles a tap on a PDF option in a bottom sheet. If the file at dataModel.path is
 * password-protected, it opens a non-cancelable password dialog whose yes, cancel and
 * visibility-toggle buttons each get their own listener. Otherwise it starts
 * SelectMergeFilesActivity for the item. Either way the bottom sheet is dismissed afterwards. The
 * position, fragment and context are handed on to the dialog's listeners so they act on the same
 * item.
 */
package app.document

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity as v_2
import app.adapters.KeyboardShower
import app.adapters.PasswordDialogClickListener2
import app.clicks.DismissListener
import app.model.PdfFileModel
import app.utils.DialogUtils
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.merge.SelectMergeFilesActivity
import com.google.android.material.bottomsheet.BottomSheetDialog as f_2

class PdfOptionClickListener(
    val position: Int,
    context: v_2,
    val fragment: DocumentFragment,
    val dataModel: PdfFileModel,
    val bottomSheet: f_2
) : View.OnClickListener {
    val context: Context = context

    override fun onClick(receiver: View) {
        DocumentFragment.defaultFlag
        val isLocked = fragment.isPasswordProtected(dataModel.path)
        if (isLocked) {
            val unlockDialog = Dialog(context)
            unlockDialog.requestWindowFeature(1)
            // With cancel disabled, back presses and outside taps do not close the dialog; only
            // its button handlers can.
            unlockDialog.setCancelable(false)
            unlockDialog.setContentView(R.layout.dialog_unlock_pdf)

            val window = DialogUtils.prepareWindow(unlockDialog.window, 0, unlockDialog)
            val params = window?.attributes
            // The dialog width is 90% of the screen width, truncated: a 1080-pixel screen gives
            // 972 pixels. The changed attributes are written back so the window applies them.
            params?.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
            window?.attributes = params

            val cancelBtn = unlockDialog
                .findViewById<RelativeLayout>(R.id.remove_Password_Cancel)
            val yesBtn = unlockDialog
                .findViewById<RelativeLayout>(R.id.rel_Yes_remove)
            val passwordField =
                unlockDialog.findViewById<EditText>(R.id.edt_Remove_Password)
            val toggleBtn = unlockDialog
                .findViewById<ImageView>(R.id.ic_Toggle_Remove_Password)

            // Focus comes first because the keyboard request targets the focused field. Posting
            // the request 150 ms later lets show() below attach the dialog before it runs.
            passwordField.requestFocus()
            passwordField.postDelayed(
                KeyboardShower(
                    context,
                    passwordField,
                    7
                ),
                150L
            )
            toggleBtn.setOnClickListener(
                PasswordToggleListener(
                    fragment,
                    toggleBtn,
                    passwordField,
                    0
                )
            )
            yesBtn.setOnClickListener(
                PasswordDialogClickListener2(
                    fragment,
                    dataModel,
                    passwordField,
                    unlockDialog,
                    context,
                    position,
                    3
                )
            )
            cancelBtn.setOnClickListener(
                DismissListener(
                    unlockDialog,
                    17
                )
            )

            val dialogWindow = unlockDialog.window
            val contentView = dialogWindow?.decorView
            // The window and its decor view are nullable here, so the animations are skipped
            // rather than failing when either is absent.
            if (contentView != null) {
                fragment.animateScaleIn(contentView)
                fragment.animateFadeIn(contentView)
            }
            unlockDialog.show()
        } else {
            val mergeIntent = Intent(
                fragment.requireActivity(),
                SelectMergeFilesActivity::class.java
            )
            // The extras pass the chosen item's position and model, plus a tag naming the fragment
            // the request came from.
            mergeIntent.putExtra(
                "selectedItemPosition",
                position
            )
            mergeIntent.putExtra(
                "selectedDataModel",
                dataModel
            )
            mergeIntent.putExtra(
                "from",
                "DocumentFragment"
            )
            fragment.startActivity(mergeIntent)
        }
        // Runs on both branches, after the dialog or activity has been launched.
        bottomSheet.dismiss()
    }
}
