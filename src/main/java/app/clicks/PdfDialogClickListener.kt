/*
 * Handles the clicks of several PDF dialogs with one listener. The constructor stores a mode
 * number and up to four untyped arguments, and onClick casts those arguments back and runs the
 * branch for that mode. Modes 0 to 3 rename a saved PDF inside its folder, then update the owning
 * activity, the shared FileListHolder.files list and the shown name. Modes 4 and 5 switch a
 * password field between hidden and visible text, and mode 6 writes an unlocked copy of a PDF and
 * puts it in place of the original. Mode 7 opens a file info dialog, and any other mode removes an
 * entry through RecentFragment's view model.
 */
package app.clicks

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.adapters.SelectFilesAdapter
import app.utils.DialogUtils
import app.document.DocumentFragment
import app.document.FavouriteFragment
import app.document.RecentFragment
import app.model.PdfFileModel
import app.render.FavoritesStore
import app.render.FileListHolder
import app.render.ViewerState
import app.thumbnail.Analytics
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.R.id as AppViewIds
import com.cc.pdfreader.pdfviewer.activities.lock.SaveLockFileActivity
import com.cc.pdfreader.pdfviewer.activities.merge.SavedMergedFileActivity
import com.cc.pdfreader.pdfviewer.activities.split.SaveSplitFileActivity
import com.cc.pdfreader.pdfviewer.activities.unlock.ValroLixFileActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat

// Click handler shared by several dialogs; mode selects which action runs.
class PdfDialogClickListener : View.OnClickListener {

    /**
     * Set once at construction and read on every click to choose the branch in onClick. The four
     * Any? fields below are cast back according to this value. A mode paired with arguments of
     * other types therefore throws ClassCastException only when the view is clicked, not when the
     * listener is built.
     */
    val mode: Int
    /**
     * These are untyped slots whose meaning changes with mode. owner holds the activity, adapter,
     * model or fragment. In modes 4 and 5 the dialog slot carries the Context and context carries
     * the EditText, while in mode 7 dialog carries the PdfFileModel. Each constructor below fixes
     * one mapping.
     */
    val owner: Any?
    val dialog: Any?
    val data: Any?
    val context: Any?

    // 4: lock password visibility toggle, 5: remove-password visibility toggle
    constructor(adapter: SelectFilesAdapter, context: Context, toggleIcon: ImageView, passwordEdit: EditText, mode: Int) {
        // Only the mode 4 and 5 branches read this layout back, as adapter, Context, eye icon and
        // password field. The caller chooses which of the two it gets.
        this.mode = mode
        owner = adapter
        dialog = context
        data = toggleIcon
        this.context = passwordEdit
    }

    // 0-3: rename of a saved file (owner activity, name field, dialog, file path)
    // 7: file info (FavouriteFragment, context, file model, bottom sheet)
    constructor(owner: Any?, callback: KeyEvent.Callback?, dialog: Any?, data: Any?, mode: Int) {
        // Modes 0 to 3 and mode 7 share this constructor. In the rename modes, dialog must be a
        // Dialog and data the current file path as a String. In mode 7, dialog must be the
        // PdfFileModel and data the BottomSheetDialog, with callback read as the Context.
        this.mode = mode
        this.owner = owner
        this.context = callback
        this.dialog = dialog
        this.data = data
    }

    // 8: RecentFragment remove entry
    constructor(fragment: RecentFragment, context: Context, pdfFileModel: PdfFileModel, dialog: Dialog) {
        // No when branch names mode 8, so this mode reaches the final else, as does any number
        // outside 0 to 7.
        mode = 8
        owner = fragment
        this.context = context
        data = pdfFileModel
        this.dialog = dialog
    }

    // 6: DocumentFragment password removal
    constructor(fileModel: PdfFileModel, fragment: DocumentFragment, etPassword: EditText, dialog: Dialog) {
        // Mode 6 keeps the file model in owner and the fragment in data, the order in which the
        // mode 6 branch casts them back.
        mode = 6
        owner = fileModel
        data = fragment
        this.context = etPassword
        this.dialog = dialog
    }

