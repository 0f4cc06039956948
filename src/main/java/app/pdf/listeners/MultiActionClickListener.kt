/*
 * Sends each click to one of several behaviours chosen by an integer code, using three untyped
 * slots that each code casts to the types it expects. Code 0 checks a file name and starts a PDF
 * merge into a fixed folder. Code 3 toggles a merge-file checkbox, keeps ViewerState.queue and the
 * selecting activity in step, and opens an unlock dialog for protected files. Codes 4 and 6 to 8
 * flip a show-password flag and the field's input type, codes 2 and 9 log and dismiss, and code 10
 * and the fallback share a PDF. Code 3 wires codes 4 and 5 onto its own dialog, so their slot
 * layouts must match what it passes.
 */
package app.pdf.listeners

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.merge.MergePdfActivity
import com.cc.pdfreader.pdfviewer.activities.merge.SelectMergeFilesActivity
import com.cc.pdfreader.pdfviewer.adapter.PdfPagesSliderAdapter
import com.cc.pdfreader.pdfviewer.models.FilePageModel

import app.adapters.FileItemViewHolder
import app.adapters.KeyboardShower
import app.adapters.MergeFilesAdapter
import app.adapters.PageSliderHolder
import app.adapters.PasswordDialogClickListener
import app.adapters.PdfFileAdapter
import app.adapters.SelectFilesAdapter
import app.document.DocumentFragment
import app.document.RecentFragment
import app.model.PdfFileModel
import app.render.PdfMergeTask
import app.render.ViewerState
import app.thumbnail.Analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


import java.io.File

/**
 * One class serves many screens, so a slot holding the wrong type for the chosen code fails with a
 * ClassCastException at click time, not at construction.
 */
class MultiActionClickListener : View.OnClickListener {

    // action picks the click behaviour; owner, data and extra hold the values it works on
    val action : Int
    val owner : Any
    val data : Any
    val extra : Any

    /**
     * The toggle goes into extra and the field into data, the reverse of the parameter order,
     * because codes 4 and 6 to 8 read data as the EditText and extra as the ImageView.
     */
    constructor(adapter : RecyclerView.Adapter<*>, toggle : ImageView, editText : EditText, action : Int) {
        this.action = action
        owner = adapter
        extra = toggle
        data = editText
    }

    /**
     * The caller must pass owner, data and extra in the types that the chosen code casts them to.
     */
    constructor(owner : Any, data : Any, extra : Any, action : Int) {
        this.action = action
        this.owner = owner
        this.data = data
        this.extra = extra
    }


