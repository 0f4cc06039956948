/*
 * Shows the subscription screen. It picks a compact or a full layout by screen height, binds the
 * plan views, highlights the monthly plan, chooses a day or night header image, and wires seven
 * clickable views to SubscriptionClickListener with indexes 0 to 6. The three subscription
 * products reader_monthly, reader_yearly and reader_weekly go to a SubscriptionViewModel.
 * observeProducts runs at once if AppContext already reports billing ready; otherwise
 * SubscriptionObserver 0 watches the billing state. observeProducts hands each of the view model's
 * product lists to AppContext.loadProducts, with a ResultCallback that posts into a fresh LiveData
 * watched by a SubscriptionObserver. setSelectedView moves the selected mark between plan views.
 */
package com.cc.pdfreader.pdfviewer.subscription;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cc.pdfreader.pdfviewer.R;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.android.billingclient.api.QueryProductDetailsParams.Product;

import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;

import app.subscription.ActivityHolder;
import app.subscription.AppContext;
import purchase.ResultCallback;
import app.subscription.SubscriptionClickListener;
import app.subscription.SubscriptionObserver;
import app.subscription.SubscriptionViewModel;

public final class SubscriptionActivity extends BaseActivity {
    /**
     * Set in onCreate only after every required view is found; observeProducts throws while it is
     * still null.
     */
    public SubscriptionViewModel subscriptionViewModel;
    public ImageView closeIcon;
    public TextView trialPriceText;
    public TextView termsText;
    public TextView detailsText;
    public ImageView headerImage;
    public TextView weeklyText;
    public TextView basicPlanText;
    public TextView monthlyText;
    public TextView premiumPlanText;
    public TextView yearlyText;
    public TextView annualPlanText;
    public RelativeLayout freeLayout;
    public ScrollView mainLayout;
    public RelativeLayout premiumSubscribeLayout;
    public TextView yearlyPriceText;
    public TextView weeklyPriceText;
    public TextView monthlyPriceText;
    public RelativeLayout weeklyLayout;
    public RelativeLayout monthlyLayout;
    public RelativeLayout yearlyLayout;

    /**
     * The plan view last passed to setSelectedView, or null; it is deselected before another view
     * takes its place.
     */
    public View selectedView;

    // The same views under the names that the listeners, the observer and the view model read.
    public RelativeLayout relWeekly;
    /**
     * Each alias is filled in onCreate right after the matching findViewById, so it is null
     * whenever the lookup was.
     */
    public RelativeLayout relMonthly;
    public RelativeLayout relYearly;
    public RelativeLayout rel_tvFree;
    public TextView trialPriceTv;
    public ScrollView subscriptionMainLayout;
    public TextView txtWeekly;
    public TextView txtBasicPlan;
    public TextView txtWeeklyPrice;
    public TextView txtMonthly;
    public TextView txtPremiumPlan;
    public TextView txtMonthlyPrice;
    public TextView txtYearly;
    public TextView txtAnnualPlan;
    public TextView txtYearlyPrice;

    public static final int DEFAULT_FLAG = 0;

    public static final int initialState;

    static {
        initialState = 0;
    }

