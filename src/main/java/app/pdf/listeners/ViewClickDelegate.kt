/*
 * Routes a click by the action number fixed at construction. owner and target are cast to the
 * types that action expects, so a mismatched pair fails with ClassCastException when the click
 * happens, not when the listener is built. Action numbers not listed do nothing.
 */
package app.pdf.listeners

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PdfListAdapter
import app.adapters.PdfListAdapter2
import app.adapters.PdfSelectionAdapter
import app.model.PdfFileModel
import app.render.ViewerState
import com.cc.pdfreader.pdfviewer.activities.ui.PermissionActivity

/**
 * Click handler shared by several screens; [action] picks what a click does with [owner] and
 * [target]. 2: the permission dialog's "open settings" opens this app's settings page; 3 and 5: a
 * list row's options icon (PdfListAdapter, PdfListAdapter2) hands the row's file to the list's
 * options listener; 4 and 6: a chosen file or split part is removed from its list
 * (PdfSelectionAdapter), a file also from the chosen ids (ViewerState.queue).
 */
class ViewClickDelegate(
    private val owner: Any,
    private val action: Int,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            2 -> {
                val activity = target as PermissionActivity
                (owner as Dialog).dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI points the details page at this app.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
            3 -> {
                val adapter = owner as PdfListAdapter
                // Read at click time, so it matches the row's current place even after earlier
                // rows were removed.
                val position = (target as RecyclerView.ViewHolder).bindingAdapterPosition
                adapter.optionsClickListener.onOptionsClick(position, adapter.items[position] as PdfFileModel)
            }
            5 -> {
                val adapter = owner as PdfListAdapter2
                val position = (target as RecyclerView.ViewHolder).bindingAdapterPosition
                adapter.longClickListener.onOptionsClick(position, adapter.items[position])
            }
            4, 6 -> {
                val adapter = owner as PdfSelectionAdapter
                // remove matches by equals: a PdfFileModel, being a data class, matches on all its
                // fields, while a split part matches only the same instance.
                adapter.items.remove(target)
                if (target is PdfFileModel) {
                    // Only files carry an id in the queue; SelectMergeFilesActivity.onResume later
                    // drops any file whose id is gone.
                    ViewerState.queue.remove(target.id)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
