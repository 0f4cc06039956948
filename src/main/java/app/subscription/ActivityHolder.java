/*
 * Wraps a subscription screen so the view model can reach its views and finish it.
 */
package app.subscription;

import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity;

public final class ActivityHolder {
    public final SubscriptionActivity activity;

    public ActivityHolder(SubscriptionActivity activity) {
        this.activity = activity;
    }
}
