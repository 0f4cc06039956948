/*
 * Handles clicks on SaveSplitFileActivity's controls, using the action number fixed at
 * construction to pick one branch. Actions 0 to 2 read activity.filePath and fileName. Every later
 * action first chooses between the singleFile fields and their AfterRename counterparts according
 * to activity.renamed. Depending on the branch, the click returns home, opens the viewer, shares
 * the file, shows a rename or info dialog, or sends the file to one specific app (or its store
 * page). The last branch opens the viewer and records the file through the activity's view model,
 * numbering it with a counter kept in shared preferences.
 */
package app.split

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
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
import com.cc.pdfreader.pdfviewer.activities.split.SaveSplitFileActivity
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity

import app.clicks.ClearTextListener
import app.clicks.DismissListener
import app.clicks.PdfDialogClickListener
import app.dispatch.TaskRunnable
import app.render.FavoritesStore

import app.utils.DialogUtils
import app.model.PdfFileModel

import java.io.File
import java.text.SimpleDateFormat

class SaveSplitFileClickListener(private val activity: SaveSplitFileActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any value other than 0 to 6, such as 7 or -1, falls through to the else branch.
        when(action){
            0->{
                activity.startActivity ( Intent ( activity , MainActivity::class.java ) )
                // finish removes this screen, so pressing back from MainActivity does not return
                // here.
                activity.finish()
            }
            1->{
                val filePath = activity.filePath
                val fileName = activity.fileName

                val intent = Intent(activity,PdfViewActivity::class.java)
                // These three extras match the ones the else branch sends, but here the path and
                // title come from filePath and fileName rather than the single-file fields.
                intent.putExtra("path", filePath)
                intent.putExtra("title", fileName)
                intent.putExtra("from","SavedFileActivity")

                activity.startActivity(intent)
            }
            2 -> {
                val filePath = activity.filePath
                activity.shareFile( filePath)
            }
            3->{
                val fileName : String
                val filePath : String
                // Once renamed is true, the AfterRename fields are used, so the dialog shows the
                // current name and not the name the file was saved with.
                if (!activity.renamed){
                    fileName = activity.singleFileName
                    filePath = activity.singleFilePath
                }else{
                    fileName = activity.singleFileNameAfterRename
                    filePath = activity.singleFilePathAfterRename
                }
                val nm = Dialog(activity)
                nm.requestWindowFeature(Window.FEATURE_NO_TITLE)
                nm.setCancelable(false)
                nm.setContentView(R.layout.dialog_rename)
                val window: Window? = DialogUtils.prepareWindow(nm.window , 0 , nm)
                val layoutParams: WindowManager.LayoutParams? = window?.attributes
                // The dialog is 90% of the screen width, so a 1080-pixel-wide display gives 972
                // pixels.
                layoutParams?.width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                window?.attributes = layoutParams
                val rename_cancel: RelativeLayout = nm.findViewById(R.id.rename_cancel)
                val rename: RelativeLayout = nm.findViewById(R.id.rename)
                val edtName: EditText = nm.findViewById(R.id.edt_name)

                val icCross : ImageView =  nm.findViewById(R.id.ic_Cross)

                icCross.setOnClickListener(ClearTextListener ( edtName , 3 ))

                edtName.requestFocus()
                edtName.postDelayed(TaskRunnable(activity, 8, edtName), 150L)
                edtName.setText(fileName)
                // Placing the selection at the text length puts the cursor after the last
                // character of the prefilled name.
                edtName.setSelection(edtName.text.length)

                rename.setOnClickListener(PdfDialogClickListener ( activity,edtName ,nm,filePath, 2))
                rename_cancel.setOnClickListener(DismissListener ( nm , 6 ))
                // Fullscreen flags are applied to the decor view before show, so the dialog does
                // not bring back the system bars.
                nm.window?.decorView?.let {
                    activity.applyFullscreenFlags(it)
                    activity.hideSystemUi(it)

                }
                nm.show()


            }
            4->{
                val filePath: String
                if (!activity.renamed){
                    filePath = activity.singleFilePath
                }else {
                    filePath = activity.singleFilePathAfterRename
                }
                // getApplicationInfo throws NameNotFoundException when the package is not
                // installed, and that exception is turned into false here.
                val isWhatsappInstalled = try {
                    activity.packageManager.getApplicationInfo("com.whatsapp", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }

                if (isWhatsappInstalled) {
                    val file = File(filePath)
                    // The file is shared as a content URI from FileProvider. The authority must be
                    // the package name plus ".provider", matching the provider the app declares.
                    val uri  = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)


                    val sendIntent = Intent(Intent.ACTION_SEND)

                        sendIntent.type = "application/pdf"


                    // setPackage limits delivery to that one app, so no chooser appears.
                    sendIntent.setPackage("com.whatsapp")
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri)

                    try {
                        // If no activity can take the intent, startActivity throws, and the
                        // message is shown in a toast instead of crashing.
                        activity.startActivity(sendIntent)
                    } catch (e: Exception) {
                        Toast.makeText(activity, "Error: " + e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // The store-details URI only works if some installed app handles the market
                    // scheme. Otherwise the catch below shows a toast.
                    val uri = Uri.parse("market://details?id=com.whatsapp")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)

                    try {
                        activity.startActivity(goToMarket)
                    } catch (e: Exception) {
                        Toast.makeText(activity, "Error: " + e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }

            }
            5->{
                val filePath : String

                if (!activity.renamed){
                    filePath = activity.singleFilePath
                }else {
                    filePath = activity.singleFilePathAfterRename
                }
                val dialog = Dialog(activity)
                dialog.setCancelable(false)

                dialog.setContentView(R.layout.dialog_info)
                val window: Window? = DialogUtils.prepareWindow(dialog.window , 0 , dialog)
                val layoutParams: WindowManager.LayoutParams? = window?.attributes
                layoutParams?.width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                window?.attributes = layoutParams
                val file = File(filePath)
                // File.length returns 0 for a missing file, so the dialog can still open and show
                // a zero size.
                val size = FavoritesStore.formatFileSize(file.length())
                // The pattern gives a short month name, then day and year, two spaces, and a
                // 12-hour time with an AM/PM marker, all in the default locale.
                val dateFormat = SimpleDateFormat("MMM-dd-yyyy  hh:mm a")
                val dateModified = DialogUtils.formatLastModified(file, dateFormat)

                val nameTxt = dialog.findViewById<TextView>(R.id.name_txt)
                val pathTxt = dialog.findViewById<TextView>(R.id.path_txt)
                val date = dialog.findViewById<TextView>(R.id.date_txt)
                val sizeTxt = dialog.findViewById<TextView>(R.id.size_txt)
                val ok = dialog.findViewById<LinearLayout>(R.id.ok)
                pathTxt.setText(file.path)
                // Only the name without its extension is shown, so part1.pdf appears as part1.
                nameTxt.setText(file.nameWithoutExtension)
                sizeTxt.setText(size)
                date.setText(dateModified)

                ok.setOnClickListener(DismissListener ( dialog , 7 ))
                dialog.window?.decorView?.let {
                    activity.applyFullscreenFlags(it)
                    activity.hideSystemUi(it)
                }
                dialog.show()


            }
            6->{
                val filePath: String
                if (!activity.renamed) {
                    filePath = activity.singleFilePath
                } else {
                    filePath = activity.singleFilePathAfterRename
                }
                activity.shareFile( filePath)

            }
            else->{
                val filePath : String
                val fileName : String

                if (!activity.renamed){
                    filePath = activity.singleFilePath
                    fileName = activity.singleFileName
                }else {
                    filePath = activity.singleFilePathAfterRename
                    fileName = activity.singleFileNameAfterRename
                }

                // The viewer is started before the record is written, so the file opens even
                // though the insert happens afterwards.
                val intent = Intent(activity, PdfViewActivity::class.java)
                intent.putExtra("path", filePath)
                intent.putExtra("title", fileName)
                intent.putExtra("from", "SavedFileActivity")

                activity.startActivity(intent)

                val file = File(filePath)

                val size = file.length()


                    val defaultSharedPreferences: SharedPreferences =
                        activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE)


                val defaultSharedPreferencesEditor: SharedPreferences.Editor =
                    defaultSharedPreferences.edit()
                // The counter starts from 0 when nothing is stored, so the first record gets 1. If
                // 4 is stored, the next record gets 5.
                val num =
                    defaultSharedPreferences.getInt("num", 0) + 1
                // The id is the path's hashCode, so saving the same path again produces the same
                // id.
                val pdf = PdfFileModel(
                    filePath.hashCode(), fileName, filePath,
                    System.currentTimeMillis(), size, false, num, false
                )

                activity.viewModel.insertDocument(pdf)

                defaultSharedPreferencesEditor.putInt("num", num)
                // apply writes the new counter in the background after the insert has been
                // requested.
                defaultSharedPreferencesEditor.apply()

            }
        }

    }


}
