package app.subscription

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.clicks.ActionListener
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import app.dispatch.PlanIdMapper
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity

// Handles the clicks of the subscription screen; [action] tells which control was tapped.
class SubscriptionClickListener(
    val activity: SubscriptionActivity,
    val action: Int
) : View.OnClickListener {
    /**
     * Dispatch depends only on the action fixed when the listener was built, not on which view was
     * clicked. The plan cases force v to be non-null with !!, so a null view throws there. Any
     * action outside 0 to 5, including negative values, falls through to the billing flow.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/privacy-policy/"))
                // The intent is started only when some installed app can handle it. When none can,
                // the click silently does nothing, because startActivity would otherwise throw
                // ActivityNotFoundException.
                if (browserIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(browserIntent)
                }
            }
            2 -> showDetails()
            3 -> selectWeekly(v!!)
            4 -> selectMonthly(v!!)
            5 -> selectYearly(v!!)
            else -> launchBillingFlow()
        }
    }

    /**
     * Inflates the details layout with no parent, so the root view's layout params are ignored. It
     * fills in the fixed title and bullet text, then wraps the view in an AlertDialog that uses
     * MyAlertDialogStyle.
     */
    private fun showDetails() {
        val dv = LayoutInflater.from(activity).inflate(R.layout.dialog_details, null)
        val title = dv.findViewById<TextView>(R.id.dialog_title)
        val msg = dv.findViewById<TextView>(R.id.dialog_message)
        val cb = dv.findViewById<Button>(R.id.dialog_button)
        title.text = "Subscription Details"
        msg.text = "• Your subscription will be charged through the Google Play Store." +
            "\n• If you cancel your subscription, it will remain active until the end of the current billing period." +
            "\n• Your subscription will automatically renew unless you turn off auto-renew at least 24 hours before the end of the current period." +
            "\n• To manage your subscription or disable automatic renewal, go to your Google Play Store account settings." +
            "\n• If you cancel during the trial period, you won't be charged." +
            "\n• If you have any questions or issues, please don't hesitate to contact our customer support team. We're here to help!"
        val builder = DialogBuilder(activity, R.style.MyAlertDialogStyle)
        builder.setView(dv)
        val dlg: Dialog = builder.create()
        // The button is wired only after create(), because the listener needs the dialog instance
        // it was given; code 8 is passed through to ActionListener unchanged.
        cb.setOnClickListener(ActionListener(8, dlg))
        dlg.show()
    }

    /**
     * Highlights the weekly card with the back_allow_permissions background and white text. The
     * monthly and yearly cards go back to back_premium_items, with text_Color titles and
     * price_color prices. It then records v as the selected view and stores plan number 3.
     */
    private fun selectWeekly(v: View) {
        activity.relWeekly.setBackgroundResource(R.drawable.back_allow_permissions)
        activity.txtWeekly.setTextColor(ContextCompat.getColor(activity, R.color.white))
        activity.txtBasicPlan.setTextColor(ContextCompat.getColor(activity, R.color.white))
        activity.txtWeeklyPrice.setTextColor(ContextCompat.getColor(activity, R.color.white))
        activity.relMonthly.setBackgroundResource(R.drawable.back_premium_items)
        activity.txtMonthly.setTextColor(ContextCompat.getColor(activity, R.color.text_Color))
        activity.txtPremiumPlan.setTextColor(ContextCompat.getColor(activity, R.color.text_Color))
        activity.txtMonthlyPrice.setTextColor(ContextCompat.getColor(activity, R.color.price_color))
        activity.relYearly.setBackgroundResource(R.drawable.back_premium_items)
        activity.txtYearly.setTextColor(ContextCompat.getColor(activity, R.color.text_Color))
        activity.txtAnnualPlan.setTextColor(ContextCompat.getColor(activity, R.color.text_Color))
        activity.txtYearlyPrice.setTextColor(ContextCompat.getColor(activity, R.color.price_color))
        activity.setSelectedView(v)
        // The plan numbers are 3 for weekly, 1 for monthly and 2 for yearly. launchBillingFlow
        // later reads them back through selectedPlan and turns them into store ids with
        // PlanIdMapper.
        activity.subscriptionViewModel.selectPlan(3)
        // Unlike selectMonthly, this hides rel_tvFree. Choosing monthly afterwards does not make
        // it visible again, since no method here sets it back to VISIBLE.
        activity.rel_tvFree.visibility = View.GONE
    }

    /**
     * This is the same three-card restyle with monthly highlighted, storing plan number 1. It
     * leaves rel_tvFree's visibility as it is.
     */
    private fun selectMonthly(v: View) {
        activity.relMonthly.setBackgroundResource(R.drawable.back_allow_permissions)
        activity.txtMonthly.setTextColor(ContextCompat.getColor(activity, R.color.white))
        activity.txtPremiumPlan.setTextColor(ContextCompat.getColor(activity, R.color.white))
        activity.txtMonthlyPrice.setTextColor(ContextCompat.getColor(activity, R.color.white))
        activity.relWeekly.setBackgroundResource(R.drawable.back_premium_items)
        activity.txtWeekly.setTextColor(ContextCompat.getColor(activity, R.color.text_Color))
        activity.txtBasicPlan.setTextColor(ContextCompat.getColor(activity, R.color.text_Color))
        activity.txtWeeklyPrice.setTextColor(ContextCompat.getColor(activity, R.color.price_color))
        activity.relYearly.setBackgroundResource(R.drawable.back_premium_items)
        activity.txtYearly.setTextColor(ContextCompat.getColor(activity, R.color.text_Color))
        activity.txtAnnualPlan.setTextColor(ContextCompat.getColor(activity, R.color.text_Color))
        activity.txtYearlyPrice.setTextColor(ContextCompat.getColor(activity, R.color.price_color))
        activity.setSelectedView(v)
        activity.subscriptionViewModel.selectPlan(1)
    }

    /**
     * This is the same restyle with yearly highlighted, storing plan number 2, and it also hides
     * rel_tvFree.
     */
    private fun selectYearly(v: View) {
        activity.relYearly.setBackgroundResource(R.drawable.back_allow_permissions)
        activity.txtYearly.setTextColor(ContextCompat.getColor(activity, R.color.white))
        activity.txtAnnualPlan.setTextColor(ContextCompat.getColor(activity, R.color.white))
        activity.txtYearlyPrice.setTextColor(ContextCompat.getColor(activity, R.color.white))
        activity.relWeekly.setBackgroundResource(R.drawable.back_premium_items)
        activity.txtWeekly.setTextColor(ContextCompat.getColor(activity, R.color.text_Color))
        activity.txtBasicPlan.setTextColor(ContextCompat.getColor(activity, R.color.text_Color))
        activity.txtWeeklyPrice.setTextColor(ContextCompat.getColor(activity, R.color.price_color))
        activity.relMonthly.setBackgroundResource(R.drawable.back_premium_items)
        activity.txtMonthly.setTextColor(ContextCompat.getColor(activity, R.color.text_Color))
        activity.txtPremiumPlan.setTextColor(ContextCompat.getColor(activity, R.color.text_Color))
        activity.txtMonthlyPrice.setTextColor(ContextCompat.getColor(activity, R.color.price_color))
        activity.setSelectedView(v)
        activity.subscriptionViewModel.selectPlan(2)
        activity.rel_tvFree.visibility = View.GONE
    }

    /**
     * Checks connectivity first, then starts a purchase for whichever plan is stored in the view
     * model, choosing the product type from the mapped id.
     */
    private fun launchBillingFlow() {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Online when the active network uses Wi-Fi, cellular, ethernet or Bluetooth.
        val activeNetwork = cm.activeNetwork
        // The result is false in three cases: there is no active network, getNetworkCapabilities
        // returns null (the ?.let then yields null, and null == true is false), or none of the
        // four listed transports is present.
        val connected = activeNetwork != null &&
            cm.getNetworkCapabilities(activeNetwork)?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            } == true
        if (connected) {
            val id = activity.subscriptionViewModel.selectedPlan
            // Plan 0 is skipped silently, with no toast and no purchase. None of the three select
            // methods stores 0, so a buy tap before any plan is chosen does nothing.
            if (id != 0) {
                val planId = PlanIdMapper.getPlanId(id)
                // Only an exact match of the mapped id with "life_time_plan" launches as a
                // one-time "inapp" product. Every other id, for example whatever plan 1 maps to,
                // launches as a "subs" subscription.
                if (planId == "life_time_plan") {
                    BillingLauncher.launch(activity, planId, "inapp")
                } else {
                    BillingLauncher.launch(activity, planId, "subs")
                }
            }
        } else {
            // When offline, the user sees a short toast, and no call reaches BillingLauncher.
            Toast.makeText(
                activity,
                activity.applicationContext.resources.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
