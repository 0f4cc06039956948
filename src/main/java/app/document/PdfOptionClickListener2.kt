/*
 * Builds the option dialog chosen by kind when a bottom sheet entry is tapped for one PDF. Each
 * branch logs an analytics event. It then either opens a non-cancelable Dialog sized to 90% of
 * screen width or, for an unprotected file under kind 0, starts SelectPagesActivity. Every dialog
 * focuses its EditText, shows the keyboard after 150 ms, wires a visibility toggle and confirm and
 * cancel listeners, and animates its decor view. The dialog is shown before the bottom sheet is
 * dismissed.
 */
package app.document

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import app.adapters.KeyboardShower
import app.clicks.DismissListener
import app.clicks.PdfDialogClickListener
import app.model.PdfFileModel
import app.thumbnail.Analytics
import app.utils.DialogUtils
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.split.SelectPagesActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * kind picks the branch in onClick: 1, 0, or any other value.
 */
class PdfOptionClickListener2(
    private val kind: Int,
    private val context: Context,
    private val host: DocumentFragment,
    private val dataModel: PdfFileModel,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {

    /**
     * Secondary constructor that fixes kind at 0 and takes the arguments in a different order.
     */
    constructor(
        host: DocumentFragment,
        dataModel: PdfFileModel,
        context: Context,
        bottomSheetDialog: BottomSheetDialog
    ) : this(0, context, host, dataModel, bottomSheetDialog)

    override fun onClick(v: View) {
        val dialog: Dialog
        when (kind) {
            // This branch uses the dialog_set_password layout; setCancelable(false) means back
            // presses and outside taps do not close it.
            1 -> {
                Analytics.logEvent(host.requireActivity(), "Main_Doc_Tdot_Stpswrd")
                dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_set_password)
                
                var window = dialog.window
                // The window returned by DialogUtils.prepareWindow is the one whose attributes are
                // edited; its width becomes 90% of the screen, e.g. 1080 px gives 972.
                window = DialogUtils.prepareWindow(window, 0, dialog)
                val lp = window?.attributes
                lp?.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                window?.attributes = lp
                val cancel = dialog.findViewById<View>(R.id.set_Password_Cancel) as RelativeLayout
                val yes = dialog.findViewById<View>(R.id.rel_Yes) as RelativeLayout
                val edtSetPass = dialog.findViewById<View>(R.id.edt_Set_Password) as EditText
                val icPasswordToggle = dialog.findViewById<View>(R.id.ic_Toggle) as ImageView
                
                // Show keyboard and focus on EditText
                edtSetPass.requestFocus()
                // The keyboard request runs 150 ms later on the field's handler, after the focus
                // request above.
                edtSetPass.postDelayed(ShowKeyboardRunnable(host, edtSetPass, 2), 150)


                icPasswordToggle.setOnClickListener(PasswordToggleListener(host, icPasswordToggle, edtSetPass, 3))
                
                // Confirm is handed the field, the model, the dialog and the context; kind 0
                // passes the model and field in the opposite order, which selects a different
                // PasswordDialogClickListener constructor.
                yes.setOnClickListener(PasswordDialogClickListener(host, edtSetPass, dataModel, dialog, context))
                
                cancel.setOnClickListener(DismissListener(dialog, 21))

                // Apply scale + fade animation
                dialog.window?.decorView?.let { host.animateScaleIn(it); host.animateFadeIn(it) }
                
                // The dialog is shown before the bottom sheet that launched it is dismissed.
                dialog.show()
                bottomSheetDialog.dismiss()
            }

            // Before anything else, this branch checks whether the file is password protected:
            // protected files get the dialog_unlock_pdf prompt, and others go straight to page
            // selection.
            0 -> {
                Analytics.logEvent(host.requireActivity(), "Main_Doc_Tdot_Sptpdt")
                if (host.isPasswordProtected(dataModel.path)) {
                    dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.dialog_unlock_pdf)
                    
                    var window = dialog.window
                    window = DialogUtils.prepareWindow(window, 0, dialog)
                    val lp = window?.attributes
                    lp?.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                    window?.attributes = lp
                    val cancel = dialog.findViewById<View>(R.id.remove_Password_Cancel) as RelativeLayout
                    val yes = dialog.findViewById<View>(R.id.rel_Yes_remove) as RelativeLayout
                    val edtRemovePass = dialog.findViewById<View>(R.id.edt_Remove_Password) as EditText
                    val icPasswordToggle = dialog.findViewById<View>(R.id.ic_Toggle_Remove_Password) as ImageView
                    
                    // Show keyboard and focus on EditText
                    edtRemovePass.requestFocus()
                    // This branch uses KeyboardShower with the context instead of
                    // ShowKeyboardRunnable with the host.
                    edtRemovePass.postDelayed(KeyboardShower(context, edtRemovePass, 8), 150)


                    icPasswordToggle.setOnClickListener(PasswordToggleListener(host, icPasswordToggle, edtRemovePass, 2))
                    
                    // The model comes before the field here, the reverse of kind 1, so a different
                    // PasswordDialogClickListener constructor is used.
                    yes.setOnClickListener(PasswordDialogClickListener(host, dataModel, edtRemovePass, dialog, context))
                    
                    cancel.setOnClickListener(DismissListener(dialog, 20))

                    // Apply scale + fade animation
                    dialog.window?.decorView?.let { host.animateScaleIn(it); host.animateFadeIn(it) }
                    
                    dialog.show()
                    bottomSheetDialog.dismiss()
                } else {
                    // For an unprotected file, the path travels as the "path" extra, and the sheet
                    // is dismissed before the activity is started from the fragment.
                    val i = Intent(host.requireActivity(), SelectPagesActivity::class.java)
                    i.putExtra("path", dataModel.path)
                    bottomSheetDialog.dismiss()
                    host.startActivity(i)
                }
            }

            else -> {
                // Any kind other than 0 or 1 lands here, using the dialog_remove_password layout.
                Analytics.logEvent(host.requireActivity(), "Main_Doc_Tdot_Rempswrd")
                dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_remove_password)
                
                var window = dialog.window
                window = DialogUtils.prepareWindow(window, 0, dialog)
                val lp = window?.attributes
                lp?.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                window?.attributes = lp
                val cancel = dialog.findViewById<View>(R.id.remove_Password_Cancel) as RelativeLayout
                val yes = dialog.findViewById<View>(R.id.rel_Yes_remove) as RelativeLayout
                val edtRemovePass = dialog.findViewById<View>(R.id.edt_Remove_Password) as EditText
                val icPasswordToggle = dialog.findViewById<View>(R.id.ic_Toggle_Remove_Password) as ImageView
                
                // Show keyboard and focus on EditText
                edtRemovePass.requestFocus()
                edtRemovePass.postDelayed(ShowKeyboardRunnable(host, edtRemovePass, 1), 150)


                icPasswordToggle.setOnClickListener(PasswordToggleListener(host, icPasswordToggle, edtRemovePass, 1))

                // Confirm goes to PdfDialogClickListener, which takes the model, host, field and
                // dialog but no context.
                yes.setOnClickListener(PdfDialogClickListener(dataModel, host, edtRemovePass, dialog))

                cancel.setOnClickListener(DismissListener(dialog, 19))

                // Apply scale + fade animation
                dialog.window?.decorView?.let { host.animateScaleIn(it); host.animateFadeIn(it) }
                
                dialog.show()
                bottomSheetDialog.dismiss()
            }
        }
    }

}
