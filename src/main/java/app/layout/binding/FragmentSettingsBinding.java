/*
 * Holds the Settings tab's views as final fields that only the constructor sets. The views arrive
 * already found: nothing here inflates or looks them up. Callers must therefore pass views from
 * one inflated layout, in the declared parameter order.
 */
package app.layout.binding;

import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

/** The views of the Settings tab (layout fragment_settings). */
public final class FragmentSettingsBinding {
    public final RelativeLayout root;
    public final RelativeLayout actionBar;
    public final CardView cardFavourites;
    public final CardView cardFeedback;
    public final CardView cardPremium;
    public final CardView cardPrivacyPolicy;
    public final CardView cardRateUs;
    public final CardView cardShareApp;
    public final LottieAnimationView icPremium;

    /**
     * Arguments are stored without null checks. Six parameters share the CardView type, so
     * swapping two compiles but binds the wrong card to each name.
     */
    public FragmentSettingsBinding(RelativeLayout root, RelativeLayout actionBar, CardView cardFavourites,
            CardView cardFeedback, CardView cardPremium, CardView cardPrivacyPolicy, CardView cardRateUs,
            CardView cardShareApp, LottieAnimationView icPremium) {
        this.root = root;
        this.actionBar = actionBar;
        this.cardFavourites = cardFavourites;
        this.cardFeedback = cardFeedback;
        this.cardPremium = cardPremium;
        this.cardPrivacyPolicy = cardPrivacyPolicy;
        this.cardRateUs = cardRateUs;
        this.cardShareApp = cardShareApp;
        this.icPremium = icPremium;
    }
}
