/*
 * Builds the settings screen: it inflates the settings layout, looks up each required view, and
 * wraps them in a FragmentSettingsBinding before wiring click handlers. Every card and the premium
 * animation gets a SettingsClickListener tied to this fragment and an integer code. onCreateView
 * fills the binding field, and onResume later reads it to hide the premium entry points for
 * premium users. The fragment lifecycle runs onCreateView before onResume, and onResume depends on
 * that order because it dereferences the binding.
 */
package app.document;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.cc.pdfreader.pdfviewer.R;

import app.layout.binding.FragmentSettingsBinding;
import app.subscription.AppContext;
import androidx.viewbinding.ViewBindings;

public final class SettingsFragment extends Fragment {

    public static final int DEFAULT_INDEX;
    /**
     * Null until onCreateView finishes successfully, and onResume dereferences it without a check.
     */
    public FragmentSettingsBinding binding;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
                     ViewGroup container, Bundle savedInstanceState) {
        // The fragment's own inflater is used rather than the passed one, and the layout is
        // inflated with no parent, so container is ignored and the view is not attached here; the
        // caller attaches the returned view.
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.fragment_settings, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.action_bar;
        // The lookups are nested, and id is set before each one, so when a view is missing, id
        // still names that view; for example, if card_Premium is absent, id holds
        // R.id.card_Premium when the exception below is built.
        RelativeLayout actionBar = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.action_bar);
        if (actionBar != null) {
            id = R.id.card_Favourites;
            CardView cardFavourites = (CardView) ViewBindings.findChildViewById(view, R.id.card_Favourites);
            if (cardFavourites != null) {
                id = R.id.card_Feedback;
                CardView cardFeedback = (CardView) ViewBindings.findChildViewById(view, R.id.card_Feedback);
                if (cardFeedback != null) {
                    id = R.id.card_Premium;
                    CardView cardPremium = (CardView) ViewBindings.findChildViewById(view, R.id.card_Premium);
                    if (cardPremium != null) {
                        id = R.id.card_Privacy_Policy;
                        CardView cardPrivacyPolicy = (CardView) ViewBindings.findChildViewById(view,
                                R.id.card_Privacy_Policy);
                        if (cardPrivacyPolicy != null) {
                            id = R.id.card_Rate_Us;
                            CardView cardRateUs = (CardView) ViewBindings.findChildViewById(view, R.id.card_Rate_Us);
                            if (cardRateUs != null) {
                                id = R.id.card_Share_App;
                                CardView cardShareApp = (CardView) ViewBindings.findChildViewById(view,
                                        R.id.card_Share_App);
                                if (cardShareApp != null) {
                                    id = R.id.ic_Premium;
                                    LottieAnimationView icPremium = (LottieAnimationView) ViewBindings
                                            .findChildViewById(view, R.id.ic_Premium);
                                    if (icPremium != null) {
                                        // The cast assumes the layout's root is a RelativeLayout.
                                        // Each view then gets its own SettingsClickListener with a
                                        // distinct code from 0 to 6, and the codes do not follow
                                        // view order (share app 4, rate us 5, privacy policy 6),
                                        // so any change here must match what SettingsClickListener
                                        // does with each code.
                                        binding = new FragmentSettingsBinding((RelativeLayout) view, actionBar,
                                                cardFavourites, cardFeedback, cardPremium, cardPrivacyPolicy,
                                                cardRateUs, cardShareApp, icPremium);

                                        ((LottieAnimationView) binding.icPremium).setOnClickListener(new SettingsClickListener(this, 0));
                                        ((CardView) binding.cardPremium).setOnClickListener(new SettingsClickListener(this, 1));
                                        ((CardView) binding.cardFavourites).setOnClickListener(new SettingsClickListener(this, 2));
                                        ((CardView) binding.cardFeedback).setOnClickListener(new SettingsClickListener(this, 3));
                                        ((CardView) binding.cardPrivacyPolicy).setOnClickListener(new SettingsClickListener(this, 6));
                                        ((CardView) binding.cardRateUs).setOnClickListener(new SettingsClickListener(this, 5));
                                        ((CardView) binding.cardShareApp).setOnClickListener(new SettingsClickListener(this, 4));
                                        // Reached only when every required view was found.
                                        return (RelativeLayout) binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable "package:type/name" string for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * The check runs on every resume, so a purchase made elsewhere hides the entries on return;
     * nothing here makes them visible again, although a newly created view starts with them shown.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppContext.isPremium()) {
            ((CardView) binding.cardPremium).setVisibility(View.GONE);
            ((LottieAnimationView) binding.icPremium).setVisibility(View.GONE);
        }

    }
}
