/*
 * Dispatches taps on settings rows to one action per integer mode given at construction, with the
 * fragment supplying the activity, resources and startActivity. Modes 0 and 1 both open the
 * subscription screen and log nothing. Mode 2 opens favourites, 3 composes a feedback email, 4
 * opens a plain-text share chooser and 5 opens the store listing. Any other value opens the
 * privacy policy page. Every branch calls requireActivity, which throws if the fragment is
 * detached, so taps must only arrive while it is attached.
 */
package app.document

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import app.utils.DialogUtils
import app.share.ResultUtils
import app.thumbnail.Analytics
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.ui.FavouriteActivity
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity
import java.util.Locale

class SettingsClickListener(private val fragment: SettingsFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val fragment = fragment
                val defaultIndex = SettingsFragment.DEFAULT_INDEX
                fragment.startActivity(Intent(fragment.requireActivity(), SubscriptionActivity::class.java))
                return
            }
            1 -> {
                val fragment = fragment
                val defaultIndex2 = SettingsFragment.DEFAULT_INDEX
                fragment.startActivity(Intent(fragment.requireActivity(), SubscriptionActivity::class.java))
                return
            }
            2 -> {
                val fragment = fragment
                val defaultIndex3 = SettingsFragment.DEFAULT_INDEX
                Analytics.logEvent(fragment.requireActivity(), "Main_Stng_Fvrte")
                fragment.startActivity(Intent(fragment.requireActivity(), FavouriteActivity::class.java))
                return
            }
            3 -> {
                val fragment = fragment
                val defaultIndex4 = SettingsFragment.DEFAULT_INDEX
                Analytics.logEvent(fragment.requireActivity(), "Main_Stng_Fedbck")
                val str = Build.MODEL
                val i = Build.VERSION.SDK_INT
                val str2 = Build.DEVICE
                // The country is the current network's ISO code, upper-cased and turned into a
                // display name in the default locale. For example, a code of DE reads Germany on
                // an English device.
                val systemService = fragment.requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val toUpperCase = systemService.networkCountryIso.uppercase(Locale.getDefault())
                val countries = Locale("", toUpperCase).getDisplayName()
                val applicationVersion =
                    DialogUtils.concat(fragment.resources.getString(R.string.application_version), "1.9.0")
                // The device line is the brand label, then the device codename, then the model in
                // parentheses. The API line appends SDK_INT to its label.
                val deviceInfo = fragment.resources.getString(R.string.brand) + str2 + "(" + str + ")"
                val androidVersion = fragment.resources.getString(R.string.android_api) + i
                val country = DialogUtils.concat(fragment.resources.getString(R.string.country), countries)
                // Three leading newlines leave room for the user's text above the prompt line.
                // After it come the version, device and API lines, each ending in a newline, and
                // the country last with no trailing newline.
                var body = "\n\n\n"
                var body2 = body + fragment.resources.getString(R.string.please_write_your_question_above_this) + "\n"

                body2 += applicationVersion + "\n"

                body2 += "$deviceInfo\n"

                body2 += "$androidVersion\n"
                body = body2 + country
                // SENDTO with a mailto URI limits the targets to email apps. The subject and body
                // go through Uri.encode so spaces and newlines survive in the query, and cc is
                // sent empty.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.setData(
                    Uri.parse(
                        "mailto:" + "support@app.example" + "?" + "cc" + "=" + "" + "&" + "subject" + "=" + Uri.encode(
                            "PDF Reader and Viewer | Android | 1.9.0"
                        ) + "&" + "body" + "=" + Uri.encode(body)
                    )
                )
                // With no email app installed, startActivity throws ActivityNotFoundException, and
                // a short toast (duration 0) reports it instead.
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        fragment.requireActivity(), fragment.getResources().getString(
                            R.string.there_is_no_email_client_installed
                        ), 0
                    ).show()
                }
                return
            }
            4 -> {
                val fragment = fragment
                val defaultIndex5 = SettingsFragment.DEFAULT_INDEX
                Analytics.logEvent(fragment.requireActivity(), "Main_Stng_Shrap")
                try {
                    // Shares the text from ResultUtils.shareText() with an empty subject through a
                    // chooser. Any failure is only printed.
                    val intent2 = Intent(Intent.ACTION_SEND)
                    intent2.setType("text/plain")
                    intent2.putExtra(Intent.EXTRA_SUBJECT, "")
                    intent2.putExtra(Intent.EXTRA_TEXT, ResultUtils.shareText())
                    fragment.startActivity(Intent.createChooser(intent2, "choose one"))
                    return
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    return
                }
            }
            5 -> {
                val fragment = fragment
                val defaultIndex6 = SettingsFragment.DEFAULT_INDEX
                Analytics.logEvent(fragment.requireActivity(), "Main_Stng_rteus")
                try {
                    // Uses the market: scheme with this app's own package name. If nothing handles
                    // it, the exception is printed and the user sees nothing.
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                ("market://details?id=" +
                                        fragment.requireActivity().getPackageName())
                            )
                        )
                    )
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
                return
            }
            else -> {
                val fragment = fragment
                val defaultIndex7 = SettingsFragment.DEFAULT_INDEX
                Analytics.logEvent(fragment.requireActivity(), "Main_Stng_PPlocy")
                val parse = Uri.parse("https://app.example/privacy-policy/")
                val intent3 = Intent(Intent.ACTION_VIEW, parse)
                // The resolveActivity check guards the start, so on a device with no app for the
                // page the tap does nothing instead of throwing.
                if (intent3.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    fragment.startActivity(intent3)
                }
                return
            }
        }
    }
}
