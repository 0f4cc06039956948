/*
 * Drives the settings tab, the subscription screen and the rating dialog under Robolectric, and
 * checks what each control starts or shows. Every test begins from AppRunner.newProcess with
 * StandInStore emptied and ViewerState.isReady reset, so purchases, products and the viewer flag
 * from one test cannot reach the next. The helpers share one pattern: click or select, then idle
 * the main looper so posted work and fragment transactions run before any assertion. started pops
 * one recorded launch per call, so a test's assertions read launches in the order its clicks made
 * them.
 */
package com.cc.pdfreader.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import app.render.RatingDialog;
import app.render.ViewerState;
import app.subscription.AppContext;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * ViewerState.isReady is static and survives between tests. Putting it back to false keeps a
     * rating dialog armed by an earlier test from showing at the next MainActivity start.
     */
    @Before
    public void newProcess() {
        AppRunner.newProcess();
        StandInStore.clear();
        ViewerState.isReady = false;
    }

    /**
     * Runs after every test, even a failed one, so products and purchases added in a test never
     * outlive it.
     */
    @After
    public void emptyStore() {
        StandInStore.clear();
    }

    /**
     * Idling the main looper after the click runs whatever the click handler posted, so dialogs,
     * toasts and started intents exist before the caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens MainActivity on report.pdf through AppRunner and selects the settings tab. The idle
     * lets the fragment transaction commit, so the settings cards can be found by id.
     */
    private static MainActivity settings() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_settings);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Robolectric's shadow returns the next recorded startActivity intent and removes it, or null
     * when nothing was started. Repeated calls after successive clicks therefore read each click's
     * launch in turn.
     */
    private static Intent started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Builds a subscription product with one offer holding one monthly pricing phase. Only the id
     * and the formatted price vary, and the subscription test expects that price string to appear
     * verbatim.
     */
    private static ProductDetails product(String id, String price) {
        ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(price, 4_990_000L, "P1M");
        return new ProductDetails(id, "subs", Collections.singletonList(
                new ProductDetails.SubscriptionOfferDetails(new ProductDetails.PricingPhases(Collections.singletonList(phase)))));
    }

    /**
     * Each card is clicked and its launch checked before the next click, so every started call
     * reads the intent of the card just tapped.
     */
    @Test
    public void settingsCardsOpenTheirTargets() throws Exception {
        MainActivity main = settings();
        click(main.findViewById(R.id.card_Premium));
        assertEquals(SubscriptionActivity.class.getName(), started(main).getComponent().getClassName());
        click(main.findViewById(R.id.ic_Premium));
        assertEquals(SubscriptionActivity.class.getName(), started(main).getComponent().getClassName());

        click(main.findViewById(R.id.card_Feedback));
        Intent mail = started(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // A ResolveInfo is registered for this exact view intent before the click, so
        // Robolectric's package manager reports an activity that handles it. Only the data URI of
        // the started intent is compared.
        Intent privacy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy-policy/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(privacy, browser);
        click(main.findViewById(R.id.card_Privacy_Policy));
        assertEquals(privacy.getData(), started(main).getData());

        // The rate card must open the store details page for this package id.
        click(main.findViewById(R.id.card_Rate_Us));
        assertEquals("market://details?id=com.cc.pdfreader.pdfviewer", started(main).getData().toString());

        // Share goes through a chooser: the started intent carries the real ACTION_SEND intent in
        // EXTRA_INTENT, and that intent's text must contain the package id.
        click(main.findViewById(R.id.card_Share_App));
        Intent share = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.cc.pdfreader.pdfviewer"));
    }

    /**
     * With nothing purchased, AppContext reports no premium, and both premium entries stay
     * visible.
     */
    @Test
    public void unpaidUserSeesThePremiumEntries() throws Exception {
        MainActivity main = settings();
        assertFalse(AppContext.isPremium());
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_Premium).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ic_Premium).getVisibility());
    }

    @Test
    public void premiumEntriesAreHiddenForAPurchase() throws Exception {
        // The purchase is added, AppContext is initialised from the application, and the looper is
        // idled before settings opens. This way isPremium already reflects the purchase when the
        // settings tab is built.
        StandInStore.addPurchase(new Purchase(Collections.singletonList("reader_monthly")));
        AppContext.initContext(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = settings();
        assertTrue(AppContext.isPremium());
        assertEquals(View.GONE, main.findViewById(R.id.card_Premium).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ic_Premium).getVisibility());
    }

    @Test
    public void subscriptionScreenShowsPlansAndABuyDoesNotComplete() throws Exception {
        // Three distinct prices let each price field be matched to its own product id. Monthly,
        // yearly and weekly map to the monthly, yearly and weekly text views.
        StandInStore.addProduct(product("reader_monthly", "$4.99"));
        StandInStore.addProduct(product("reader_yearly", "$29.99"));
        StandInStore.addProduct(product("reader_weekly", "$1.99"));
        AppRunner.startMain();
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$4.99", ((TextView) screen.findViewById(R.id.txt_Monthly_Price)).getText().toString());
        assertEquals("$29.99", ((TextView) screen.findViewById(R.id.txt_Yearly_Price)).getText().toString());
        assertEquals("$1.99", ((TextView) screen.findViewById(R.id.txt_Weekly_Price)).getText().toString());
        // Plan 1 is selected before any tap, and tapping the weekly row switches selectedPlan to
        // 3.
        assertEquals(1, screen.subscriptionViewModel.selectedPlan);

        click(screen.findViewById(R.id.relWeekly));
        assertEquals(3, screen.subscriptionViewModel.selectedPlan);

        // The details link opens a dialog, and the dialog's own button dismisses it.
        click(screen.findViewById(R.id.txtDetails));
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        click(details.findViewById(R.id.dialog_button));
        assertFalse(details.isShowing());

        // Tapping subscribe leaves the user without premium and keeps the screen open. Only the
        // close icon finishes it.
        click(screen.findViewById(R.id.premiumSubscribeView));
        assertFalse(AppContext.isPremium());
        assertFalse(screen.isFinishing());

        click(screen.findViewById(R.id.ic_Close));
        assertTrue(screen.isFinishing());
    }

    /**
     * The first start, with isReady false, shows no rating dialog. Setting isReady and starting
     * MainActivity again is what brings the dialog up.
     */
    @Test
    public void ratingDialogShowsOnceAfterTheViewer() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf");
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof RatingDialog));

        ViewerState.isReady = true;
        MainActivity back = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        assertNotNull(rating);
        // Tapping rate before any stars are set leaves the dialog open.
        click(rating.findViewById(R.id.lib_rate_button));
        assertTrue(rating.isShowing());

        ((RatingBar) rating.findViewById(R.id.rtb)).setRating(2f);
        click(rating.findViewById(R.id.lib_rate_button));
        assertFalse(rating.isShowing());
        assertEquals(back.getString(R.string.thanks_for_your_feedback), ShadowToast.getTextOfLatestToast());

        // The count of shown dialogs is taken before one more start. An equal count afterwards
        // proves the dialog did not show again, even though isReady is still true.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * A 5-star rating closes the dialog and starts the store details page. That intent is read
     * from the application's shadow, not the activity's.
     */
    @Test
    public void highRatingOpensTheStorePage() throws Exception {
        AppRunner.startMain();
        ViewerState.isReady = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rtb)).setRating(5f);
        click(rating.findViewById(R.id.lib_rate_button));
        assertFalse(rating.isShowing());
        assertEquals("market://details?id=com.cc.pdfreader.pdfviewer",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
    }
}
