/*
 * Holds twelve untyped view slots whose meaning depends on mode, which is fixed by the constructor
 * that runs. Mode 0 fills the slots with layouts, text views, a card, an image and a RecyclerView.
 * Mode 1 fills them with layouts, a Lottie view, an image and LinearLayouts, and also copies some
 * slots into typed fields so callers need no casts. The int constructor leaves every slot null.
 */
package app.layout.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * One holder whose twelve slots mean different things per mode: modes 0 and 1 hold views.
 */
public final class MotionState {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
    public Object eighth;
    public Object ninth;
    public Object tenth;
    public Object eleventh;
    public Object twelfth;
    /**
     * Set once by the constructor: 0 or 1 for the two view constructors, or whatever value is
     * passed to the int constructor.
     */
    public final int mode;

    // Mode 1 (the Tools tab) under the names that ToolsFragment reads: the split icon and the tool
    // buttons PDF to image, print, merge, split, lock and unlock.
    public ImageView thirdTrack;
    public LinearLayout fourthScale;
    public LinearLayout firstTrack;
    public LinearLayout thirdScale;
    public LinearLayout secondTrack;
    public LinearLayout secondScale;
    public LinearLayout fourthTrack;

    /**
     * Leaves all twelve slots null.
     */
    public MotionState(int i) {
        this.mode = i;
        if (i != 3) {
            return;
        }
    }

    /**
     * Slots are filled out of parameter order: textView to textView5 go to fifth through ninth,
     * the card to tenth, the image to eleventh and the RecyclerView to twelfth. The typed fields
     * stay null.
     */
    public MotionState(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, CardView cardView, TextView textView3, ImageView imageView, TextView textView4, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RecyclerView recyclerView, TextView textView5) {
        this.mode = 0;
        this.first = relativeLayout;
        this.second = relativeLayout2;
        this.fifth = textView;
        this.sixth = textView2;
        this.tenth = cardView;
        this.seventh = textView3;
        this.eleventh = imageView;
        this.eighth = textView4;
        this.third = relativeLayout3;
        this.fourth = relativeLayout4;
        this.twelfth = recyclerView;
        this.ninth = textView5;
    }

    public MotionState(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, LottieAnimationView lottieAnimationView, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8) {
        this.mode = 1;
        this.first = relativeLayout;
        this.second = relativeLayout2;
        this.third = lottieAnimationView;
        this.eleventh = imageView;
        this.fourth = linearLayout;
        this.fifth = linearLayout2;
        this.sixth = linearLayout3;
        this.seventh = linearLayout4;
        this.eighth = linearLayout5;
        this.ninth = linearLayout6;
        this.tenth = linearLayout7;
        this.twelfth = linearLayout8;
        // Each typed field repeats a slot: thirdTrack is eleventh, secondScale is sixth,
        // thirdScale is seventh, fourthScale is eighth, firstTrack is ninth, secondTrack is tenth
        // and fourthTrack is twelfth.
        this.thirdTrack = imageView;
        this.fourthScale = linearLayout5;
        this.firstTrack = linearLayout6;
        this.thirdScale = linearLayout4;
        this.secondTrack = linearLayout7;
        this.secondScale = linearLayout3;
        this.fourthTrack = linearLayout8;
    }
}
