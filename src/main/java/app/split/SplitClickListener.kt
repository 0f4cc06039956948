/*
 * Guards the split step. An empty ViewerState.recentFiles stops the click with a toast; otherwise
 * SplitPdfActivity starts with the picker's path as its only extra.
 */
package app.split

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.render.ViewerState
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.split.SelectPagesActivity
import com.cc.pdfreader.pdfviewer.activities.split.SplitPdfActivity

/**
 * The page picker's split button: opens SplitPdfActivity for the chosen pages (ViewerState
 * recentFiles and bookmarks); with none chosen it says so.
 */
class SplitClickListener(private val activity: SelectPagesActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (ViewerState.recentFiles.isEmpty()) {
            Toast.makeText(activity, activity.resources.getString(R.string.please_select_pages), Toast.LENGTH_SHORT).show()
            return
        }
        // The chosen pages are not put in the intent; only the file path travels with it.
        activity.startActivity(Intent(activity, SplitPdfActivity::class.java).putExtra("path", activity.path))
    }
}
