/*
 * Handles clicks for the merge screen, with the constructor's action code picking the behaviour: 0
 * closes the activity, 1 asks for an output name before merging, and any other code reopens file
 * selection. The name dialog gives its confirm button to MultiActionClickListener with code 0,
 * which reads this same activity's selectedFiles, so the dialog is only built once at least two
 * files are selected.
 */
package app.pdf.listeners

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.merge.MergePdfActivity

import app.clicks.ClearTextListener
import app.clicks.DismissListener
import app.dispatch.TaskRunnable

class MergePdfClickListener(
    val activity: MergePdfActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> { activity.finish() }
            // With fewer than two selected files only a toast is shown and no dialog is built.
            1 -> { if (activity.selectedFiles.size<2){
                Toast.makeText(activity,activity.resources.getString(R.string.please_select_at_least_2_pdf_files),
                    Toast.LENGTH_SHORT).show()
            }else{
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_filename)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                // The dialog is not cancelable, so back presses and outside taps leave it open;
                // only the cancel button, or confirm with a valid name, closes it.
                dialog.setCancelable(false)
                val window = dialog.window
                val lp = window?.attributes
                // The width is 90% of the screen width, truncated: a 1080-pixel display gives 972.
                lp?.width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                window?.attributes = lp
                val cancel_dialogFileName = dialog.findViewById<View>(R.id.cancel_dialogFileName) as RelativeLayout
                val yes_dialogFileName = dialog.findViewById<View>(R.id.yes_dialogFileName) as RelativeLayout
                val edt_FileName = dialog.findViewById<View>(R.id.edt_FileName) as EditText
                val ic_Cross = dialog.findViewById<View>(R.id.ic_Cross) as ImageView
                ic_Cross.setOnClickListener(ClearTextListener(edt_FileName,1))
                // The default name is "Pdf_" plus whole seconds since the epoch, so 1700000000123
                // ms gives "Pdf_1700000000".
                val Pdf_FileName = "Pdf_" + System.currentTimeMillis() / 1000
                edt_FileName.text = Editable.Factory.getInstance().newEditable(Pdf_FileName)
                edt_FileName.requestFocus()
                // Focus is requested first, and then TaskRunnable with code 6 runs on the field
                // after 150 ms.
                edt_FileName.postDelayed(TaskRunnable(activity,6,edt_FileName), 150)
                cancel_dialogFileName.setOnClickListener(DismissListener(dialog,2))
                // Confirm passes the activity, the field and the dialog to code 0, which dismisses
                // the dialog only when the name passes its check.
                yes_dialogFileName.setOnClickListener(MultiActionClickListener(activity,edt_FileName,dialog,0))
                val decor = dialog.window?.decorView
                decor?.apply {
                    activity.animateScale(this)
                    activity.animateAlpha(this)
                }
                dialog.show()
            }
            }
            else -> { activity.openFileSelection() }
        }
    }
}
