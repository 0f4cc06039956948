/*
 * Turns one Play Billing ProductDetails into the values a plan screen shows: a paid price in
 * units, a formatted price and a trial label. Each value comes from walking every pricing phase of
 * every subscription offer. Phases whose formatted price is exactly "Free" count as the trial, and
 * all other phases count as paid; in both cases the last match wins. The trial's ISO 8601 billing
 * period becomes a count plus a localized unit read through App.instance, which must be set before
 * construction.
 */
package app.subscription;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;

import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.subscription.App;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import app.utils.StringUtils;

/**
 * SubscriptionViewModel.buildPlans builds one of these for each product; trialText stays empty
 * when no phase is free.
 */
public final class PlanDetails {
    public final ProductDetails skuDetail;
    public final float price;
    public String trialText;
    public final App app;

    /**
     * Recomputed on every call rather than cached; with no offers or only free phases it returns
     * an empty string.
     */
    public final String getFormattedPrice() {
        Iterable offers = this.skuDetail.getSubscriptionOfferDetails();
        String formattedPrice = "";
        if (offers != null) {
            for (SubscriptionOfferDetails offer : (Iterable<SubscriptionOfferDetails>) offers) {
                Iterable phases = offer.getPricingPhases().getPricingPhaseList();
                Intrinsics.checkNotNullExpressionValue(phases, "offers.pricingPhases.pricingPhaseList");
                for (PricingPhase priceItem : (Iterable<PricingPhase>) phases) {
                    // Exact match against the literal "Free"; every other formatted price
                    // overwrites the result, so the last paid phase across all offers is returned.
                    if (!Intrinsics.areEqual(priceItem.getFormattedPrice(), "Free")) {
                        formattedPrice = priceItem.getFormattedPrice();
                        Intrinsics.checkNotNullExpressionValue(formattedPrice, "priceItem.formattedPrice");
                    }
                }
            }
        }
        return formattedPrice;
    }

