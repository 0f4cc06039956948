/*
 * Runs one of several actions for a saved merged PDF, chosen by the integer passed at
 * construction. Every branch except the last first picks the file's current path, and where needed
 * its name: the renamed values when activity.isRenamed is true, otherwise the original ones. Type
 * 0 opens the viewer and records the file as a document. Type 1 shares it through a chooser, 2
 * opens a rename dialog, 3 sends it to WhatsApp or opens its Play Store page, and 4 shows file
 * details. Any other value returns to MainActivity.
 */
package app.pdf.listeners

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import app.clicks.ClearTextListener
import app.clicks.DismissListener
import app.clicks.PdfDialogClickListener
import app.dispatch.TaskRunnable
import app.model.PdfFileModel
import app.render.ViewerState
import app.utils.DialogUtils
import app.utils.formatFileSize

import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.merge.SavedMergedFileActivity
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity

import java.io.File
import java.text.SimpleDateFormat

/**
 * The type is fixed for the listener's lifetime, so each button needs its own instance, and every
 * click on that button runs the same branch.
 */
class SavedFileActionListener(private val activity: SavedMergedFileActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val path: String
                val name: String

                // The renamed fields are read only once the rename flag is set, so the viewer gets
                // the file's current location and title.
                if (!activity.isRenamed) {
                    name = activity.fileName
                    path = activity.filePath
                } else {
                    name = activity.fileNameAfterRename
                    path = activity.filePathAfterRename
                }
                val intent = Intent(activity, PdfViewActivity::class.java)
                intent.putExtra("path", path)
                intent.putExtra("title", name)
                intent.putExtra("from", "SavedFileActivity")

                activity.startActivity(intent)
                // finishAffinity closes this activity and those below it in the task, but
                // finishing does not stop this method, so the bookkeeping below still runs in this
                // click.
                activity.finishAffinity()


                val file = File(path)
                val length = file.length()
                val documentId = ViewerState.count
                val currentTime = System.currentTimeMillis() // Get the current date and time
                val pref = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                // The sorting number comes from a counter stored in the "Prefs" preferences, which
                // is 0 when absent, so the first recorded document gets 1 and the next gets 2.
                val num = pref.getInt("num", 0)
                val newNum = num + 1


                val pdfFileModel = PdfFileModel(
                    id = documentId,
                    title = name,
                    path = path,
                    dateAdded = currentTime,
                    size = length,
                    isFavourite = false,
                    sortingNumber = newNum,
                    isLocked = false
                )


                activity.viewModel.insertDocument(pdfFileModel)

                val editor = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit()
                // The counter is written back with apply() only after the insert call, so the next
                // document gets newNum + 1.
                editor.putInt("num", newNum).apply()

            }

            1 -> {
                val path: String

                if (!activity.isRenamed) {
                    path = activity.filePath
                } else {
                    path = activity.filePathAfterRename
                }
                // FileProvider turns the file path into a content URI under this authority, and
                // throws IllegalArgumentException if the path lies outside the provider's
                // configured roots.
                val photoURI = FileProvider.getUriForFile(
                    activity, "com.cc.pdfreader.pdfviewer.provider", File(path)
                )
                val shareIntent = Intent()
                shareIntent.apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, photoURI)
                    // The read grant lets whichever app the user picks open the content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    type = "application/pdf"
                }
                activity.startActivity(Intent.createChooser(shareIntent, "Share using"))

            }

            2 -> {
                val path: String
                val name: String


                if (!activity.isRenamed) {
                    name = activity.fileName
                    path = activity.filePath
                } else {
                    name = activity.fileNameAfterRename
                    path = activity.filePathAfterRename
                }
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // With cancel disabled, neither back nor an outside touch closes the dialog, so
                // closing depends on the dialog's own buttons.
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_rename)

                val window: Window? = DialogUtils.setupDialogWindow(dialog.window, 0, dialog)

                // Set custom width (90% of screen width)
                val layoutParams = window?.attributes
                val screenWidth = activity.resources.displayMetrics.widthPixels
                // Example: a 1080 px wide screen gives a dialog 972 px wide.
                layoutParams?.width = (screenWidth * 0.90).toInt()
                window?.attributes = layoutParams

                val btncancel = dialog.findViewById<RelativeLayout>(R.id.rename_cancel)
                val btnrename = dialog.findViewById<RelativeLayout>(R.id.rename)
                val edtname = dialog.findViewById<EditText>(R.id.edt_name)
                val cross = dialog.findViewById<ImageView>(R.id.ic_Cross)
                cross.setOnClickListener(ClearTextListener(edtname, 2))

                edtname.requestFocus()
                // This runs through the view's message queue 150 ms after focus is requested, not
                // immediately.
                edtname.postDelayed(TaskRunnable(activity, 7, edtname), 150)
                edtname.setText(name)
                // Places the cursor after the prefilled name so the user can edit from its end.
                edtname.setSelection(edtname.text.length)
                // The rename handler gets the path that is current at the time the dialog opens,
                // which is the one to be renamed.
                btnrename.setOnClickListener(
                    PdfDialogClickListener(
                        activity,
                        edtname,
                        dialog, path, 1
                    )
                )
                btncancel.setOnClickListener(DismissListener(dialog, 5))
                // The animations are attached to the window's decor view before show() makes it
                // visible.
                dialog.window?.decorView?.let { activity.scaleIn(it); activity.fadeIn(it) }
                dialog.show()

            }

            3 -> {
                val path: String

                if (!activity.isRenamed) {
                    path = activity.filePath
                } else {
                    path = activity.filePathAfterRename
                }
                val pm = activity.packageManager
                // getApplicationInfo throws NameNotFoundException when the package cannot be
                // found, and that exception is turned into false.
                val whatsappInstalled = try {
                    pm.getApplicationInfo("com.whatsapp", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }

                if (whatsappInstalled) {
                    // Get URI for the PDF
                    val uri = FileProvider.getUriForFile(
                        activity,
                        "${activity.packageName}.provider",
                        File(path)
                    )
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "application/pdf"
                    // Setting the package sends the intent straight to WhatsApp, with no chooser.
                    sendIntent.setPackage("com.whatsapp") // Directly target WhatsApp
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    // A failed start is shown as a toast with the exception's message instead of
                    // crashing the click.
                    try {
                        activity.startActivity(sendIntent)
                    } catch (e: Exception) {
                        Toast.makeText(activity, "Error: ${e.localizedMessage}", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    // Open Play Store if WhatsApp is not installed
                    val uri = Uri.parse("market://details?id=com.whatsapp")
                    // The market: scheme needs an app that handles it, and if none does, the start
                    // fails and the catch below shows a toast.
                    val playStoreIntent = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        activity.startActivity(playStoreIntent)
                    } catch (e: Exception) {
                        Toast.makeText(activity, "Error: ${e.localizedMessage}", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

            }

            4 -> {
                val path: String

                if (!activity.isRenamed) {
                    path = activity.filePath
                } else {
                    path = activity.filePathAfterRename
                }
                val dialog = Dialog(activity)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_info)

                val window: Window? = DialogUtils.setupDialogWindow(dialog.window, 0, dialog)

                // Set custom width (90% of screen width)
                val layoutParams = window?.attributes
                val screenWidth = activity.resources.displayMetrics.widthPixels
                layoutParams?.width = (screenWidth * 0.90).toInt()
                window?.attributes = layoutParams

                val file = File(path)
                val size = file.length().formatFileSize()
                // The pattern gives an abbreviated month, the day, a four-digit year, two spaces,
                // then 12-hour time with an AM/PM marker.
                val sdf = SimpleDateFormat("MMM-dd-yyyy  hh:mm a")
                val formattedDate = DialogUtils.formatDate(file, sdf)

                val name = dialog.findViewById<TextView>(R.id.name_txt)
                val pathtxt = dialog.findViewById<TextView>(R.id.path_txt)
                val date = dialog.findViewById<TextView>(R.id.date_txt)
                val sizetxt = dialog.findViewById<TextView>(R.id.size_txt)
                val button = dialog.findViewById<LinearLayout>(R.id.ok)


                pathtxt.text = file.path
                // Drops everything from the last dot on, so "report.pdf" is shown as "report".
                name.text = file.nameWithoutExtension
                sizetxt.text = size
                date.text = formattedDate

                button.setOnClickListener(DismissListener(dialog, 4))

                dialog.window?.decorView?.let { activity.scaleIn(it); activity.fadeIn(it) }
                dialog.show()

            }

            else -> {
                // Unlike type 0, this finishes only this activity after starting MainActivity.
                activity.startActivity(
                    Intent(
                        activity, MainActivity::class.java
                    )
                )
                activity.finish()
            }
        }
    }
}
