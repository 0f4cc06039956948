/*
 * Holds the products, the built PlanDetails list and a link to the subscription screen, and writes
 * that screen's trial text when a plan is picked. SubscriptionObserver stores the result of
 * buildPlans in planList. selectPlan maps a plan enum to an index in that list and writes the
 * trial and price line into the activity's views. selectPlan shows nothing until both planList and
 * activityRef are set.
 */
package app.subscription;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;

import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity;

import app.dispatch.PlanIdMapper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionViewModel {
    /**
     * Compared by size with planList to decide whether the screen is refreshed.
     */
    public final ArrayList skuDetails;
    public ArrayList planList;
    public final ArrayList trialList;
    public ActivityHolder activityRef;
    /**
     * Kept even when the selection cannot be shown because plans or the activity are missing.
     */
    public int selectedPlan;

    public final void selectPlan(int productEnum) {
        PlanIdMapper.checkNotNull(productEnum, "productEnum");

        selectedPlan = productEnum;
        ArrayList plans = this.planList;
        if (plans != null) {
            int planCount = plans.size();
            Log.d("itSubscriptionCustomSkt", "planSelected: " + plans.size());
            // An index outside planList is ignored rather than throwing, e.g. index 2 with only 2
            // plans.
            int planIndex = PlanIdMapper.getPlanInt(productEnum);
            if (planIndex >= 0 && planIndex < planCount) {
                ActivityHolder holder = this.activityRef;
                if (holder != null) {
                    Object selected = plans.get(planIndex);
                    Intrinsics.checkNotNullExpressionValue(selected, "itSubscriptionCustomSkuList[productEnum.planInt]");
                    PlanDetails planDetails = (PlanDetails) selected;
                    SubscriptionActivity activity = holder.activity;
                    Context context = planDetails.app;
                    // Only decides whether the free-trial layout is revealed; the text actually
                    // shown is built again below.
                    String trialOffer = planDetails.trialText.length() == 0
                            ? "" : "GET " + planDetails.trialText + " " + context.getString(R.string.trial) + " ";
                    TextView trialPriceTv;
                    // With no trial the free layout's visibility is left as it is, not hidden.
                    if (trialOffer.length() == 0) {
                        trialPriceTv = activity.trialPriceTv;
                        if (trialPriceTv == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("trialPriceTv");
                            throw new NullPointerException();
                        }
                    } else {
                        View freeLayout = activity.rel_tvFree;
                        if (freeLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rel_tvFree");
                            throw new NullPointerException();
                        }
                        freeLayout.setVisibility(View.VISIBLE);
                        trialPriceTv = activity.trialPriceTv;
                        if (trialPriceTv == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("trialPriceTv");
                            throw new NullPointerException();
                        }
                    }
                    // Example: trialText "3 Days" and price "$4.99" give "3 Days", the trial
                    // string, the then string, "$4.99" and the month string, separated by spaces;
                    // no trial gives an empty text.
                    trialPriceTv.setText(planDetails.trialText.length() == 0
                            ? "" : planDetails.trialText + " " + context.getString(R.string.trial) + " "
                            + context.getString(R.string.then) + " " + planDetails.getFormattedPrice() + " "
                            + context.getString(R.string.month));
                }
            }
        }

    }

    /**
     * planList starts null, so selectPlan does nothing until an observer stores built plans.
     */
    public SubscriptionViewModel(ArrayList skuDetails) {
        this.skuDetails = skuDetails;
        trialList = null;
    }


    /**
     * Makes one PlanDetails per ProductDetails in input order. The logs show per-week price, e.g.
     * monthly 4.99 / 4 ≈ 1.25.
     */
    public static final ArrayList buildPlans(List list) {
        ArrayList plans = new ArrayList();

        // Each element must be a ProductDetails, or the cast fails.
        for (ProductDetails skuDetail : (List<ProductDetails>) list) {
            PlanDetails plan = new PlanDetails(skuDetail);
            // Only the logs depend on the product id; every product becomes a plan. A yearly price
            // of 52.00 logs 52.00 / 52 = 1.0.
            if (Intrinsics.areEqual(plan.skuDetail.getProductId(), "reader_monthly")) {
                Log.d("getPrece", "setYearlyView1: " + plan.price / (float)4);
                Log.d("getPrece", "setYearlyView2: " + 0);
            } else if (Intrinsics.areEqual(plan.skuDetail.getProductId(), "reader_yearly")) {
                Log.d("getPrece", "setYearlyView3: " + plan.price / (float)52);
                Log.d("getPrece", "setYearlyView4: " + 0);
            }
            plans.add(plan);
        }

        return plans;
    }
}
