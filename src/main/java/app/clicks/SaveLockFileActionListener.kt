/*
 * Dispatches clicks on a saved PDF's screen according to the from code fixed at construction: 0
 * opens the file in the viewer and records it in the document store, 1 and 2 share it as a content
 * URI, 3 shows a rename dialog, 4 shows a file-info dialog, and any other value returns to the
 * main screen. Each branch first picks the current path from the activity, switching to the
 * post-rename fields once isRenamed is set, so a listener created before a rename still acts on
 * the renamed file. Within this listener, the counter stored under "num" in the Prefs preferences
 * is read and written only by branch 0.
 */
package app.clicks

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.lock.SaveLockFileActivity
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity

import app.model.PdfFileModel
import app.dispatch.TaskRunnable
import app.utils.DialogUtils.configureWindow
import app.utils.DialogUtils.formatDate
import app.render.ViewerState
import app.render.FavoritesStore.formatFileSize


import java.io.File
import java.text.SimpleDateFormat

/**
 * One instance is meant per clickable control; from alone selects the action, and v is never read,
 * so the same action runs whichever view fires.
 */
class SaveLockFileActionListener(val activity: SaveLockFileActivity, val from: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (from) {
            0 -> {
                var path: String

                var fileName: String
                // Without this check the viewer would be opened with the pre-rename path and title
                // after a rename.
                if (!activity.isRenamed) {
                    path = activity.filePath
                    fileName = activity.fileName
                } else {
                    path = activity.filePathAfterRename
                    fileName = activity.fileNameAfterRename
                }
                val intent = Intent(activity, PdfViewActivity::class.java)
                intent.putExtra("path", path)
                intent.putExtra("title", fileName)
                intent.putExtra("from", "SavedFileActivity")
                activity.startActivity(intent)
                // File.length returns 0 for a missing path instead of throwing, so a stale path
                // records a zero size.
                val fileSize: Long = File(path).length()
                // Read from the shared ViewerState at click time, not from the viewer just
                // launched, because startActivity returns before that activity runs.
                val pageNo: Int = ViewerState.index
                val dateTime = System.currentTimeMillis()
                val sharedPrefs = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                // Counter example: if "num" holds 4, n is 5, which goes into the record and is
                // written back, so the next open gets 6; an absent key reads as 0 and gives 1.
                val number = sharedPrefs.getInt("num", 0)
                val n = number + 1
                val pdfFileModel = PdfFileModel(
                    pageNo,
                    fileName,
                    path,
                    dateTime,
                    fileSize,
                    false,
                    n,
                    true
                )
                activity.viewModel.insertDocument(pdfFileModel)
                val sharedPref = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next getInt already sees n.
                with(sharedPref.edit()) {
                    putInt("num", n)
                    apply()
                }
            }

            else -> if (from == 1) {
                var path: String?
                if (!activity.isRenamed) {
                    path = activity.filePath
                } else {
                    path = activity.filePathAfterRename
                }
                // FileProvider exposes the file through a content URI under this fixed authority;
                // it throws IllegalArgumentException if the path lies outside the provider's
                // configured roots.
                val uri: Uri = FileProvider.getUriForFile(
                    activity, "com.cc.pdfreader.pdfviewer.provider", File(
                        path
                    )
                )
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // The read grant lets whichever app is picked in the chooser open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "application/pdf"
                activity.startActivity(Intent.createChooser(intent, "Share using"))
            } else if (from == 2) {
                var path: String?
                if (!activity.isRenamed) {
                    path = activity.filePath
                } else {
                    path = activity.filePathAfterRename
                }
                val pm = activity.getPackageManager()
                var appInstalled: Boolean
                try {
                    // getApplicationInfo throws NameNotFoundException when the package is absent;
                    // that exception is the installed check.
                    pm.getApplicationInfo("com.whatsapp", 0)
                    appInstalled = true
                } catch (e: PackageManager.NameNotFoundException) {
                    appInstalled = false
                }
                if (appInstalled) {
                    // This authority is built from packageName, so it equals the literal used in
                    // branch 1 only while the package name matches it.
                    val uris = FileProvider.getUriForFile(
                        activity, activity.packageName + ".provider", File(
                            path
                        )
                    )
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "application/pdf"
                    // setPackage sends the intent straight to that one app, so no chooser appears;
                    // a launch failure is caught and shown as a toast.
                    share.setPackage("com.whatsapp")
                    share.putExtra(Intent.EXTRA_STREAM, uris)
                    try {
                        activity.startActivity(share)
                    } catch (e1: Exception) {
                        Toast.makeText(
                            activity,
                            "Error: " + e1.localizedMessage,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else {
                    // With the app absent, the market scheme asks a store app to show its listing;
                    // if none handles it, the resulting exception is caught below.
                    val uri1: Uri = Uri.parse("market://details?id=com.whatsapp")
                    val toInstall = Intent(Intent.ACTION_VIEW, uri1)
                    try {
                        activity.startActivity(toInstall)
                    } catch (e1: Exception) {
                        Toast.makeText(
                            activity,
                            "Error: " + e1.localizedMessage,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            } else if (from == 3) {
                var fileName: String
                var path: String
                if (!activity.isRenamed) {
                    fileName = activity.fileName
                    path = activity.filePath
                } else {
                    fileName = activity.fileNameAfterRename
                    path = activity.filePathAfterRename
                }
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Not cancelable, so back presses and outside taps leave the dialog open; the
                // cancel control is the dismiss path wired here.
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_rename)
                val window = configureWindow(dialog.window, 0, dialog)
                val lp: WindowManager.LayoutParams? = window?.attributes
                val displayM: DisplayMetrics = activity.getResources().getDisplayMetrics()
                val width: Int = displayM.widthPixels
                // Width example: on a 1080 px wide screen the dialog becomes (1080 * 0.9).toInt()
                // = 972 px; the safe calls skip sizing when the window is null.
                lp?.width = (width * 0.9).toInt()
                window?.setAttributes(lp)

                val cancel: RelativeLayout = dialog.findViewById(R.id.rename_cancel)
                val rename: RelativeLayout = dialog.findViewById(R.id.rename)
                val etName: EditText = dialog.findViewById(R.id.edt_name)
                val cross: ImageView = dialog.findViewById(R.id.ic_Cross)
                cross.setOnClickListener(ClearTextListener(etName, 0))
                etName.requestFocus()


                // Runs 150 ms later, after this handler has returned and dialog.show has been
                // called.
                etName.postDelayed(TaskRunnable(activity,5,etName), 150)

                etName.setText(fileName)
                // Puts the cursor after the prefilled name, e.g. at position 6 for "report".
                etName.setSelection(etName.getText().length)
                // The path captured here is fixed for this dialog, even if the activity's fields
                // change while it is open.
                rename.setOnClickListener(
                    PdfDialogClickListener(
                        activity,
                        etName,
                        dialog,
                        path,
                        0
                    )
                )
                cancel.setOnClickListener(DismissListener(dialog, 0))
                // System UI hiding and the fade are applied to the decor view before show, so the
                // dialog first appears already styled.
                dialog.window?.decorView?.let {
                    activity.hideSystemUi(it)
                    activity.fadeIn(it)
                }
                dialog.show()



            } else if (from == 4) {
                var path: String
                if (!activity.isRenamed) {
                    path = activity.filePath
                } else {
                    path = activity.filePathAfterRename
                }
                val info = Dialog(activity)
                info.setCancelable(false)
                info.setContentView(R.layout.dialog_info)
                val window = configureWindow(info.window, 0, info)
                val lp: WindowManager.LayoutParams? = window?.attributes
                val displayM: DisplayMetrics = activity.getResources().getDisplayMetrics()
                val width: Int = displayM.widthPixels
                lp?.width = (width * 0.9).toInt()
                window?.setAttributes(lp)

                // length and the formatted date are read from the file system each time the dialog
                // opens, so they reflect the file's current state.
                val log = File(path)
                val size: String = formatFileSize(log.length())
                // The pattern uses a 12-hour clock with an AM/PM marker and two spaces between
                // date and time, formatted in the default locale.
                val lastModified: String = formatDate(log, SimpleDateFormat("MMM-dd-yyyy  hh:mm a"))

                val namee: TextView = info.findViewById(R.id.name_txt)
                val pathh: TextView = info.findViewById(R.id.path_txt)
                val datee: TextView = info.findViewById(R.id.date_txt)
                val sizee: TextView = info.findViewById(R.id.size_txt)
                val ok: LinearLayout = info.findViewById(R.id.ok)
                // Shows the full path but the name without its extension, e.g. /docs/a.pdf
                // displays as "a".
                pathh.setText(log.path)
                namee.setText(log.nameWithoutExtension)
                sizee.setText(size)
                datee.setText(lastModified)
                ok.setOnClickListener(DismissListener(info, 1))

                info.window?.decorView?.let {
                    activity.hideSystemUi(it)
                    activity.fadeIn(it)
                }
                info.show()
            } else {
                // Any other from value, including negatives, opens MainActivity and finishes this
                // screen, so back does not return here.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }

}
