/*
 * Updates the rating dialog each time its star bar changes, choosing text and emoji from the exact
 * star value. Values of one to three stars show an apology and leave the dialog open. Four or five
 * stars also open the app's store listing and dismiss the dialog. Any other value, such as zero or
 * a half star, restores the prompt that invites the user to rate.
 */
package app.render;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import com.cc.pdfreader.pdfviewer.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    /**
     * Dialog whose views this listener updates and which it dismisses.
     */
    public final RatingDialog dialog;

    public RatingChangeListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The rating passed in is not used. The value is read again from the dialog's own bar.
     */
    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        final RatingDialog ratingDialog = this.dialog;
        var currentRating = ratingDialog.ratingBar.getRating();
        // String.valueOf of a float gives text such as "3.0" or "2.5", and that text is what the
        // cases match.
        String ratingText = String.valueOf(currentRating);

        // Each case's number is the String hash of its text. For "1.0" it is 49*961 + 46*31 + 48 =
        // 48563. equals then confirms the match, and a mismatch breaks to the default block.
        switch (ratingText.hashCode()) {
            case 48563:
                // Low ratings keep the rate_us button and show the apology title. The early return
                // skips the default block.
                if (ratingText.equals("1.0")) {
                    ratingDialog.rateButton.setText(ratingDialog.activity.getResources().getString(R.string.rate_us));
                    ratingDialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_1);
                    ratingDialog.titleText.setText(ratingDialog.activity.getResources().getString(R.string.oh_we_are_sorry));
                    String tip = ratingDialog.activity.getResources().getString(R.string.your_feedback_is_welcome);
                    ratingDialog.tipText.setText(tip);
                    return;
                }
                break;
            // Same outcome as one star, with the two-star emoji.
            case 49524:
                if (ratingText.equals("2.0")) {
                    ratingDialog.rateButton.setText(ratingDialog.activity.getResources().getString(R.string.rate_us));
                    ratingDialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_2);
                    ratingDialog.titleText.setText(ratingDialog.activity.getResources().getString(R.string.oh_we_are_sorry));
                    String tip = ratingDialog.activity.getResources().getString(R.string.your_feedback_is_welcome);
                    ratingDialog.tipText.setText(tip);
                    return;
                }
                break;
            // Same outcome as one star, with the three-star emoji.
            case 50485:
                if (ratingText.equals("3.0")) {
                    ratingDialog.rateButton.setText(ratingDialog.activity.getResources().getString(R.string.rate_us));
                    ratingDialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_3);
                    ratingDialog.titleText.setText(ratingDialog.activity.getResources().getString(R.string.oh_we_are_sorry));
                    String tip = ratingDialog.activity.getResources().getString(R.string.your_feedback_is_welcome);
                    ratingDialog.tipText.setText(tip);
                    return;
                }
                break;
            case 51446:
                // High ratings change the button text and title before the store page is opened.
                if (ratingText.equals("4.0")) {
                    ratingDialog.rateButton.setText(ratingDialog.activity.getResources().getString(R.string.rate_on_google_play));
                    ratingDialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_4);
                    ratingDialog.titleText.setText(ratingDialog.activity.getResources().getString(R.string.much_appreciated));
                    String tip = ratingDialog.activity.getResources().getString(R.string.your_feedback_is_welcome);
                    ratingDialog.tipText.setText(tip);
                    // The app's own package name selects its store listing.
                    String pkgName = ratingDialog.activity.getPackageName();

                    Intent intent;

                    // Falls back to the web store page when no market app is installed
                    try {
                        // The market scheme opens the installed store app when one can handle it.
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkgName));
                        ratingDialog.activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
                        ratingDialog.activity.startActivity(intent);
                    }

                    // The dialog closes right after the store page is launched.
                    ratingDialog.dismiss();
                    return;
                }
                break;
            case 52407:
                // Same flow as four stars, with the five-star emoji.
                if (ratingText.equals("5.0")) {
                    ratingDialog.rateButton.setText(ratingDialog.activity.getResources().getString(R.string.rate_on_google_play));
                    ratingDialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_5);
                    ratingDialog.titleText.setText(ratingDialog.activity.getResources().getString(R.string.much_appreciated));
                    CharSequence tip = ratingDialog.activity.getResources().getString(R.string.your_feedback_is_welcome);
                    ratingDialog.tipText.setText(tip);
                    String packageName = ratingDialog.activity.getPackageName();

                    Intent intent;

                    // Falls back to the web store page when no market app is installed
                    try {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                        ratingDialog.activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                        ratingDialog.activity.startActivity(intent);
                    }

                    ratingDialog.dismiss();
                    return;
                }
                break;
        }

        // Any other rating, such as a half star
        ratingDialog.rateButton.setText(ratingDialog.activity.getResources().getString(R.string.rate_us));
        ratingDialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_0);
        // The title uses the same rate_us string as the button.
        ratingDialog.titleText.setText(ratingDialog.activity.getResources().getString(R.string.rate_us));
        var tip = ratingDialog.activity.getResources().getString(R.string.we_would_be_very_grateful_if_you_can_rate_us);
        ratingDialog.tipText.setText(tip);
    }
}
