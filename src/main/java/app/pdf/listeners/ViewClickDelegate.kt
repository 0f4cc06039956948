package app.pdf.listeners

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.cc.pdfreader.pdfviewer.activities.ui.PermissionActivity

/**
 * Click handler shared by several screens; [action] picks what a click does with [owner] and
 * [target]. 2: the permission dialog's "open settings" opens this app's settings page.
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
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
        }
    }
}