    override fun onClick(view: View?) {
        when(action){
            0 -> {
                val activity = owner as MergePdfActivity
                val edt_FileName = data as EditText
                val dialog = extra as Dialog
                // Spaces are removed only for this check, so "  " is rejected with a toast and the
                // dialog stays open, while " a b " passes and keeps its spaces in the name.
                if (edt_FileName.text.toString().replace(" ", "").length>0){
                    var fileName = edt_FileName.text.toString()
                    // A ".pdf" suffix in any case is cut and a lowercase one is appended, so
                    // "Report.PDF" and "Report" both become "Report.pdf". Only the last extension
                    // is cut, so "a.pdf.pdf" stays "a.pdf.pdf".
                    if (fileName.endsWith(".pdf", true)){
                        fileName = fileName.substringBeforeLast(".")
                    }
                    fileName += ".pdf"
                    val arrayList = activity.selectedFiles
                    // Only each selected file's path goes to the merge, in selectedFiles order.
                    val pdfList = arrayList.map { it.path }
                    val pdfArray = pdfList.toTypedArray()
                    val path = Environment.getExternalStorageDirectory().path + "/Documents/Pdf Reader/Merged/"
                    val file = File(path)
                    // The output folder is created when it is missing, before the merge task gets
                    // its path.
                    if (!file.exists()){
                        file.mkdirs()
                    }

                    val mergePdfTask = PdfMergeTask(fileName, path,activity)
                    // The merge is launched on the main dispatcher and the dialog is dismissed at
                    // once, without waiting for the merge to finish.
                    CoroutineScope(Dispatchers.Main).launch { mergePdfTask.merge(pdfArray) }
                    dialog.dismiss()
                }else{
                    Toast.makeText(activity, activity.resources.getString(R.string.not_a_valid_name),Toast.LENGTH_SHORT).show()
                }

            }
            1 -> {
                // The tapped page goes to the adapter's callback with the holder's current adapter
                // position, and nothing happens when no callback is set.
                val pageSliderAdapter = owner as PdfPagesSliderAdapter
                val model = data as FilePageModel
                val holder = extra as PageSliderHolder
                // Invoke the callback
                pageSliderAdapter.onItemClickListener?.invoke(model, holder.bindingAdapterPosition)

            }
            2 -> {
                val adapter = owner as SelectFilesAdapter
                val context = data as Context
                val dialog = extra as Dialog
                // The lock-cancel event is logged through the adapter before the dialog closes;
                // code 9 does the same with the unlock-cancel event name.
                adapter.trackEvent(context,"Main_Tools_Lck_Cncl")
                dialog.dismiss()
            }
            3 -> {
                val holder = owner as FileItemViewHolder
                val adapter = data as MergeFilesAdapter
                val model = extra as PdfFileModel


                val getImagCheckBox = holder.checkBox
                // The new state is the inverse of the checkbox's current selection, so each tap
                // toggles it.
                val isSelected = !getImagCheckBox.isSelected
                val clickListener = adapter.checkBoxListener
                // The queue holds model ids, so membership shows whether this file is already
                // chosen for merging.
                val isQueued = ViewerState.queue.contains(model.id)

                // When selecting, a password-protected file that is neither unlocked nor queued
                // opens the unlock dialog, and any other unqueued file is queued and reported. An
                // already queued file matches neither branch and only gets the checkbox update
                // below. When deselecting, the id leaves the queue and the activity is told.
                when {
                    isSelected -> {
                        val hasPassword = MergeFilesAdapter.isPasswordProtected(model.path)
                        val enteredLock = model.isUnlocked
                        when {
                            hasPassword && !enteredLock && !isQueued -> {
                                val context = adapter.context
                                val dialog = Dialog(context)
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                dialog.setCancelable(false)
                                dialog.setContentView(R.layout.dialog_unlock_pdf)

                                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                                val window = dialog.window
                                val lp = window?.attributes
                                lp?.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                                window?.attributes = lp

                                val cancel_dialogFileName_RemovePassword = dialog.findViewById<View>(R.id.remove_Password_Cancel) as RelativeLayout
                                val yes_dialogFileName_RemovePassword = dialog.findViewById<View>(R.id.rel_Yes_remove) as RelativeLayout
                                val edt_FileName_RemovePassword = dialog.findViewById<View>(R.id.edt_Remove_Password) as EditText
                                val show_FileName_RemovePassword = dialog.findViewById<View>(R.id.ic_Toggle_Remove_Password) as ImageView

                                edt_FileName_RemovePassword.requestFocus()
                                edt_FileName_RemovePassword.postDelayed(KeyboardShower(context, edt_FileName_RemovePassword, 1), 150)

                                // The toggle gets code 4 through the four-argument adapter
                                // constructor, which puts the field in data and the toggle in
                                // extra, as code 4 expects.
                                show_FileName_RemovePassword.setOnClickListener(
                                    MultiActionClickListener(adapter, show_FileName_RemovePassword, edt_FileName_RemovePassword, 4)
                                )

                                yes_dialogFileName_RemovePassword.setOnClickListener(
                                    PasswordDialogClickListener(adapter, model, edt_FileName_RemovePassword, dialog, context, getImagCheckBox)
                                )

                                // Code 5 gets the model, the checkbox and the dialog. The checkbox
                                // is set selected below while the dialog is open, so cancelling
                                // clears it unless the model has been unlocked by then.
                                cancel_dialogFileName_RemovePassword.setOnClickListener(
                                    MultiActionClickListener(model, getImagCheckBox, dialog, 5)
                                )

                                // The dialog's decor view scales up from half size and fades in,
                                // as two 250 ms animators.
                                dialog.window?.decorView?.apply {
                                    val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f)
                                    val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)
                                    val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)

                                    ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY).setDuration(250).start()
                                    ObjectAnimator.ofPropertyValuesHolder(this, alpha).setDuration(250).start()
                                }

                                dialog.show()
                            }

                            !isQueued -> {
                                // The id is added before the activity is told, so the queue
                                // already holds it when onFileSelected runs; the checkbox listener
                                // must be a SelectMergeFilesActivity or the cast fails.
                                ViewerState.queue.apply {
                                    add(model.id)
                                    (clickListener as SelectMergeFilesActivity).onFileSelected(model)
                                }
                            }
                        }
                    }