    /**
     * Runs the branch picked by mode and casts the stored slots to the types that branch needs.
     * Android delivers view clicks on the main thread, so the file rename and the PDF re-save in
     * mode 6 both run there.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> { // SaveLockFileActivity rename
                val activity = owner as SaveLockFileActivity
                val etName = context as EditText
                val mDialog = dialog as Dialog
                val oldFilePath = data as String

                // Spaces are stripped only for this test. A name made only of spaces is refused
                // with not_a_valid_name and the dialog stays open. A name such as " a " passes and
                // keeps its spaces in the new file name.
                if (etName.text.toString().replace(" ", "").isNotEmpty()) {
                    // The dialog closes before the rename is tried, so the success or failure
                    // toasts appear once it is gone. After a failure the name has to be typed
                    // again in a new dialog.
                    mDialog.dismiss()
                    var fileName = etName.text.toString()
                    // This step normalizes the extension. "Report.PDF" ends with .pdf when case is
                    // ignored, so it loses the text after its last dot and becomes "Report.pdf".
                    // "notes.v2" does not end with .pdf, so it becomes "notes.v2.pdf".
                    fileName = if (fileName.endsWith(".pdf", true)) {
                        fileName.substringBeforeLast(".")
                    } else {
                        fileName
                    }
                    fileName = "$fileName.pdf"

                    var value = false
                    try {
                        val oldFile = File(oldFilePath)
                        val parentDir = oldFile.parentFile
                        // The new file is placed in the old file's parent folder, so for a plain
                        // name only the file name changes and the directory stays the same.
                        val newFile = File(parentDir, fileName)
                        // renameTo reports most failures by returning false rather than throwing.
                        // Path, name, list entry and label change only after a rename that took place.
                        // A name that another file already has is refused, so that file is not replaced.
                        if (!newFile.exists() || newFile == oldFile) {
                            value = oldFile.renameTo(newFile)
                        }
                        if (value) {
                            // The activity's path and name fields follow the file, so later
                            // actions in that activity use the new location.
                            activity.filePath = newFile.path
                            activity.fileName = fileName

                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.file_renamed_successfully),
                                Toast.LENGTH_LONG
                            ).show()

                            val newPath = newFile.path
                            // The size is read from disk after the rename. File.length returns 0
                            // for a path that cannot be read.
                            val selectedImageFileSize = File(newPath).length()
                            // A new list entry is built for the renamed file, with the current
                            // time and ViewerState.index as its first argument. Its last argument
                            // is true here, while the other three rename modes pass false.
                            val guestModal = PdfFileModel(
                                ViewerState.index,
                                fileName,
                                newFile.path,
                                System.currentTimeMillis(),
                                selectedImageFileSize,
                                false,
                                0,
                                true
                            )
                            // The new entry is added before the entry held in ViewerState.last is
                            // removed. If that entry is not in the list, nothing is removed and
                            // the list grows by one.
                            FileListHolder.files.add(guestModal)
                            FileListHolder.files.remove(ViewerState.last)
                        } else {
                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.file_unable_to_rename),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: IOException) {
                        // Each of the three catches leaves value false. The label update after the
                        // try is then skipped, and only a toast reports the failure.
                        val message = e.message
                        Toast.makeText(
                            activity,
                            "Permission denied. Unable to rename the file: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: SecurityException) {
                        val message = e.message
                        Toast.makeText(
                            activity,
                            "Permission denied. Unable to rename the file: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: NullPointerException) {
                        val message = e.message
                        Toast.makeText(
                            activity,
                            "File not found or parent directory is null: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    if (value) {
                        // This runs after a rename that took place, so the label and
                        // isRenamed always follow the typed name.
                        fileName = etName.text.toString()
                        fileName = if (fileName.endsWith(".pdf", true)) {
                            fileName.substringBeforeLast(".")
                        } else {
                            fileName
                        }
                        fileName = "$fileName.pdf"

                        // The label shows the same normalized name that the file now has on disk.
                        val activePreviews1 = activity.binding.fileNameText
                        activePreviews1.text = fileName
                        activity.isRenamed = true
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.not_a_valid_name),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Same flow as mode 0, for SavedMergedFileActivity. The only differences are the
            // ViewerState fields used for the new entry and for the removed entry, and a false
            // last argument in the entry.
            1 -> { // SavedMergedFileActivity rename
                val activity = owner as SavedMergedFileActivity
                val etName = context as EditText
                val mDialog = dialog as Dialog
                val oldFilePath = data as String

                if (etName.text.toString().replace(" ", "").isNotEmpty()) {
                    mDialog.dismiss()
                    var fileName = etName.text.toString()
                    fileName = if (fileName.endsWith(".pdf", true)) {
                        fileName.substringBeforeLast(".")
                    } else {
                        fileName
                    }
                    fileName = "$fileName.pdf"

                    var value = false
                    try {
                        val oldFile = File(oldFilePath)
                        val parentDir = oldFile.parentFile
                        val newFile = File(parentDir, fileName)
                        // A name that another file already has is refused, so that file is not replaced.
                        if (!newFile.exists() || newFile == oldFile) {
                            value = oldFile.renameTo(newFile)
                        }
                        if (value) {
                            activity.filePath = newFile.path
                            activity.fileName = fileName

                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.file_renamed_successfully),
                                Toast.LENGTH_LONG
                            ).show()

                            val newPath = newFile.path
                            val selectedImageFileSize = File(newPath).length()
                            // ViewerState.count supplies the first argument here.
                            // ViewerState.current is the entry removed after the new one is added.
                            val guestModal = PdfFileModel(
                                ViewerState.count,
                                fileName,
                                newFile.path,
                                System.currentTimeMillis(),
                                selectedImageFileSize,
                                false,
                                0,
                                false
                            )
                            FileListHolder.files.add(guestModal)
                            FileListHolder.files.remove(ViewerState.current)
                        } else {
                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.file_unable_to_rename),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: IOException) {
                        val message = e.message
                        Toast.makeText(
                            activity,
                            "Permission denied. Unable to rename the file: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: SecurityException) {
                        val message = e.message
                        Toast.makeText(
                            activity,
                            "Permission denied. Unable to rename the file: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: NullPointerException) {
                        val message = e.message
                        Toast.makeText(
                            activity,
                            "File not found or parent directory is null: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // Builds the normalized name again from the field, whose text has not changed
                    // since the dialog closed, and shows it in the activity's label.
                    if (value) {
                        fileName = etName.text.toString()
                        fileName = if (fileName.endsWith(".pdf", true)) {
                            fileName.substringBeforeLast(".")
                        } else {
                            fileName
                        }
                        fileName = "$fileName.pdf"

                        val activePreviews1 = activity.binding.fileNameText
                        activePreviews1.text = fileName
                        activity.isRenamed = true
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.not_a_valid_name),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Same rename flow, for SaveSplitFileActivity. ViewerState.retries is used for the new
            // entry and ViewerState.pending for the entry that is removed.
            2 -> { // SaveSplitFileActivity rename
                val activity = owner as SaveSplitFileActivity
                val etName = context as EditText
                val mDialog = dialog as Dialog
                val oldFilePath = data as String

                if (etName.text.toString().replace(" ", "").isNotEmpty()) {
                    mDialog.dismiss()
                    var fileName = etName.text.toString()
                    fileName = if (fileName.endsWith(".pdf", true)) {
                        fileName.substringBeforeLast(".")
                    } else {
                        fileName
                    }
                    fileName = "$fileName.pdf"

                    var value = false
                    try {
                        val oldFile = File(oldFilePath)
                        val parentDir = oldFile.parentFile
                        val newFile = File(parentDir, fileName)
                        // A name that another file already has is refused, so that file is not replaced.
                        if (!newFile.exists() || newFile == oldFile) {
                            // renameTo runs only when the target name is free or is the file
                            // itself. Otherwise value stays false and the unable-to-rename toast
                            // shows.
                            value = oldFile.renameTo(newFile)
                        }
                        if (value) {
                            activity.filePath = newFile.path
                            activity.fileName = fileName

                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.file_renamed_successfully),
                                Toast.LENGTH_LONG
                            ).show()

                            val newPath = newFile.path
                            val selectedImageFileSize = File(newPath).length()
                            val guestModal = PdfFileModel(
                                ViewerState.retries,
                                fileName,
                                newFile.path,
                                System.currentTimeMillis(),
                                selectedImageFileSize,
                                false,
                                0,
                                false
                            )
                            FileListHolder.files.add(guestModal)
                            FileListHolder.files.remove(ViewerState.pending)
                        } else {
                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.file_unable_to_rename),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: IOException) {
                        val message = e.message
                        Toast.makeText(
                            activity,
                            "Permission denied. Unable to rename the file: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: SecurityException) {
                        val message = e.message
                        Toast.makeText(
                            activity,
                            "Permission denied. Unable to rename the file: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: NullPointerException) {
                        val message = e.message
                        Toast.makeText(
                            activity,
                            "File not found or parent directory is null: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    if (value) {
                        fileName = etName.text.toString()
                        fileName = if (fileName.endsWith(".pdf", true)) {
                            fileName.substringBeforeLast(".")
                        } else {
                            fileName
                        }
                        fileName = "$fileName.pdf"

                        val activePreviews1 = activity.binding.fileNameText
                        activePreviews1.text = fileName
                        // isRenamed is set only on this path, after the label already shows the
                        // new name.
                        activity.isRenamed = true
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.not_a_valid_name),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Same rename flow, for ValroLixFileActivity, with ViewerState.offset for the new
            // entry and ViewerState.selected for the entry removed.
            3 -> { // ValroLixFileActivity rename
                val activity = owner as ValroLixFileActivity
                val etName = context as EditText
                val mDialog = dialog as Dialog
                val oldFilePath = data as String

                if (etName.text.toString().replace(" ", "").isNotEmpty()) {
                    mDialog.dismiss()
                    var fileName = etName.text.toString()
                    fileName = if (fileName.endsWith(".pdf", true)) {
                        fileName.substringBeforeLast(".")
                    } else {
                        fileName
                    }
                    fileName = "$fileName.pdf"

                    var value = false
                    try {
                        // For a bare file name without a folder, parentFile is null. Java's
                        // File(parent, child) then resolves the child from the name alone.
                        val oldFile = File(oldFilePath)
                        val parentDir = oldFile.parentFile
                        val newFile = File(parentDir, fileName)
                        // A name that another file already has is refused, so that file is not replaced.
                        if (!newFile.exists() || newFile == oldFile) {
                            value = oldFile.renameTo(newFile)
                        }
                        if (value) {
                            activity.filePath = newFile.path
                            activity.fileName = fileName

                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.file_renamed_successfully),
                                Toast.LENGTH_LONG
                            ).show()

                            val newPath = newFile.path
                            val selectedImageFileSize = File(newPath).length()
                            val guestModal = PdfFileModel(
                                ViewerState.offset,
                                fileName,
                                newFile.path,
                                System.currentTimeMillis(),
                                selectedImageFileSize,
                                false,
                                0,
                                false
                            )
                            FileListHolder.files.add(guestModal)
                            FileListHolder.files.remove(ViewerState.selected)
                        } else {
                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.file_unable_to_rename),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: IOException) {
                        val message = e.message
                        Toast.makeText(
                            activity,
                            "Permission denied. Unable to rename the file: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: SecurityException) {
                        val message = e.message
                        Toast.makeText(
                            activity,
                            "Permission denied. Unable to rename the file: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: NullPointerException) {
                        val message = e.message
                        Toast.makeText(
                            activity,
                            "File not found or parent directory is null: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    if (value) {
                        fileName = etName.text.toString()
                        fileName = if (fileName.endsWith(".pdf", true)) {
                            fileName.substringBeforeLast(".")
                        } else {
                            fileName
                        }
                        fileName = "$fileName.pdf"

                        val activePreviews1 = activity.binding.fileNameText
                        activePreviews1.text = fileName
                        activity.isRenamed = true
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.not_a_valid_name),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            4 -> { // SelectFilesAdapter lock password visibility
                val adapter = owner as SelectFilesAdapter
                // This local context shadows the field. It is the Context taken from the dialog
                // slot, while this.context below is the EditText.
                val context = dialog as Context
                val eyePwd = data as ImageView
                val password = this.context as EditText

                // The tap is logged before the flag is flipped.
                adapter.trackEvent(context, "Main_Tools_Lck_Eye")
                // Modes 4 and 5 both flip the same adapter.enabled flag. The state therefore
                // carries over between the two dialogs built from one adapter, and each tap
                // inverts whatever value was last left.
                adapter.enabled = !adapter.enabled

                // The selected icon state goes with visible text.
                // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows the characters, and the password
                // variation combined with TYPE_CLASS_TEXT masks them.
                if (adapter.enabled) {
                    eyePwd.isSelected = true
                    password.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    eyePwd.isSelected = false
                    password.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                }
                // Changing inputType can move the cursor, so it is placed after the last character
                // again and typing continues at the end.
                password.setSelection(password.text.length)
            }

            // Same toggle as mode 4, logged under a different event name.
            5 -> { // SelectFilesAdapter remove-password visibility
                val adapter = owner as SelectFilesAdapter
                val context = dialog as Context
                val eyePwd = data as ImageView
                val password = this.context as EditText

                adapter.trackEvent(context, "Main_Tools_UnLck_Eye")
                adapter.enabled = !adapter.enabled

                if (adapter.enabled) {
                    eyePwd.isSelected = true
                    password.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    eyePwd.isSelected = false
                    password.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                }
                password.setSelection(password.text.length)
            }

            6 -> { // DocumentFragment password removal
                val fileModel = owner as PdfFileModel
                val fragment = data as DocumentFragment
                val etPassword = context as EditText
                val dialog = dialog as Dialog
                // The temp copy sits in the same folder as the original, so the later renameTo
                // stays inside one directory. With a temp.pdf there, the copy is temp_<millis>.pdf, so none is
                // overwritten by the FileOutputStream below.
                val folder = File(fileModel.path).parent
                val file = if (File(folder, "temp.pdf").exists()) {
                    File(folder, "temp_${System.currentTimeMillis()}.pdf")
                } else {
                    File(folder, "temp.pdf")
                }

                try {
                    // The re-save runs only when DocumentFragment.writePasswordPdf returns true
                    // for the source path, the temp path and the typed password. A false result
                    // shows please_enter_correct_password and leaves the dialog open for another
                    // try.
                    if (DocumentFragment.writePasswordPdf(
                            fileModel.path,
                            file.absolutePath,
                            etPassword.text.toString()
                        )
                    ) {
                        // Re-save the document without encryption into the temp file
                        PdfReader(
                            fileModel.path,
                            etPassword.text.toString().toByteArray()
                        ).apply {
                            // The nested finally blocks close things in order: first the stamper,
                            // which writes its output into the stream, then the stream, then the
                            // reader. Each close runs even if the step before it threw.
                            try {
                                FileOutputStream(file.absolutePath).let {
                                    try {
                                        PdfStamper(this, it).close()
                                    } finally {
                                        it.close()
                                    }
                                }
                            } finally {
                                this.close()
                            }
                        }

                        // The original is deleted before the copy takes its name, because the
                        // rename below is skipped while any file still sits at the target path.
                        val originalFile = File(fileModel.path)
                        if (originalFile.exists()) {
                            originalFile.delete()
                        }

                        val renamedFile = File(file.absolutePath)
                        val targetFile = File(fileModel.path)
                        // Two conditions guard the rename: the copy must exist, and the original
                        // path must be free.
                        if (renamedFile.exists() && !targetFile.exists()) {
                            renamedFile.renameTo(targetFile)
                        }

                        // A copy still under its temp name means the original could not be deleted or the
                        // rename failed: that is reported, and the model keeps its lock state.
                        if (renamedFile.exists()) {
                            Toast.makeText(
                                fragment.requireContext(),
                                fragment.requireActivity().resources.getString(R.string.unable_to_save_the_file),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The model is marked unlocked, the list is redrawn with
                            // notifyDataSetChanged and the dialog is dismissed only on success. On
                            // every error path the dialog stays open.
                            fileModel.isLocked = false
                            fragment.fileAdapter.notifyDataSetChanged()
                            Toast.makeText(
                                fragment.requireContext(),
                                fragment.requireActivity().resources.getString(R.string.password_is_removed_successfully),
                                Toast.LENGTH_SHORT
                            ).show()
                            dialog.dismiss()
                        }
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.requireActivity().resources.getString(R.string.please_enter_correct_password),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    // A damaged file, or a copy that cannot be written, is reported instead of
                    // ending the app.
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.requireActivity().resources.getString(R.string.unable_to_save_the_file),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            7 -> { // FavouriteFragment - showFileInfoDialog
                val fragment = owner as FavouriteFragment
                // this.context has to be written out because the local val of the same name
                // shadows the field.
                val context = this.context as Context
                val model = dialog as PdfFileModel
                val bottomSheetDialog = data as BottomSheetDialog

                // The info event is logged first, against the fragment's activity.
                Analytics.logEvent(fragment.requireActivity(), "dialog_Info_FavouriteFragment")

                // Each tap builds a new plain Dialog. setCancelable(false) stops back presses and
                // outside taps from closing it, so the OK button is the way out.
                val dialog = Dialog(context)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_info)

                // DialogUtils.prepareWindow receives the window and the dialog. Its result may be
                // null and is the window resized next.
                val dialogWindow = DialogUtils.prepareWindow(dialog.window, 0, dialog)

                val layoutParams = dialogWindow?.attributes
                // The width is 90% of the screen width in pixels, cut to an Int. On a display 1080
                // pixels wide, 1080 * 0.90 = 972.
                layoutParams?.width = (context.resources.displayMetrics.widthPixels * 0.90).toInt()
                dialogWindow?.setAttributes(layoutParams)

                val file = File(model.path)
                // The size and date are read from the file on disk at model.path, not from values
                // stored in the model. File.length returns 0 for a missing file.
                val fileSize = FavoritesStore.formatFileSize(file.length())
                // The pattern uses a 12-hour clock with an AM/PM marker and the default locale of
                // SimpleDateFormat.
                val fileModifiedDate = DialogUtils.formatDate(
                    file,
                    SimpleDateFormat("MMM-dd-yyyy  hh:mm a")
                )

                dialog.apply {
                    val tv_name = findViewById<TextView>(AppViewIds.name_txt)
                    val tv_path = findViewById<TextView>(AppViewIds.path_txt)
                    val tv_date = findViewById<TextView>(AppViewIds.date_txt)
                    val tv_size = findViewById<TextView>(AppViewIds.size_txt)
                    val btnOk = findViewById<LinearLayout>(AppViewIds.ok)

                    // Path and name come from the File built on model.path, so the path appears as
                    // stored in the model.
                    tv_path.text = file.path
                    tv_name.text = file.name
                    tv_size.text = fileSize
                    tv_date.text = fileModifiedDate

                    // Inside apply, dialog means the local Dialog built above, so OK closes the
                    // info dialog.
                    btnOk.setOnClickListener {
                        dialog.dismiss()
                    }
                }

                // Both animators start on the decor view before show and run together for 250 ms.
                // The scale grows from half size to full while the alpha fades from 0 to 1.
                // Without a window, neither runs.
                dialog.window?.decorView?.let {
                    ObjectAnimator.ofPropertyValuesHolder(
                        it,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)
                    ).setDuration(250).start()

                    ObjectAnimator.ofPropertyValuesHolder(
                        it,
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
                    ).setDuration(250).start()
                }

                dialog.show()
                // The bottom sheet that led here is dismissed only after the info dialog is shown.
                bottomSheetDialog.dismiss()
            }

            else -> { // RecentFragment remove entry
                // This branch runs for mode 8 and for any mode outside 0 to 7.
                val fragment = owner as RecentFragment
                val context = this.context as Context
                val pdfFileModel = data as PdfFileModel
                val dialog = dialog as Dialog

                // Both branches show the same toast and delete by pdfFileModel.id through the
                // fragment's view model. While ViewerState.isLoading is true, the fragment's
                // binding.editText is cleared first.
                if (ViewerState.isLoading) {
                    (fragment.binding.editText as EditText).setText("")
                    Toast.makeText(
                        context,
                        fragment.requireActivity().resources.getString(R.string.removed_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.viewModel.deleteById(pdfFileModel.id)
                } else {
                    Toast.makeText(
                        context,
                        fragment.requireActivity().resources.getString(R.string.removed_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.viewModel.deleteById(pdfFileModel.id)
                }
                // The confirm dialog is dismissed in either case, after the delete call has been
                // made.
                dialog.dismiss()
            }
        }
    }
}
