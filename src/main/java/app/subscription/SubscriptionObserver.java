/*
 * Routes observed values to a SubscriptionActivity, with the int type given at construction
 * choosing how each value is read. Type 0 takes a Boolean and starts product observation when it
 * is true. Type 1 takes a Purchase and closes the screen with RESULT_OK. Type 2 takes a product
 * list, rebuilds the view model's plan list and posts a UI refresh, while other types only build
 * plans. Types other than 0 need subscriptionViewModel set before a value arrives.
 */
package app.subscription;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity;

import app.dispatch.TaskRunnable;
import app.render.ViewerState;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionObserver implements Observer {
    public final SubscriptionActivity activity;
    public final int type;
    /**
     * type must match what the observed source emits, since each branch casts without checking.
     */
    public SubscriptionObserver(SubscriptionActivity activity, int type) {
        this.type=type;
        this.activity=activity;
    }

    @Override
    public final void onChanged(Object value) {
        int val=this.type;
        switch (val) {
            case 0:{

                // A null value fails on unboxing and a non-Boolean fails on the cast; false does
                // nothing.
                boolean it = ((Boolean) value).booleanValue();
                int state = SubscriptionActivity.initialState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (it) {
                    SubscriptionActivity owner = activity;
                    owner.observeProducts();
                }
            }break;

            case 1:{

            SubscriptionActivity owner = this.activity;
            int state = SubscriptionActivity.initialState;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter((Purchase) value, "t");
            // A missing view model throws instead of ignoring the purchase; the return below keeps
            // case 1 from falling through into case 2.
            SubscriptionViewModel viewModel = owner.subscriptionViewModel;
            if (viewModel != null) {
                Log.e("BillingClass", "A");
                Log.e("BillingClass", "B");
                Log.e("BillingClass", "B1 " + viewModel.activityRef);
                // Without a held activity the purchase is only logged and nothing is closed.
                ActivityHolder holder = viewModel.activityRef;
                if (holder != null) {
                    Activity hostActivity = holder.activity;
                    // The result is set before finish so the caller receives RESULT_OK;
                    // ViewerState.paused is raised on the same path.
                    hostActivity.setResult(Activity.RESULT_OK);
                    ViewerState.paused = true;

                    hostActivity.finish();
                }

                Log.e("BillingClass", "B2");
                Log.d("itPurchased", "onCreate: " + ((Purchase) value).getProducts());
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionViewModel");
                throw new NullPointerException();
            }
            }

            case 2:{
                SubscriptionActivity owner = this.activity;
                int state = SubscriptionActivity.initialState;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter((List) value, "t");
                SubscriptionViewModel viewModel = owner.subscriptionViewModel;
                if (viewModel != null) {
                    ArrayList skuDetails = viewModel.skuDetails;
                    if (skuDetails != null) {
                        // planList is replaced before the checks below, so selectPlan reads the
                        // new plans even when the screen is not refreshed.
                        ArrayList plans = SubscriptionViewModel.buildPlans((List) value);
                        viewModel.planList = plans;
                        // Refreshes only when the plan count equals skuDetails' size and is
                        // non-zero, e.g. 2 and 2; otherwise nothing is shown.
                        if (skuDetails.size() == plans.size() && !plans.isEmpty()) {
                            ActivityHolder holder = viewModel.activityRef;
                            if (holder != null) {
                                SubscriptionActivity planActivity = holder.activity;
                                View mainLayout = planActivity.subscriptionMainLayout;
                                if (mainLayout != null) {
                                    // View.post runs the TaskRunnable later on the UI thread,
                                    // after the layout's current work.
                                    mainLayout.post((Runnable)(new TaskRunnable(plans,13,planActivity)));
                                    return;
                                }

                                // A held activity whose main layout was never assigned throws
                                // rather than skipping the refresh.
                                Intrinsics.throwUninitializedPropertyAccessException("subscriptionMainLayout");
                                throw new NullPointerException();
                            }
                        }
                    }

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("subscriptionViewModel");
                    throw new NullPointerException();
                }

            }break;


            // Builds plans only when both trialList and activityRef are set; the built list is not
            // stored.
            default:{

            SubscriptionActivity owner = this.activity;
            int state = SubscriptionActivity.initialState;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter((List) value, "t");
            SubscriptionViewModel viewModel = owner.subscriptionViewModel;
            if (viewModel != null) {
                List trials = viewModel.trialList;
                if (trials != null) {
                    ActivityHolder holder = viewModel.activityRef;
                    if (holder != null) {
                        SubscriptionViewModel.buildPlans((List) value);
                    }
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionViewModel");
                throw new NullPointerException();
            }
        }

        }
        return;
    }

}