                    else -> {
                        // Deselection removes the id and notifies the activity whether or not a
                        // password was ever entered.
                        ViewerState.queue.remove(model.id)
                        (clickListener as SelectMergeFilesActivity).onFileDeselected(model)
                    }
                }

                // The checkbox is updated on every path, including when only the unlock dialog is
                // shown, so a protected file looks selected until its dialog resolves.
                getImagCheckBox.isSelected = isSelected

            }
            4 -> {
                val adapter = owner as MergeFilesAdapter
                val show_FileName_RemovePassword = extra as ImageView
                val edt_FileName_RemovePassword = data as EditText
                // multiSelect acts as the show-password flag here: each tap flips it, marks the
                // toggle selected to match and switches the field between two input-type values.
                adapter.multiSelect = !adapter.multiSelect
                val inputType : Int
                if (adapter.multiSelect){
                    show_FileName_RemovePassword.setSelected(true)
                    inputType = 0x00000010 or 0x00000080
                }else{
                    show_FileName_RemovePassword.setSelected(false)
                    inputType = 0x00000001 or 0x00000080
                }
                edt_FileName_RemovePassword.inputType = inputType
                // The cursor is put after the last character once the input type has changed.
                edt_FileName_RemovePassword.setSelection(edt_FileName_RemovePassword.text.length)
            }
            5 -> {
                val model = owner as PdfFileModel
                val show_FileName_RemovePassword = data as ImageView
                val dialog = extra as Dialog
                // Only an unlocked model keeps its checkbox selected; otherwise the selection made
                // when the dialog opened is undone.
                if (!model.isUnlocked){
                    show_FileName_RemovePassword.isSelected = false
                }
                dialog.dismiss()
            }
            // Codes 6, 7 and 8 run the same steps on a PdfFileAdapter, using its isEnabled flag in
            // place of multiSelect.
            6 -> {
                val adapter = owner as PdfFileAdapter
                val show_FileName_RemovePassword = extra as ImageView
                val edt_FileName_RemovePassword = data as EditText
                adapter.isEnabled = !adapter.isEnabled
                val inputType : Int
                if (adapter.isEnabled){
                    show_FileName_RemovePassword.setSelected(true)
                    inputType = 0x00000010 or 0x00000080
                }else{
                    show_FileName_RemovePassword.setSelected(false)
                    inputType = 0x00000001 or 0x00000080
                }
                edt_FileName_RemovePassword.inputType = inputType
                edt_FileName_RemovePassword.setSelection(edt_FileName_RemovePassword.text.length)
            }
            7 -> {
                val adapter = owner as PdfFileAdapter
                val show_FileName_RemovePassword = extra as ImageView
                val edt_FileName_RemovePassword = data as EditText
                adapter.isEnabled = !adapter.isEnabled
                val inputType : Int
                if (adapter.isEnabled){
                    show_FileName_RemovePassword.setSelected(true)
                    inputType = 0x00000010 or 0x00000080
                }else{
                    show_FileName_RemovePassword.setSelected(false)
                    inputType = 0x00000001 or 0x00000080
                }
                edt_FileName_RemovePassword.inputType = inputType
                edt_FileName_RemovePassword.setSelection(edt_FileName_RemovePassword.text.length)
            }
            8 -> {
                val adapter = owner as PdfFileAdapter
                val show_FileName_RemovePassword = extra as ImageView
                val edt_FileName_RemovePassword = data as EditText
                adapter.isEnabled = !adapter.isEnabled
                val inputType : Int
                if (adapter.isEnabled){
                    show_FileName_RemovePassword.setSelected(true)
                    inputType = 0x00000010 or 0x00000080
                }else{
                    show_FileName_RemovePassword.setSelected(false)
                    inputType = 0x00000001 or 0x00000080
                }
                edt_FileName_RemovePassword.inputType = inputType
                edt_FileName_RemovePassword.setSelection(edt_FileName_RemovePassword.text.length)
            }
            9 -> {
                val adapter = owner as SelectFilesAdapter
                val context = data  as Context
                val dialog = extra as Dialog
                adapter.trackEvent(context,"Main_Tools_Unlck_Cncl")
                dialog.dismiss()
            }
            10 -> {
                val fragment = owner as DocumentFragment
                val model = data as PdfFileModel
                val dialog = extra as BottomSheetDialog
                Analytics.logEvent(fragment.requireActivity(), "Main_Doc_Tdot_Shre")
                val file = File(model.path)
                // The file must lie under a path that the FileProvider with this authority
                // exposes, or getUriForFile throws IllegalArgumentException.
                val uri = FileProvider.getUriForFile(
                    fragment.requireContext(), "com.cc.pdfreader.pdfviewer.provider",
                    file
                )
                val shareIntent: Intent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // The receiving app is granted read access to the content URI, which it needs to
                // open the shared file.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.type = "application/pdf"
                // The chooser lets the user pick the target app, and the bottom sheet is dismissed
                // right after it is launched.
                fragment.startActivity(Intent.createChooser(shareIntent, "Share using"))
                dialog.dismiss()
            }
            else -> {
                // Every code not matched above ends up here and casts owner to RecentFragment;
                // this case differs from code 10 only in the fragment type and the logged event
                // name.
                val fragment = owner as RecentFragment
                val model = data as PdfFileModel
                val dialog = extra as BottomSheetDialog
                Analytics.logEvent(fragment.requireActivity(), "share_RecentFragment")
                val file = File(model.path)
                val uri = FileProvider.getUriForFile(
                    fragment.requireContext(), "com.cc.pdfreader.pdfviewer.provider",
                    file
                )
                val shareIntent: Intent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.type = "application/pdf"
                fragment.startActivity(Intent.createChooser(shareIntent, "Share using"))
                dialog.dismiss()
            }
        }
    }
}
