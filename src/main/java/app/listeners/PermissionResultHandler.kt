/*
 * Handles permission request results on the permission screen, with the action code telling which
 * request the result belongs to. For code 0 the result value is ignored and the handler checks
 * Environment.isExternalStorageManager, the all-files-access state. Any other code expects the map
 * a multiple-permissions request returns. Once access is in place SplashActivity starts and this
 * activity finishes; otherwise the user sees a message or a blocking dialog.
 */
package app.listeners

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import app.pdf.listeners.ViewClickDelegate
import app.utils.DialogUtils
import app.utils.MessageUtils
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.ui.PermissionActivity
import com.cc.pdfreader.pdfviewer.activities.ui.SplashActivity

class PermissionResultHandler(
    private val activity: PermissionActivity,
    private val action: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (action) {
            0 -> {
                if (Environment.isExternalStorageManager()) {
                    activity.startActivity(
                        Intent(
                            activity,
                            SplashActivity::class.java,
                        ),
                    )
                    activity.finish()
                } else {
                    val text = activity.resources.getString(R.string.permission_not_granted)
                    MessageUtils.showMessage(activity, text)
                }
            }


            else -> {
                // The result is cast unchecked to permission name to granted flag; all is true for
                // an empty map, so an empty result also proceeds to SplashActivity.
                val resultsMap = result as Map<String, Boolean>
                val allPermissionsGranted = resultsMap.all { it.value }
                if (allPermissionsGranted) {
                    activity.startActivity(Intent(activity, SplashActivity::class.java))
                    activity.finish()
                } else {

                    // On denial the dialog is made non-cancelable, so back and outside taps do not
                    // close it; its only wired control is the open-settings button, which gets
                    // ViewClickDelegate with code 2.
                    val dialogHelper =
                        AlertDialog.Builder(activity)
                    val dialogView = dialogHelper.create()
                    val inflater = activity.layoutInflater
                    val layout = inflater.inflate(R.layout.dialog_permission_required, null)
                    val dialogWindow = dialogView.window
                    // A transparent window background means only the inflated layout is drawn, not
                    // the default dialog background.
                    dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val openSettingsBtn = layout.findViewById<LinearLayout>(R.id.open_settings)
                    openSettingsBtn.setOnClickListener(ViewClickDelegate(dialogView, 2, activity))
                    dialogView.setView(layout)
                    dialogView.setCancelable(false)
                    dialogView.window?.let { window ->
                        window.decorView?.let { decorView ->
                            val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1.0f)
                            val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1.0f)
                            DialogUtils.startAnimator(
                                ObjectAnimator.ofPropertyValuesHolder(decorView, scaleXHolder, scaleYHolder),
                                250L,
                            )
                            val alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
                            DialogUtils.startAnimator(
                                ObjectAnimator.ofPropertyValuesHolder(decorView, alphaHolder),
                                250L,
                            )
                        }
                    }
                    dialogView.show()
                }


            }

        }
    }

}