    /**
     * Builds the screen in one pass. Required views are checked in a fixed order, and the first
     * null one throws through Intrinsics with a name string, which leaves later listeners and
     * billing setup undone.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        int heightPixels;

        super.onCreate(bundle);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        heightPixels = displayMetrics.heightPixels;

        // Height is measured in raw pixels: a 720x1280 display gets the small layout, and a
        // 1080x2340 display gets the full one.
        if (heightPixels <= 1400) {
            setContentView(R.layout.activity_subscription_small);
        } else {
            setContentView(R.layout.activity_subscription);
        }

        // Initialize views
        this.freeLayout = (RelativeLayout) findViewById(R.id.tvFree);
        this.trialPriceText = (TextView) findViewById(R.id.trialPriceTv);
        this.termsText = (TextView) findViewById(R.id.txtTerms);
        this.detailsText = (TextView) findViewById(R.id.txtDetails);
        this.mainLayout = (ScrollView) findViewById(R.id.subscriptionMainLayout);
        this.premiumSubscribeLayout = (RelativeLayout) findViewById(R.id.premiumSubscribeView);
        this.yearlyPriceText = (TextView) findViewById(R.id.txt_Yearly_Price);
        this.weeklyPriceText = (TextView) findViewById(R.id.txt_Weekly_Price);
        this.monthlyPriceText = (TextView) findViewById(R.id.txt_Monthly_Price);
        this.weeklyLayout = (RelativeLayout) findViewById(R.id.relWeekly);
        this.yearlyLayout = (RelativeLayout) findViewById(R.id.rel_Yearly);
        this.monthlyLayout = (RelativeLayout) findViewById(R.id.rel_Monthly);
        this.closeIcon = (ImageView) findViewById(R.id.ic_Close);
        this.weeklyText = (TextView) findViewById(R.id.txt_Weekly);
        this.basicPlanText = (TextView) findViewById(R.id.txt_BasicPlan);
        this.monthlyText = (TextView) findViewById(R.id.txt_Monthly);
        this.premiumPlanText = (TextView) findViewById(R.id.txt_PremiumPlan);
        this.yearlyText = (TextView) findViewById(R.id.txt_Yearly);
        this.annualPlanText = (TextView) findViewById(R.id.txt_AnnualPlan);
        this.headerImage = (ImageView) findViewById(R.id.ivSubsHeader);
        // These copies must follow the lookups above; moving them earlier would leave every alias
        // null.
        relWeekly = weeklyLayout;
        relMonthly = monthlyLayout;
        relYearly = yearlyLayout;
        rel_tvFree = freeLayout;
        trialPriceTv = trialPriceText;
        subscriptionMainLayout = mainLayout;
        txtWeekly = weeklyText;
        txtBasicPlan = basicPlanText;
        txtWeeklyPrice = weeklyPriceText;
        txtMonthly = monthlyText;
        txtPremiumPlan = premiumPlanText;
        txtMonthlyPrice = monthlyPriceText;
        txtYearly = yearlyText;
        txtAnnualPlan = annualPlanText;
        txtYearlyPrice = yearlyPriceText;

        // The monthly plan starts highlighted, with the back_allow_permissions background and
        // white text in its three text views, before any click or selection.
        RelativeLayout relativeLayout = this.monthlyLayout;
        if (relativeLayout != null) {
            relativeLayout.setBackgroundResource(R.drawable.back_allow_permissions);
            TextView textView = this.monthlyText;
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                TextView textView2 = this.premiumPlanText;
                if (textView2 != null) {
                    textView2.setTextColor(ContextCompat.getColor(this, R.color.white));
                    TextView textView3 = this.monthlyPriceText;
                    if (textView3 != null) {
                        textView3.setTextColor(ContextCompat.getColor(this, R.color.white));

                        // Masking keeps only the night bits of uiMode, so other uiMode bits don't
                        // affect the test. A phone in dark theme yields UI_MODE_NIGHT_YES and gets
                        // the night header.
                        int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                        if (uiMode == Configuration.UI_MODE_NIGHT_NO) {
                            ImageView imageView = this.headerImage;
                            if (imageView != null) {
                                imageView.setImageResource(R.drawable.ic_subscription_header);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("ivSubsHeader");
                                throw null;
                            }
                        } else if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                            ImageView imageView2 = this.headerImage;
                            if (imageView2 != null) {
                                imageView2.setImageResource(R.drawable.ic_subscription_header_night);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("ivSubsHeader");
                                throw null;
                            }
                        } else if (uiMode == Configuration.UI_MODE_NIGHT_UNDEFINED) {
                            ImageView imageView3 = this.headerImage;
                            if (imageView3 != null) {
                                imageView3.setImageResource(R.drawable.ic_subscription_header);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("ivSubsHeader");
                                throw null;
                            }
                        }

                        // The index given with this activity tells the seven views apart: 0 close,
                        // 1 terms, 2 details, 3 weekly, 4 monthly, 5 yearly, 6 the premium
                        // subscribe view.
                        ImageView imageView4 = this.closeIcon;
                        if (imageView4 != null) {
                            imageView4.setOnClickListener(new SubscriptionClickListener(this, 0));
                            TextView textView4 = this.termsText;
                            if (textView4 != null) {
                                textView4.setOnClickListener(new SubscriptionClickListener(this, 1));
                                TextView textView5 = this.detailsText;
                                if (textView5 != null) {
                                    textView5.setOnClickListener(new SubscriptionClickListener(this, 2));
                                    RelativeLayout relativeLayout2 = this.weeklyLayout;
                                    if (relativeLayout2 != null) {
                                        relativeLayout2.setOnClickListener(new SubscriptionClickListener(this, 3));
                                        RelativeLayout relativeLayout3 = this.monthlyLayout;
                                        if (relativeLayout3 != null) {
                                            relativeLayout3.setOnClickListener(new SubscriptionClickListener(this, 4));
                                            RelativeLayout relativeLayout4 = this.yearlyLayout;
                                            if (relativeLayout4 != null) {
                                                relativeLayout4.setOnClickListener(new SubscriptionClickListener(this, 5));
                                                RelativeLayout relativeLayout5 = this.premiumSubscribeLayout;
                                                if (relativeLayout5 != null) {
                                                    relativeLayout5.setOnClickListener(new SubscriptionClickListener(this, 6));
                                                    // Three Play Billing products of type subs, listed
                                                    // monthly, yearly, weekly; the fixed-size
                                                    // Arrays.asList result is copied into a growable
                                                    // ArrayList for the view model.
                                                    Product.Builder monthlyBuilder = Product.newBuilder();
                                                    monthlyBuilder.setProductId("reader_monthly");
                                                    monthlyBuilder.setProductType("subs");
                                                    Product monthlyProduct = monthlyBuilder.build();
                                                    Product.Builder yearlyBuilder = Product.newBuilder();
                                                    yearlyBuilder.setProductId("reader_yearly");
                                                    yearlyBuilder.setProductType("subs");
                                                    Product yearlyProduct = yearlyBuilder.build();
                                                    Product.Builder weeklyBuilder = Product.newBuilder();
                                                    weeklyBuilder.setProductId("reader_weekly");
                                                    weeklyBuilder.setProductType("subs");
                                                    Product weeklyProduct = weeklyBuilder.build();
                                                    java.util.List<Product> productList = java.util.Arrays.asList(
                                                            new Product[]{
                                                                    monthlyProduct,
                                                                    yearlyProduct,
                                                                    weeklyProduct,
                                                            }
                                                    );

                                                    ArrayList<Product> products = new ArrayList<>(productList);

                                                    // activityRef is set only after the constructor
                                                    // returns, so the constructor itself has no activity
                                                    // to use.
                                                    subscriptionViewModel = new SubscriptionViewModel(products);
                                                    ActivityHolder activityHolder = new ActivityHolder(this);
                                                    subscriptionViewModel.activityRef = activityHolder;

                                                    // Get billing state
                                                    LiveData billingState = AppContext.billingState;
                                                    // getValue returns null before any billing state has
                                                    // been set; that case counts as not ready.
                                                    Boolean isBillingReady = (Boolean) billingState.getValue();

                                                    if (isBillingReady == null) {
                                                        isBillingReady = false;
                                                    }

                                                    // When billing is not ready, AppContext is
                                                    // initialised again with the context it already
                                                    // holds; if it holds none, nothing is started here.
                                                    if (!isBillingReady) {
                                                        Context context = AppContext.context;
                                                        if (context != null) {
                                                            AppContext.initContext(context);
                                                        }
                                                    }

                                                    // Ready means prices are loaded now. Otherwise
                                                    // SubscriptionObserver 0 watches the billing state,
                                                    // bound to this activity's lifecycle so it is
                                                    // removed on destroy. The purchase-state observer
                                                    // below is registered in both cases.
                                                    if (isBillingReady) {
                                                        observeProducts();
                                                    } else {
                                                        billingState.observe(this, new SubscriptionObserver(this, 0));
                                                    }

                                                    // Observe purchase state
                                                    AppContext.purchaseState.observe(this, new SubscriptionObserver(this, 1));
                                                    return;
                                                }
                                                // The strings passed from here outward name the
                                                // missing view. Some differ from both field and id
                                                // names, for example btnBuyPremium for
                                                // premiumSubscribeLayout, so search for these
                                                // strings when reading crash logs.
                                                Intrinsics.throwUninitializedPropertyAccessException("btnBuyPremium");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("relYearly");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("relMonthly");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("relWeekly");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("details");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("terms");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("txtMonthlyPrice");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("txtPremiumPlan");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("txtMonthly");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("relMonthly");
        throw null;
    }

    /**
     * Requests details for two lists held by the view model: skuDetails with ResultCallback mode 1
     * into a LiveData watched by SubscriptionObserver 2, and trialList with mode 0 into one
     * watched by observer 3. A null list is skipped. Each call creates its own LiveData and
     * observer pair, so calling it again adds more observers.
     */
    public final void observeProducts() {
        if (subscriptionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionViewModel");
            throw null;
        }
        ArrayList<Product> weeklyList = subscriptionViewModel.skuDetails;

        if(weeklyList != null) {
            SubscriptionObserver weeklyPriceObserver = new SubscriptionObserver(this, 2);

            MutableLiveData weeklyPriceLiveData = new MutableLiveData();
            // Observing with this activity's lifecycle means the observer gets values only while
            // the screen is at least started and is dropped on destroy.
            weeklyPriceLiveData.observe(this, weeklyPriceObserver);
            Context appContext = AppContext.context;

            ResultCallback weeklyCallback = new ResultCallback(weeklyPriceLiveData, 1);
            // Passes only the view model's skuDetails list; the products list given to the
            // constructor is not read here.
            AppContext.loadProducts(weeklyList, true, weeklyCallback);
        }

        SubscriptionViewModel viewModel = subscriptionViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionViewModel");
            throw null;
        }
        // trialList is read from the view model separately and can be null even when skuDetails is
        // not.
        ArrayList<Product> trialList = viewModel.trialList;

        if(trialList != null) {
            SubscriptionObserver trialPriceObserver = new SubscriptionObserver(this, 3);

            MutableLiveData trialPriceLiveData = new MutableLiveData();
            trialPriceLiveData.observe(this, trialPriceObserver);

            Context appContext = AppContext.context;
            // Mode 0 here against mode 1 above is the only difference between the two
            // ResultCallbacks.
            ResultCallback trialCallback = new ResultCallback(trialPriceLiveData, 0);
            AppContext.loadProducts(trialList, true, trialCallback);
        }
    }

    /**
     * Moves the selected mark: the old view is cleared first, then the new one set. Passing null
     * just clears it, and passing the already selected view leaves it selected, because the clear
     * comes before the set.
     */
    public final void setSelectedView(View view) {
        View selected = selectedView;
        if (selected != null) {
            selected.setSelected(false);
        }

        selectedView = view;

        if (view != null) {
            view.setSelected(true);
        }
    }
}
