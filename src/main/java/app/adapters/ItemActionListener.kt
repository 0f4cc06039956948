/*
 * One click listener handles many list actions, and the kind value picks which one runs. The
 * secondary constructors only reorder their arguments. onClick casts host and payload to the types
 * the chosen branch needs, so a kind paired with the wrong host or payload fails with
 * ClassCastException at click time. Kind 0 saves a page bitmap as a PNG and records it in
 * ViewerState. Kinds 1 and 5 open set-password and remove-password dialogs, kinds 2 to 4 gate
 * unencrypted PDFs into a tool, and kind 6 opens a rename dialog. Every other kind deletes a file
 * and updates the fragment's lists.
 */
package app.adapters

import app.adapters.SelectFilesAdapter as LockPresenter
import app.adapters.KeyboardShower as ShowKeyboardRunnable
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.pdftoimg.ExtractImageActivity
import com.cc.pdfreader.pdfviewer.activities.split.SelectPagesActivity
import app.clicks.ClearTextListener
import app.clicks.DismissListener
import app.clicks.PdfDialogClickListener
import app.pdf.listeners.MultiActionClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.document.DeleteDocumentRetryTask
import app.document.DeleteDocumentTask
import app.document.DocumentFragment
import app.model.PdfFileModel
import app.model.SplitDataModel
import app.render.ViewerState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The primary constructor is private, so instances come only from the secondary constructors. Each
 * of them just reorders its arguments into kind, position, host and payload.
 */
