/*
 * Rating dialog that loads its layout, keeps the views that later change, and wires up the star
 * bar and button. The views are looked up once in the constructor, and RatingChangeListener then
 * edits them through this dialog's fields.
 */
package app.render;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.clicks.ActionListener;

import com.cc.pdfreader.pdfviewer.R;

import java.util.Locale;

public final class RatingDialog extends Dialog {
    public static final int DEFAULT_VALUE;

    static {
        // Set to zero in the static initializer.
        DEFAULT_VALUE = 0;
    }

    public final Activity activity;

    public final ImageView emojiView;

    public final TextView rateButton;

    public final RatingBar ratingBar;

    public final TextView titleText;

    public final TextView tipText;

    public RatingDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        // The layout must be set before any findViewById call. Otherwise each lookup returns null.
        this.setContentView(R.layout.dialog_rating);

        // Each cast assumes the view type declared in the layout for that id.
        View titleView = this.findViewById(R.id.rate_result_title);
        this.titleText = (TextView) titleView;

        View tipView = this.findViewById(R.id.rate_result_tip);
        this.tipText = (TextView) tipView;

        View buttonView = this.findViewById(R.id.lib_rate_button);
        this.rateButton = (TextView) buttonView;

        View ratingView = this.findViewById(R.id.rtb);
        this.ratingBar = (RatingBar) ratingView;

        View emojiImageView = this.findViewById(R.id.rate_emoji);
        this.emojiView = (ImageView) emojiImageView;

        var arrowView = this.findViewById(R.id.arrow);
        ImageView arrowImage = (ImageView) arrowView;

        var shineView = this.findViewById(R.id.shine);
        ImageView shineImage = (ImageView) shineView;
        // Only these three language codes trigger the mirroring below.
        String localeLanguage = Locale.getDefault().getLanguage();

        // Mirror the decorations for right-to-left languages
        if (localeLanguage.equals("fa") || localeLanguage.equals("ar") || localeLanguage.equals("ur")) {
            // A scaleX of -1 flips the image horizontally about its pivot.
            arrowImage.setScaleX(-1.0F);
            shineImage.setScaleX(-1.0F);
        }

        // The listener gets this dialog so it can change the views stored above.
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        this.rateButton.setOnClickListener(new ActionListener(9, this));
    }
}
