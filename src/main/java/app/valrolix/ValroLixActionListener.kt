/*
 * Handles clicks on ValroLixFileActivity, with the action code picking the behaviour: return to
 * MainActivity, share the PDF, open it in the viewer and record it, rename it, send it to
 * WhatsApp, or show its details. Each file action first picks the current file: when
 * activity.isRenamed is true it uses filePathAfterRename and fileNameAfterRename, else filePath
 * and fileName. The dialogs built here are non-cancelable, take 90% of the display width and pass
 * their decor view to the activity's hideSystemBars and setTransparentStatus before being shown.
 */
package app.valrolix

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import app.clicks.ClearTextListener
import app.clicks.DismissListener
import app.clicks.PdfDialogClickListener
import app.dispatch.TaskRunnable
import app.model.PdfFileModel
import app.render.FavoritesStore
import app.render.ViewerState
import app.utils.DialogUtils
import app.utils.FileSizeUtils
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity
import com.cc.pdfreader.pdfviewer.activities.unlock.ValroLixFileActivity
import java.io.File
import java.text.SimpleDateFormat

class ValroLixActionListener(private val activity: ValroLixFileActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0 ->{
                // Action 0 starts MainActivity and finishes this screen, so back does not return
                // here.
                activity.startActivity(Intent(activity, MainActivity::class.java));
                activity.finish()
            }
            1 ->{
                // Action 1 shares whichever path is current through the FileProvider authority,
                // with read permission granted to the chosen app.
                val sourceFilePath = if (!activity.isRenamed) activity.filePath else activity.filePathAfterRename
                val imageUri = FileProvider.getUriForFile(activity,
                    "com.cc.pdfreader.pdfviewer.provider",
                    File(sourceFilePath))
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.putExtra(Intent.EXTRA_STREAM, imageUri)
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                share.type = "application/pdf"
                activity.startActivity(Intent.createChooser(share, "Share using"))
            }
            2 ->{
                val fileToBeOpened = if (!activity.isRenamed) {
                    activity.filePath
                } else {
                    activity.filePathAfterRename
                }
                val fileName = if (!activity.isRenamed) {
                    activity.fileName!!
                } else {
                    activity.fileNameAfterRename
                }
                // Action 2 passes the path, title and a source tag to PdfViewActivity, then stores
                // a PdfFileModel for the same file through the view model.
                val intent = Intent(activity, PdfViewActivity::class.java)
                intent.putExtra("path", fileToBeOpened)
                intent.putExtra("title", fileName)
                intent.putExtra("from","SavedFileActivity")
                activity.startActivity(intent)

                val size =
                    File(fileToBeOpened).length()
                // The record's date is the time of opening, not the file's modification time.
                val addedDate = System.currentTimeMillis()
                // The sorting number is one more than the count stored under num in Prefs, or 1
                // when none is stored; for example a stored 4 gives the record 5, and 5 is written
                // back afterwards so the next record gets 6.
                val previousCount = (activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                    .getInt("num", 0)) + 1
                val document = PdfFileModel(
                    id = ViewerState.offset,
                    title = fileName,
                    size = size,
                    dateAdded = addedDate,
                    isFavourite = false,
                    path = fileToBeOpened,
                    sortingNumber = previousCount,
                    isLocked = false
                )

                activity.viewModel.insertDocument(document)

                val sharedPreferences: SharedPreferences = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putInt("num", previousCount)
                editor.apply()
            }
            3 ->{
                val originalFileName = if (!activity.isRenamed) {
                    activity.fileName!!
                } else {
                    activity.fileNameAfterRename
                }
                val sourceFilePath = if (!activity.isRenamed) activity.filePath else activity.filePathAfterRename

                // Action 3 builds the rename dialog prefilled with the current name; the rename
                // button hands the text field, the dialog and the current path to
                // PdfDialogClickListener with code 3, and cancel dismisses through
                // DismissListener.
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_rename)
                val window = DialogUtils.styleWindow(dialog.window, 0, dialog)
                // The dialog is widened to 90% of the display width; a 1080-pixel-wide screen
                // gives 972 pixels.
                window?.attributes?.let { params ->
                    params.width = (activity.resources.displayMetrics .widthPixels * 0.9).toInt()
                    window.attributes = params
                }
                val ll_cancelDialog = dialog.findViewById<RelativeLayout>(R.id.rename_cancel)
                val ll_renameDialog = dialog.findViewById<RelativeLayout>(R.id.rename)
                val et_editText = dialog.findViewById<EditText>(R.id.edt_name)
                val crossBtn = dialog.findViewById<ImageView>(R.id.ic_Cross)
                crossBtn.setOnClickListener(ClearTextListener(et_editText,4))
                // Focus is requested before TaskRunnable with code 9 is posted on the field; the
                // name is set afterwards and the selection put at its end, so typing continues
                // after the existing text.
                et_editText!!.requestFocus()
                val delay: Long = 150
                val r: Runnable = TaskRunnable(activity, 9, et_editText)
                et_editText.postDelayed(r, delay)
                et_editText.setText(originalFileName)
                et_editText.setSelection(et_editText.text.length)
                ll_renameDialog.setOnClickListener(
                    PdfDialogClickListener(
                        activity,
                        et_editText,
                        dialog,
                        sourceFilePath,
                        3
                    )
                )
                ll_cancelDialog.setOnClickListener(DismissListener(dialog,11))
                // The dialog's own decor view is passed, since a dialog has a window separate from
                // the activity's.
                dialog.window?.decorView?.let {
                    activity.hideSystemBars(it)
                    activity.setTransparentStatus(it)
                }
                dialog.show()

            }
            4 ->{
                val sourceFilePath = if (!activity.isRenamed) activity.filePath else activity.filePathAfterRename
                val packageManager = activity.packageManager
                // Action 4 checks for WhatsApp by asking for its application info; the lookup
                // throws NameNotFoundException when the package is not found, which maps to false.
                val isAppInstalled: Boolean = try {
                    packageManager.getApplicationInfo("com.whatsapp", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }

                if (isAppInstalled) {
                    val fileUri = FileProvider.getUriForFile(
                        activity, activity.packageName + ".provider",
                        File(sourceFilePath))
                    // The intent is restricted to the WhatsApp package, so no chooser is shown; a
                    // failing start is reported in a toast with the exception message.
                    val sendIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "application/pdf"
                        setPackage("com.whatsapp")
                        putExtra(Intent.EXTRA_STREAM, fileUri)
                    }

                    try {
                        activity.startActivity(sendIntent)
                    } catch (ex: Exception) {
                        Toast.makeText(activity, "Error: ${ex.localizedMessage}", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Without WhatsApp the user is sent to its store listing through a market URI;
                    // a device with no app to handle that URI ends in the same kind of toast.
                    val uri = Uri.parse("market://details?id=com.whatsapp")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        activity.startActivity(goToMarket)
                    } catch (ex: Exception) {
                        Toast.makeText(activity, "Error: ${ex.localizedMessage}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else ->{
                // Any other action shows an information dialog for the current file with its name,
                // path, size formatted by FavoritesStore and last-modified time.
                val sourceFilePath = if (!activity.isRenamed) activity.filePath else activity.filePathAfterRename
                val dialog = Dialog(activity)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_info)
                val window = DialogUtils.styleWindow(dialog.window, 0, dialog)
                window?.attributes?.let { params ->
                    params.width = (activity.resources.displayMetrics .widthPixels * 0.9).toInt()
                    window.attributes = params
                }
                val file = File(sourceFilePath)
                val fileSize =
                    FavoritesStore.formatFileSize(file.length())
                // The pattern gives an abbreviated month, day and four-digit year, two spaces,
                // then a 12-hour time with an AM or PM marker, formatted in the default locale.
                val lastModifiedDate =
                    DialogUtils.formatDate(file, SimpleDateFormat("MMM-dd-yyyy  hh:mm a"))
                val nameTV = dialog.findViewById<TextView>(R.id.name_txt)
                val pathTV = dialog.findViewById<TextView>(R.id.path_txt)
                val dateTV = dialog.findViewById<TextView>(R.id.date_txt)
                val sizeTV = dialog.findViewById<TextView>(R.id.size_txt)
                val ok = dialog.findViewById<LinearLayout>(R.id.ok)
                pathTV.text = file.path
                nameTV.text = FileSizeUtils.getFileName(file)
                sizeTV.text = fileSize
                dateTV.text = lastModifiedDate
                // OK dismisses through DismissListener with code 10; the dialog cannot be
                // cancelled any other way.
                ok.setOnClickListener(DismissListener(dialog,10))
                dialog.window?.let { window ->
                    val decorView = window.decorView
                    decorView?.let {
                        activity.hideSystemBars(it)
                        activity.setTransparentStatus(it)
                    }
                }
                dialog.show()
            }
        }

    }
}