class ItemActionListener private constructor(

    val kind: Int,

    val position: Int,

    val host: Any,

    val payload: Any

) : View.OnClickListener {


    /**
     * This constructor fixes kind at 0, the branch that saves a bitmap. The host must therefore be
     * a PageImageAdapter and the payload the page's Bitmap.
     */
    constructor(position: Int, host: PageImageAdapter, payload: Bitmap) : this(

        0,

        position,

        host,

        payload

    )


    /**
     * Any kind can be passed here, but the host must match what that kind's branch casts to. For
     * example, kinds 2 to 4 need a PdfFileAdapter, while kinds 1 and 5 need a SelectFilesAdapter.
     */
    constructor(host: RecyclerView.Adapter<*>, payload: PdfFileModel, position: Int, kind: Int) : this(

        kind,

        position,

        host,

        payload

    )


    /**
     * This untyped form suits payloads that are not a PdfFileModel, such as the SplitDataModel
     * cast in kind 6 or the Dialog cast in the delete branch.
     */
    constructor(host: Any, position: Int, payload: Any, kind: Int) : this(

        kind,

        position,

        host,

        payload

    )


    /**
     * The clicked view is never read. Everything the handler needs comes from the four values
     * captured at construction.
     */
    override fun onClick(view: View?) {

        // This val is declared without a value. Kotlin accepts it because each dialog branch
        // assigns it exactly once, and the other branches never read it.
        val windowParams: WindowManager.LayoutParams?


        when (kind) {

            // Kind 0 saves one page image at most once per position, because the saved positions
            // stay in ViewerState.callbacks.
            0 -> {

                val adapter = host as PageImageAdapter

                val bitmap = payload as Bitmap

                val context = adapter.context


                // If the position is already in ViewerState.callbacks, nothing is written and only
                // the already-saved toast appears.
                if (!ViewerState.callbacks.contains(position)) {


                    // Millisecond stamp, so the name has the form
                    // extract_yyyyMMdd_HHmmss_SSS.png; saves in the same second get different names.
                    val watermarkDate =

                        SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(Date())

                    val sortedName =

                        "extract_"

                            .plus(watermarkDate)

                            .plus(".png")


                    // The file goes to the shared public Pictures directory, inside an "Extracted
                    // Images" subfolder.
                    val items =

                        Environment.getExternalStoragePublicDirectory(

                            Environment.DIRECTORY_PICTURES

                        )


                    val undo = File(items, "Extracted Images")


                    // notice is true only when the folder exists or was created and the write
                    // finished without an IOException. If mkdirs fails, the result is false and no
                    // write is attempted.
                    val notice =

                        if (undo.exists() || undo.mkdirs()) {


                            val createFile = File(undo, sortedName)


                            try {

                                // The stream is closed in finally, so it is released even when
                                // flush throws; the IOException then reaches the catch below.
                                val fos = FileOutputStream(createFile)
                                try {


                                    // PNG is lossless, so Bitmap.compress ignores the quality
                                    // value of 100.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)


                                    fos.flush()
                                } finally {
                                    fos.close()
                                }


                                // The file's path is recorded only after the stream has been
                                // flushed and closed without error.
                                ViewerState.listeners.add(createFile.path)


                                true

                            } catch (e: IOException) {

                                e.printStackTrace()

                                false

                            }

                        } else false


                    if (notice) {

                        val savedPositions = ViewerState.callbacks

                        // The position is added only on success. A failed save therefore leaves
                        // the position unrecorded, and a later click on the same page passes the
                        // check above again.
                        savedPositions.add(position)


                        Toast.makeText(

                            context,

                            context.resources.getString(R.string.file_saved_successfully),

                            Toast.LENGTH_SHORT

                        ).show()


                        // The adapter's listener must be an ExtractImageActivity, or the cast
                        // below throws, and by then the file is already written.
                        val listener = adapter.listener

                        // The size counts every position saved so far, including this one. For
                        // example, after the third distinct page is saved, savedCount shows 3.
                        val size = savedPositions.size


                        (listener as ExtractImageActivity).apply {

                            binding.savedTitle.visibility = View.VISIBLE

                            binding.savedInfo.visibility = View.VISIBLE

                            binding.savedCount.visibility = View.VISIBLE


                            binding.savedCount.text = size.toString()

                        }


                    } else {


                        Log.e("SaveBitmap", "Failed to save image")

                    }


                    // The full refresh runs after both success and failure, but not when the page
                    // was already saved.
                    adapter.notifyDataSetChanged()

                } else {


                    Toast.makeText(

                        context,

                        context.resources.getString(R.string.already_saved),

                        Toast.LENGTH_SHORT

                    ).show()

                }

            }


            // Kind 1: the host is a SelectFilesAdapter. Its password dialog sends the typed text,
            // the model and the dialog to ProtectDialogClickListener.
            1 -> {

                val presenter = host as LockPresenter

                val model = payload as PdfFileModel

                val context = presenter.context


                // ────────────────────────────────────────

                // Set-password dialog

                // ────────────────────────────────────────

                val dialog = Dialog(context)

// Disable title bar

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)


                // The dialog can't be cancelled, so back presses and outside taps leave it open;
                // only its button listeners act on it.
                dialog.setCancelable(false)

                dialog.setContentView(R.layout.dialog_set_password)

                // Transparent background

                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

// Adjust layout

                val window = dialog.window

                // The width becomes 90% of the screen width, truncated to an int; for example, a
                // 1080 px wide screen gives 972 px. The attributes must be assigned back to the
                // window for the change to take effect.
                windowParams = window?.attributes

                windowParams?.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()

                window?.attributes = windowParams

                // find views

                val cancel = dialog.findViewById<View>(R.id.set_Password_Cancel) as RelativeLayout

                val yes = dialog.findViewById<View>(R.id.rel_Yes) as RelativeLayout

                val edtPassword = dialog.findViewById<View>(R.id.edt_Set_Password) as EditText

                val icToggle = dialog.findViewById<View>(R.id.ic_Toggle) as ImageView


                edtPassword.requestFocus()

                val watermarkKeyboardRunnable = ShowKeyboardRunnable(

                    context,

                    edtPassword, 0

                )

                // The keyboard runnable is posted with a 150 ms delay, so it runs after this
                // handler returns and therefore after dialog.show() further down.
                edtPassword.postDelayed(watermarkKeyboardRunnable, 150)


                // toggle visibility

                icToggle.setOnClickListener(

                    PdfDialogClickListener(

                        presenter,

                        context,

                        icToggle,

                        edtPassword, 4

                    )

                )


                // yes button → protect

                yes.setOnClickListener(

                    ProtectDialogClickListener(presenter, edtPassword, context, model, dialog)

                )


                // cancel

                cancel.setOnClickListener(

                    MultiActionClickListener(presenter, context, dialog, 2)

                )


                // Both presenter animations get the decor view before show(), and there is no
                // decor view when the window is null.
                dialog.window?.decorView?.let { decor ->

                    presenter.scaleIn(decor)

                    presenter.fadeIn(decor)

                }


                dialog.show()


                // The row is marked selected and the list redrawn as soon as the dialog opens,
                // whether or not the user goes on to confirm.
                presenter.selectedPosition = position

                presenter.notifyDataSetChanged()

            }


            // Kind 2: if the file is not encrypted, ExtractImageActivity is started with the file
            // path under the "path" extra.
            2 -> {

                val adapter = host as PdfFileAdapter

                val model = payload as PdfFileModel

                val context = adapter.context

// Encrypted files ask for the password first


                if (adapter.isEncrypted(model.path)) {

                    // The password path leaves selectedPosition unchanged; only the unencrypted
                    // path below marks the row.
                    adapter.showPasswordDialog(position, context, model)

                } else {

                    val unlock = Intent(context, ExtractImageActivity::class.java).apply {

                        putExtra("path", model.path)

                    }

                    context.startActivity(unlock)


                    adapter.selectedPosition = position

                    adapter.notifyDataSetChanged()

                }

            }


            // Kind 3 uses the same encryption gate as kind 2. An unencrypted file is passed to
            // adapter.processFile instead of opening an activity.
            3 -> {

                val adapter = host as PdfFileAdapter

                val model = payload as PdfFileModel


                if (adapter.isEncrypted(model.path)) {

                    adapter.showPasswordDialog(position, adapter.context, model)

                } else {

                    adapter.processFile(model.path)

                    adapter.selectedPosition = position

                    adapter.notifyDataSetChanged()

                }

            }


            // Kind 4 uses the same encryption gate. An unencrypted file opens SelectPagesActivity
            // with the same "path" extra.
            4 -> {

                val adapter = host as PdfFileAdapter

                val model = payload as PdfFileModel

                val context = adapter.context

                if (adapter.isEncrypted(model.path)) {

                    adapter.showPasswordDialog(position, context, model)

                } else {

                    Intent(context, SelectPagesActivity::class.java).apply {

                        putExtra("path", model.path)

                        // Inside apply, this refers to the Intent being built, so it is started
                        // once its extra is set.
                        context.startActivity(this)

                    }

                    adapter.selectedPosition = position

                    adapter.notifyDataSetChanged()

                }

            }


            // Kind 5 is the remove-password dialog. It is built like kind 1's dialog but uses its
            // own layout, view ids and listener arguments.
            5 -> {

                val presenter = host as LockPresenter

                val model = payload as PdfFileModel

                val context = presenter.context


                // ────────────────────────────────────────

                // Remove-password dialog

                // ────────────────────────────────────────

                val dialog = Dialog(context)

// Disable title bar

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)


                dialog.setCancelable(false)

                dialog.setContentView(R.layout.dialog_remove_password)

                // Transparent background

                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

// Adjust layout

                val window = dialog.window

                windowParams = window?.attributes

                windowParams?.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()

                window?.attributes = windowParams

                // find views

                val cancel = dialog.findViewById<View>(R.id.remove_Password_Cancel) as RelativeLayout

                // These view ids belong to dialog_remove_password; with the set-password ids,
                // findViewById would return null and the cast would throw.
                val yes = dialog.findViewById<View>(R.id.rel_Yes_remove) as RelativeLayout

                val edtPassword = dialog.findViewById<View>(R.id.edt_Remove_Password) as EditText

                val icToggle = dialog.findViewById<View>(R.id.ic_Toggle_Remove_Password) as ImageView


                edtPassword.requestFocus()

                val watermarkKeyboardRunnable = ShowKeyboardRunnable(

                    context,

                    edtPassword, 5

                )

                edtPassword.postDelayed(watermarkKeyboardRunnable, 150)


                // toggle visibility

                icToggle.setOnClickListener(

                    PdfDialogClickListener(

                        presenter,

                        context,

                        icToggle,

                        edtPassword, 5

                    )

                )


                // yes button → remove password

                yes.setOnClickListener(

                    ProtectDialogClickListener(

                        model,

                        presenter,

                        edtPassword,

                        context,

                        dialog

                    )

                )


                // cancel

                cancel.setOnClickListener(

                    MultiActionClickListener(presenter, context, dialog, 9)

                )


                dialog.window?.decorView?.let { decor ->

                    presenter.scaleIn(decor)

                    presenter.fadeIn(decor)

                }


                dialog.show()


                // As in kind 1, the selection and the refresh happen as soon as the dialog opens.
                presenter.selectedPosition = position

                presenter.notifyDataSetChanged()

            }


            // Kind 6 is the rename dialog. The host is a PdfSelectionAdapter and the payload a
            // SplitDataModel.
            6 -> {

                val adapter = host as PdfSelectionAdapter

                val splitModel = payload as SplitDataModel

                val context = adapter.context

                val list = adapter.items

                // The name comes from adapter.items at position, while the payload is passed on
                // separately, so position must still point at the same item when the user clicks.
                val fileName = (list[position] as SplitDataModel).fileName


                // requestWindowFeature must be called before setContentView, which is why it comes
                // first inside apply.
                val dialog = Dialog(context).apply {

                    requestWindowFeature(Window.FEATURE_NO_TITLE)

                    setContentView(R.layout.dialog_filename)


                    window!!.setBackgroundDrawable(

                        ColorDrawable(Color.TRANSPARENT)

                    )


                    setCancelable(false)

                }


// Adjust dialog window

                val window = dialog.window

                windowParams = window?.attributes

                // This uses the same 90% width rule as the password dialogs.
                windowParams?.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()

                window?.attributes = windowParams


// Views

                val cancel = dialog.findViewById<View>(R.id.cancel_dialogFileName) as RelativeLayout

                val yes = dialog.findViewById<View>(R.id.yes_dialogFileName) as RelativeLayout

                val edtFileName = dialog.findViewById<View>(R.id.edt_FileName) as EditText

                val icCross = dialog.findViewById<View>(R.id.ic_Cross) as ImageView


// Set existing file name

                edtFileName.text = Editable.Factory.getInstance().newEditable(fileName)


// Show keyboard

                edtFileName.requestFocus()

                val watermarkKeyboardRunnable = ShowKeyboardRunnable(

                    context,

                    edtFileName, 6

                )


                // The same 150 ms delay applies, so the keyboard runnable runs after dialog.show()
                // below.
                edtFileName.postDelayed(watermarkKeyboardRunnable, 150)


// Cross → clear text

                icCross.setOnClickListener(ClearTextListener(edtFileName, 5))


// Cancel

                cancel.setOnClickListener(DismissListener(dialog, 15))


// Yes → rename file

                yes.setOnClickListener(

                    ProtectDialogClickListener(

                        adapter,

                        edtFileName,

                        splitModel,

                        dialog,

                        context

                    )

                )


// Apply animations to dialog

                dialog.window?.decorView?.let { decor ->

                    ObjectAnimator.ofPropertyValuesHolder(

                        decor,

                        PropertyValuesHolder.ofFloat(

                            View.SCALE_X,

                            0.5f,

                            1.0f

                        ),

                        PropertyValuesHolder.ofFloat(

                            View.SCALE_Y,

                            0.5f,

                            1.0f

                        )

                    ).apply { duration = 250L }.start()


                    // A second animator fades alpha from 0 to 1, also over 250 ms. It starts right
                    // after the 0.5 to 1 scale animation, so the two run together.
                    ObjectAnimator.ofPropertyValuesHolder(

                        decor,

                        PropertyValuesHolder.ofFloat(

                            View.ALPHA,

                            0.0f,

                            1.0f

                        )

                    ).apply { duration = 250L }.start()

                }


                dialog.show()

            }


            else -> {

                // Every kind not listed above deletes a file. The host must be a DocumentFragment
                // and the payload the confirmation dialog, which is dismissed only after a
                // successful delete.
                val fragment = host as DocumentFragment

                val dialog = payload as Dialog


                val allFiles = fragment.allFiles


                // ViewerState.isBusy decides how position is read: as an index into
                // fragment.fileList when true, or into fragment.allFiles otherwise.
                if (ViewerState.isBusy) {


                    // The search text is cleared first, but fileList is still read by position
                    // afterwards.
                    fragment.binding.searchInput.setText("")


                    val fileList = fragment.fileList

                    // id0 is null when fileList is null or the item has no id.
                    val id0 = fileList?.get(position)?.id


                    // index finds the item's slot in allFiles by matching ids. With several
                    // matches the last one wins, and with no match, including a null id0, index
                    // stays 0.
                    var index = 0


                    for (i in 0 until allFiles.size) {


                        val id1 = allFiles[i].id


                        if (id0 != null && id1 == id0) index = i

                    }


                    // fileList is dereferenced with !! here, so a null fileList throws instead of
                    // producing a null id as above.
                    val path = fragment.fileList!![position].path

                    val file = File(path)


                    val dirPath = file.parentFile


                    // instance1 rebuilds the same path from its parent folder and name. If it
                    // doesn't exist, the handler returns with no toast and leaves the dialog open.
                    val instance1 =

                        File(dirPath, file.name)


                    if (instance1.exists()) {


                        // If deleteRecursively returns false, control skips the success block and
                        // falls through to the unable-to-delete toast at the end.
                        val delete = DocumentFragment.deleteRecursively(file)


                        if (delete) {


                            // DeleteDocumentTask runs on Dispatchers.IO in a new scope that the
                            // click handler doesn't wait for, so the list updates below run first.
                            CoroutineScope(Dispatchers.IO).launch(

                                block = DeleteDocumentTask(fragment, file)

                            )


                            // خذف فوري من UI

                            allFiles.removeAt(index)

                            // Both lists lose the item: allFiles at the matched index and fileList
                            // at the clicked position.
                            fragment.fileList!!.removeAt(position)


                            val l = R.string.deleted_successfully

                            val str = fragment.requireActivity().resources.getString(l)


                            Toast.makeText(

                                fragment.requireContext(),

                                str,

                                Toast.LENGTH_SHORT

                            ).show()


                            fragment.fileAdapter.notifyItemRemoved(position)


                            // The full refresh follows the single-item notice, so every row is
                            // redrawn after the removal.
                            fragment.fileAdapter.notifyDataSetChanged()


                            dialog.dismiss()


                            // This return skips the failure toast that follows the if/else.
                            return

                        }

                    } else {

                        // When the file is missing, the handler returns without a message and
                        // leaves the dialog open.
                        return

                    }


                } else {
                    // When ViewerState.isBusy is false, position indexes allFiles directly.
                    val path = allFiles[position].path


                    val file = File(path)

                    val dirPath = file.parentFile

                    val instance2 = File(dirPath, file.name)


                    if (instance2.exists()) {


                        val delete = DocumentFragment.deleteRecursively(file)


                        if (delete) {


                            // This branch launches DeleteDocumentRetryTask instead of
                            // DeleteDocumentTask, also in a new scope on Dispatchers.IO.
                            CoroutineScope(Dispatchers.IO).launch(

                                block = DeleteDocumentRetryTask(fragment, file)

                            )


                            // خذف فوري من UI

                            allFiles.removeAt(position)


                            // Show the empty state once the list is empty

                            if (allFiles.size == 0) {


                                // The empty layout replaces the list only once the last file is
                                // removed; for example, deleting the single remaining file shows
                                // it.
                                fragment.binding.emptyLayout.visibility = View.VISIBLE

                                fragment.binding.fileListView.visibility = View.GONE

                            }


                            val l = R.string.deleted_successfully

                            val str = fragment.requireActivity().resources.getString(l)


                            Toast.makeText(

                                fragment.requireContext(),

                                str,

                                Toast.LENGTH_SHORT

                            ).show()


                            fragment.fileAdapter.notifyItemRemoved(position)


                            fragment.fileAdapter.notifyDataSetChanged()


                            dialog.dismiss()


                            // This return skips the failure toast that follows the if/else.
                            return

                        }

                    } else {

                        return

                    }


                }


                // Control reaches here only when deleteRecursively returned false in either
                // branch. The dialog stays open so the user sees the message.
                val l = R.string.unable_to_delete

                val str = fragment.requireActivity().resources.getString(l)


                Toast.makeText(

                    fragment.requireContext(),

                    str,

                    Toast.LENGTH_SHORT

                ).show()

            }

        }

    }

}