    public PlanDetails(ProductDetails billingSkuDetail) {
        Intrinsics.checkNotNullParameter(billingSkuDetail, "billingSkuDetail");
        this.skuDetail = billingSkuDetail;
        // Stays 0 if there are no offers or every phase is free, so price then becomes 0.0.
        long priceInMicros = 0L;
        Iterable offers = billingSkuDetail.getSubscriptionOfferDetails();
        if (offers != null) {
            for (SubscriptionOfferDetails offer : (Iterable<SubscriptionOfferDetails>) offers) {
                Iterable phases = offer.getPricingPhases().getPricingPhaseList();
                Intrinsics.checkNotNullExpressionValue(phases, "offers.pricingPhases.pricingPhaseList");
                for (PricingPhase priceItem : (Iterable<PricingPhase>) phases) {
                    if (!Intrinsics.areEqual(priceItem.getFormattedPrice(), "Free")) {
                        priceInMicros = priceItem.getPriceAmountMicros();
                    }
                }
            }
        }

        Context appContext = AppContext.context;
        // Micros to units: 4990000 / 1E06 = 4.99, and the double is narrowed to float.
        this.price = (float) (priceInMicros / 1E06);
        String periodLabel = "";
        this.trialText = "";
        this.app = App.instance;

        // A second pass over the same offers keeps the billing period of the last phase priced
        // "Free"; an empty result means no trial and leaves trialText empty.
        Iterable h = this.skuDetail.getSubscriptionOfferDetails();
        String billingPeriod = "";
        if (h != null) {
            for (SubscriptionOfferDetails offer : (Iterable<SubscriptionOfferDetails>) h) {
                Iterable phases = offer.getPricingPhases().getPricingPhaseList();
                Intrinsics.checkNotNullExpressionValue(phases, "offers.pricingPhases.pricingPhaseList");
                for (PricingPhase priceItem : (Iterable<PricingPhase>) phases) {
                    if (Intrinsics.areEqual(priceItem.getFormattedPrice(), "Free")) {
                        billingPeriod = priceItem.getBillingPeriod();
                        Intrinsics.checkNotNullExpressionValue(billingPeriod, "priceItem.billingPeriod");
                    }
                }
            }
        }


        if (!Intrinsics.areEqual(billingPeriod, "")) {
            // Strips everything but digits and dots, so "P3D" gives "3"; for a period with several
            // units this joined number is later replaced.
            Pattern pattern = Pattern.compile("[^0-9.]");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");

            String number = pattern.matcher(billingPeriod).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(number, "nativePattern.matcher(in\u2026).replaceAll(replacement)");

            Log.e("trialDetails", billingPeriod);

            // Counts how many distinct unit letters appear, to choose between the single-unit path
            // and the day-total path below.
            int numberOf = 0;
            if (StringUtils.contains(billingPeriod, "D", false)) {
                ++numberOf;
            }
            if (StringUtils.contains(billingPeriod, "W", false)) {
                ++numberOf;
            }
            if (StringUtils.contains(billingPeriod, "M", false)) {
                ++numberOf;
            }
            if (StringUtils.contains(billingPeriod, "Y", false)) {
                ++numberOf;
            }

            // A period made of several units is converted to a total number of days
            if(numberOf > 1){
                // Element 1 is taken as the text after the leading P, e.g. "1M2W" from "P1M2W";
                // each unit step below then keeps what follows its letter.
                List list = StringUtils.split(billingPeriod, new String[]{"P"});
                String remaining = (String) list.get(1);

                // Units are approximated as 365, 30 and 7 days and read largest first: "P1M2W"
                // gives 30 + 2 * 7 = 44.
                int totalDays = 0;
                if(StringUtils.contains(remaining, "Y", false)){
                    list = StringUtils.split(remaining, new String[]{"Y"});
                    remaining = (String) list.get(1);
                    totalDays += Integer.parseInt((String) list.get(0)) * 365;
                }
                if(StringUtils.contains(remaining, "M", false)){
                    list = StringUtils.split(remaining, new String[]{"M"});
                    remaining = (String) list.get(1);
                    totalDays += Integer.parseInt((String) list.get(0)) * 30;
                }
                if(StringUtils.contains(remaining, "W", false)){
                    list = StringUtils.split(remaining, new String[]{"W"});
                    remaining = (String) list.get(1);
                    totalDays += Integer.parseInt((String) list.get(0)) * 7;
                }
                if(StringUtils.contains(remaining, "D", false)){
                    list = StringUtils.split(remaining, new String[]{"D"});
                    totalDays += Integer.parseInt((String) list.get(0));
                }
                // The total replaces the digit string, so this path always uses day wording,
                // singular only for exactly 1.
                number = String.valueOf(totalDays);
                if (Intrinsics.areEqual(number, "1")) {
                    periodLabel = this.app.getString(R.string.str_day);
                    Intrinsics.checkNotNullExpressionValue(periodLabel, "applicationContext.getString(R.string.str_day)");
                } else {
                    periodLabel = this.app.getString(R.string.Days);
                    Intrinsics.checkNotNullExpressionValue(periodLabel, "applicationContext.getSt\u2026ays\n                    )");
                }



            }else{
                // Single unit: the digit string is kept as the count and only the day label varies
                // with it; month, year and week labels stay the same for any count, e.g. "P3M"
                // gives "3" plus the month label.
                if (StringUtils.contains(billingPeriod, "D", false)) {
                    if (Intrinsics.areEqual(number, "1")) {
                        periodLabel = this.app.getString(R.string.str_day);
                    } else {
                        periodLabel = this.app.getString(R.string.Days);
                    }

                    Intrinsics.checkNotNullExpressionValue(periodLabel, "if (number == \"1\") appli\u2026ays\n                    )");
                } else if (StringUtils.contains(billingPeriod, "M", false)) {
                    periodLabel = this.app.getString(R.string.month);
                    Intrinsics.checkNotNullExpressionValue(periodLabel, "applicationContext.getString(R.string.month)");
                } else if (StringUtils.contains(billingPeriod, "Y", false)) {
                    periodLabel = this.app.getString(R.string.str_year);
                    Intrinsics.checkNotNullExpressionValue(periodLabel, "applicationContext.getString(R.string.str_year)");
                } else if (StringUtils.contains(billingPeriod, "W", false)) {
                    periodLabel = this.app.getString(R.string.week);
                    Intrinsics.checkNotNullExpressionValue(periodLabel, "applicationContext.getString(R.string.week)");
                }

            }

            // Count and label are joined with one space, e.g. "3" and the days label.
            StringBuilder addNumber = (new StringBuilder()).append(number).append(' ');
            periodLabel = addNumber.append(periodLabel).toString();

        }
        // Also reached when no trial phase was found, in which case periodLabel is still empty.
        this.trialText = periodLabel;

    }
}
