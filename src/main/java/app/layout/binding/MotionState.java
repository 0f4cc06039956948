package app.layout.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * One holder whose twelve slots mean different things per mode: modes 0 and 1 hold views, and mode
 * 3 holds four corners, four sizes and four edges of a shape.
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
    public final int mode;

    /**
     * Only mode 3 fills the slots with defaults. Any other mode leaves all twelve slots null.
     */
    public MotionState(int i) {
        this.mode = i;
        if (i != 3) {
            return;
        }
        this.first = new shape.RoundedCorner();
        this.second = new shape.RoundedCorner();
        this.third = new shape.RoundedCorner();
        this.fourth = new shape.RoundedCorner();
        this.fifth = new shape.AbsoluteSize(0.0f);
        this.sixth = new shape.AbsoluteSize(0.0f);
        this.seventh = new shape.AbsoluteSize(0.0f);
        this.eighth = new shape.AbsoluteSize(0.0f);
        this.ninth = design.ShapeDefaults.createEdge();
        this.tenth = design.ShapeDefaults.createEdge();
        this.eleventh = design.ShapeDefaults.createEdge();
        this.twelfth = design.ShapeDefaults.createEdge();
    }

    /**
     * Null and any type other than RoundedCorner or CutCorner return early, so getClass() only
     * runs on a non-null corner of those two types.
     */
    public static void validateTarget(corner.CornerTreatment target) {
        corner.CornerTreatment treatment;
        if (target instanceof shape.RoundedCorner) {
            treatment = (shape.RoundedCorner) target;
        } else {
            if (!(target instanceof shape.CutCorner)) {
                return;
            }
            treatment = (shape.CutCorner) target;
        }
        treatment.getClass();
    }

    /**
     * Hands this whole holder to ShapeModel, so the slots must be in the mode 3 layout.
     */
    public final shape.ShapeModel toSnapshot() {
        return new shape.ShapeModel(this);
    }

    /**
     * Mode 0. Slots do not follow parameter order: cardView goes to tenth, textView5 to ninth,
     * imageView to eleventh and recyclerView to twelfth. Readers must use this mapping.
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

    /**
     * Mode 1. The Lottie view sits in third and the image view in eleventh. The eight linear
     * layouts fill fourth to tenth and then twelfth.
     */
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
    }

    /**
     * Mode 3 order is clockwise from top left. Slots first to fourth are corners, fifth to eighth
     * are sizes, ninth to twelfth are edges top, right, bottom, left.
     */
    public MotionState(shape.ShapeModel model) {
        this.mode = 3;
        this.first = new shape.RoundedCorner();
        this.second = new shape.RoundedCorner();
        this.third = new shape.RoundedCorner();
        this.fourth = new shape.RoundedCorner();
        this.fifth = new shape.AbsoluteSize(0.0f);
        this.sixth = new shape.AbsoluteSize(0.0f);
        this.seventh = new shape.AbsoluteSize(0.0f);
        this.eighth = new shape.AbsoluteSize(0.0f);
        this.ninth = design.ShapeDefaults.createEdge();
        this.tenth = design.ShapeDefaults.createEdge();
        this.eleventh = design.ShapeDefaults.createEdge();
        this.twelfth = design.ShapeDefaults.createEdge();
        // Every default above is replaced here, so a null field in the model leaves a null slot.
        this.first = model.topLeftCorner;
        this.second = model.topRightCorner;
        this.third = model.bottomRightCorner;
        this.fourth = model.bottomLeftCorner;
        this.fifth = model.topLeftSize;
        this.sixth = model.topRightSize;
        this.seventh = model.bottomRightSize;
        this.eighth = model.bottomLeftSize;
        this.ninth = model.topEdge;
        this.tenth = model.rightEdge;
        this.eleventh = model.bottomEdge;
        this.twelfth = model.leftEdge;
    }
}
