/*
 * Turns a tap on the PDF viewer's toolbar or option panels into one action, picked by the integer
 * mode given at construction. Every branch except mode 0 logs an analytics event, then works
 * directly on the activity's view binding, shared preferences and file path. Modes 1, 8, 9 and the
 * fallback save a display setting and then reload the document through loadPdf. Modes 4 and 5
 * switch between the two option panels, 2 and 3 share or print the file, 6 opens a go-to-page
 * dialog and 7 starts a page-by-page screen. A tool is highlighted by setting its button's
 * isSelected and colouring its label theme_color, and un-highlighted with false and text_Color.
 */
package app.listeners

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import app.adapters.PdfPrintAdapter
import androidx.core.content.ContextCompat as ColorHelper
import app.thumbnail.Analytics
import com.cc.pdfreader.pdfviewer.R.id as AppViewIds
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.ui.PageByPageViewActivity
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity
import com.google.android.material.snackbar.Snackbar
import java.io.File

/**
 * One instance is created per clickable view, and mode fixes which branch its clicks run. Modes 0
 * to 9 have their own branches; any other value falls to the else branch, which turns night mode
 * on.
 */
class ViewModeMenuListener(private val activity: PdfViewActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
       when(mode){
           0 -> {
               // Mode 0 only delegates to the activity's back handling and logs nothing.
               activity.handleBackPress()
           }
           1 -> {
               Analytics.logEvent(activity, "light_PdfViewActivity")
               // The flag is committed before loadPdf is called below, so the stored value is
               // already written when the document reloads. Mode 5 reads this same key to decide
               // which mode button to highlight.
               activity.sharedPrefs.editor.putBoolean("is_night_mode", false)
               activity.sharedPrefs.editor.commit()
               activity.binding.apply {
                   viewModeLayout.visibility = View.GONE
                   viewModeToolButton.isSelected = false
                   viewModeToolText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
                   // The reload runs inside the apply block, after the panel is closed and before
                   // the light and night buttons are updated.
                   activity.loadPdf(0, activity.filePath)
                   lightModeButton.isSelected = true
                   lightModeText.setTextColor(
                       ColorHelper.getColor(
                           activity,
                           R.color.theme_color
                       ))
                   nightModeButton.isSelected = false
                   nightModeText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
               }
           }
           2 -> {
               Analytics.logEvent(activity, "Main_Tools_Shre")
               // FileProvider throws IllegalArgumentException if this authority does not match a
               // declared provider or the path lies outside its configured roots. Nothing here
               // catches it, so the exception leaves onClick.
               val uri: Uri = FileProvider.getUriForFile(
                   activity, "com.cc.pdfreader.pdfviewer.provider", File(activity.filePath)
               )
               val intent = Intent()
               intent.action = Intent.ACTION_SEND
               intent.putExtra(Intent.EXTRA_STREAM, uri)
               // Without this flag the receiving app could not open the content URI, since the
               // file is shared by URI rather than by path.
               intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
               intent.type="application/pdf"
               // Wrapping in createChooser makes the app picker appear every time, even if the
               // user set a default handler.
               activity.startActivity(Intent.createChooser(intent, "Share using"))
           }
           3 -> {
               Analytics.logEvent(activity, "Main_Tools_Prnt")
               val path = activity.filePath
               val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
               // Only building the adapter and submitting the job are guarded. Any exception there
               // is printed and replaced by the page_printing_failed message, and the viewer stays
               // as it was.
               try {
                   val printAdapter = PdfPrintAdapter(path)
                   printManager.print("Document", printAdapter, PrintAttributes.Builder().build())

               } catch (e: Exception) {
                   e.printStackTrace()
                   val message =
                       activity.resources.getString(
                           R.string.page_printing_failed
                       )
                   app.utils.MessageUtils.showMessage(activity, message)
               }
           }
           4 -> {
               Analytics.logEvent(activity, "Main_Tools_View")

               activity.binding.apply {
                   // Showing one panel always hides the other, so at most one of the two option
                   // panels is open after this branch.
                   viewOptionsLayout.visibility = View.VISIBLE
                   viewModeLayout.visibility = View.GONE

               // The saved orientation, which defaults to false, decides which orientation button
               // is highlighted. For example, with no value saved yet, the vertical button is
               // marked.
               if (activity.sharedPrefs.prefs.getBoolean("is_horizontal_view", false)) {
                   horizontalButton.isSelected = true
                   horizontalText.setTextColor(
                       ColorHelper.getColor(
                           activity,
                           R.color.theme_color
                       ))
               } else {
                   verticalButton.isSelected = true
                   verticalText.setTextColor(ColorHelper.getColor(activity,R.color.theme_color))
               }

               // The view tool becomes the active tool, and the other three tool buttons are reset
               // to the unselected look.
               viewToolButton.isSelected = true
               viewToolText.setTextColor(ColorHelper.getColor(activity,R.color.theme_color))
               viewModeToolButton.isSelected = false
               viewModeToolText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
               gotoTool.isSelected = false
               gotoText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
               pageByPageTool.isSelected = false
               pageByPageText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
               }

           }
           5 -> {
               Analytics.logEvent(activity, "Main_Tools_Viewmode")

               activity.binding.apply {
                   viewOptionsLayout.visibility = View.GONE
                   viewModeLayout.visibility = View.VISIBLE

               // This mirrors mode 4 for the light and night pair: a missing is_night_mode value
               // means light mode is highlighted.
               if (activity.sharedPrefs.prefs.getBoolean("is_night_mode", false)) {
                   nightModeButton.isSelected = true
                   nightModeText.setTextColor(
                       ColorHelper.getColor(
                           activity,
                           R.color.theme_color
                       ))
               } else {
                   lightModeButton.isSelected = true
                   lightModeText.setTextColor(
                       ColorHelper.getColor(
                           activity,
                           R.color.theme_color
                       ))
               }
               viewModeToolButton.isSelected = true
               viewModeToolText.setTextColor(
                   ColorHelper.getColor(
                       activity,
                       R.color.theme_color
                   ))

               viewToolButton.isSelected = false
               viewToolText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
               gotoTool.isSelected = false
               gotoText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
               pageByPageTool.isSelected = false
               pageByPageText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
           }
           }
           6 -> {
               Analytics.logEvent(activity, "Main_Tools_Goto")

               activity.binding.apply {
                   // Opening the dialog first closes whichever option panel is open, so no panel
                   // stays behind it.
                   if (viewModeLayout.visibility == View.VISIBLE || viewOptionsLayout.visibility == View.VISIBLE) {
                       viewOptionsLayout.visibility = View.GONE
                       viewModeLayout.visibility = View.GONE
                   }

                   gotoTool.isSelected = true
                   gotoText.setTextColor(ColorHelper.getColor(activity,R.color.theme_color))
                   viewModeToolButton.isSelected = false
                   viewModeToolText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
                   viewToolButton.isSelected = false
                   viewToolText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
                   pageByPageTool.isSelected = false
                   pageByPageText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
               }

               // The go-to-page dialog is built fresh on each tap. It has no title bar, and its
               // window is sized to the screen width.
               val dialog = Dialog(activity)
               dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
               dialog.setContentView(R.layout.dialog_gotopage)
               // A transparent window background lets the layout's own background show. The !!
               // throws if the dialog has no window.
               dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
               // Back presses and taps outside do not dismiss the dialog, so it closes only
               // through its own buttons.
               dialog.setCancelable(false)

               val layoutParams = dialog.window?.attributes
               val sWidth = activity.resources.displayMetrics.widthPixels
               // The width is 90 percent of the screen, truncated. For example, a 1080 px screen
               // gives (1080 × 0.90) = 972 px.
               layoutParams?.width = (sWidth.toDouble() * 0.90).toInt()
               dialog.window?.attributes = layoutParams

               val confBtn = dialog.findViewById<RelativeLayout>(AppViewIds.jump)
               val canBtn = dialog.findViewById<RelativeLayout>(AppViewIds.jump_cancel)
               val textInput = dialog.findViewById<EditText>(AppViewIds.jump_edt)
               textInput.requestFocus()
               // The keyboard request is delayed 150 ms, so it runs after dialog.show() below has
               // put the input field on screen.
               textInput.postDelayed(
                   KeyboardShowRunnable(activity, textInput, 1),
                   150
               )
               // The cancel and confirm buttons each get a listener that receives the dialog, so
               // either can close it. The confirm listener also receives the input field to read
               // the typed page.
               canBtn.setOnClickListener(DialogClickListener(dialog, activity, 1))
               confBtn.setOnClickListener(
                   GoToDialogClickListener(textInput, activity, dialog, 1)
               )
               // The scale and fade animations are set up on the decor view before show(), so they
               // play as the dialog appears.
               dialog.window?.decorView?.apply { activity.scaleIn(this); activity.fadeIn(this) }
               dialog.show()
           }
           7 -> {
               Analytics.logEvent(activity, "Main_Tools_PbyP")

               // Like mode 6, this closes any open panel and marks page-by-page as the active tool
               // before deciding whether the new screen can open.
               activity.binding.apply {
                   if (viewModeLayout.visibility == View.VISIBLE || viewOptionsLayout.visibility == View.VISIBLE) {
                       viewOptionsLayout.visibility = View.GONE
                       viewModeLayout.visibility = View.GONE
                   }
                   pageByPageTool.isSelected = true
                   pageByPageText.setTextColor(ColorHelper.getColor(activity,R.color.theme_color))
                   gotoTool.isSelected = false
                   gotoText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
                   viewModeToolButton.isSelected = false
                   viewModeToolText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
                   viewToolButton.isSelected = false
                   viewToolText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
               }

               // passwordDialogShown decides between two outcomes. If it is false, the
               // page-by-page screen starts. If it is true, only a snackbar is shown.
               if (!activity.passwordDialogShown) {
                   val intent =
                       Intent(
                           activity, PageByPageViewActivity::class.java
                       )
                   // The new screen receives the page count from lastPage, the page currently
                   // visible in pdfView, and the file's path and name as extras.
                   intent.putExtra("total_pages", activity.lastPage)
                   intent.putExtra("current_page", activity.binding.pdfView.currentPage)
                   intent.putExtra("path", activity.filePath)
                   intent.putExtra("file_Name", activity.fileName)
                   activity.startActivity(intent)
               }
               // An encrypted file gets the snackbar on this activity's anchor view; no new screen is
               // started.
               if (activity.passwordDialogShown) {
                   val message =
                       activity.resources.getString(
                           R.string.encrypted_files_can_t_open_in_page_by_page_view
                       )
                   Snackbar.make(activity.binding.anchorView, message, Snackbar.LENGTH_LONG).show()
               }
           }
           8 -> {
               // Mode 8 works like mode 1 but for orientation. It commits is_horizontal_view as
               // true, closes the view options panel, reloads, and marks horizontal over vertical.
               Analytics.logEvent(activity, "horizontal_PdfViewActivity")
               activity.sharedPrefs.editor.putBoolean("is_horizontal_view", true)
               activity.sharedPrefs.editor.commit()
               activity.binding.apply {
                   viewOptionsLayout.visibility = View.GONE
                   viewToolButton.isSelected = false
                   viewToolText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
                   activity.loadPdf(0, activity.filePath)
                   horizontalButton.isSelected = true
                   horizontalText.setTextColor(
                       ColorHelper.getColor(
                           activity,
                           R.color.theme_color
                       ))
                   verticalButton.isSelected = false
                   verticalText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
               }
           }
           // This is the counterpart of mode 8. It stores false, reloads, and highlights the
           // vertical button.
           9 -> {
               Analytics.logEvent(activity, "vertical_PdfViewActivity")
               activity.sharedPrefs.editor.putBoolean("is_horizontal_view", false)
               activity.sharedPrefs.editor.commit()
               activity.binding.apply {
                   viewOptionsLayout.visibility = View.GONE
                   viewToolButton.isSelected = false
                   viewToolText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
                   activity.loadPdf(0, activity.filePath)
                   verticalButton.isSelected = true
                   verticalText.setTextColor(ColorHelper.getColor(activity,R.color.theme_color))
                   horizontalButton.isSelected = false
                   horizontalText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
               }
           }
           else -> {
               // The fallback branch is the night-mode counterpart of mode 1. It commits
               // is_night_mode as true before the reload and highlights the night button over the
               // light one.
               Analytics.logEvent(activity, "dark_PdfViewActivity")
               activity.sharedPrefs.editor.putBoolean("is_night_mode", true)
               activity.sharedPrefs.editor.commit()
               activity.binding.apply {
                   viewModeLayout.visibility = View.GONE
                   viewModeToolButton.isSelected = false
                   viewModeToolText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
                   activity.loadPdf(0, activity.filePath)
                   nightModeButton.isSelected = true
                   nightModeText.setTextColor(ColorHelper.getColor(activity,R.color.theme_color))
                   lightModeButton.isSelected = false
                   lightModeText.setTextColor(ColorHelper.getColor(activity,R.color.text_Color))
               }
           }

       }
    }
}
