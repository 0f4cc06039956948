/*
 * Holds the views of a toolbar layout in final fields set by the constructor: a root, an icon,
 * three LinearLayout boxes, two panels and a title.
 */
package app.layout.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ToolbarBindingHolder {
    public final RelativeLayout rootLayout;
    public final ImageView iconView;
    public final LinearLayout firstBox;
    public final LinearLayout secondBox;
    public final LinearLayout thirdBox;
    public final RelativeLayout firstPanel;
    public final RelativeLayout secondPanel;
    public final TextView titleView;

    /**
     * Arguments map by position: the three LinearLayouts become firstBox to thirdBox, and
     * relativeLayout2 and relativeLayout3 become firstPanel and secondPanel.
     */
    public ToolbarBindingHolder(RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView, int variant) {
        this.rootLayout = relativeLayout;
        this.iconView = imageView;
        this.firstBox = linearLayout;
        this.secondBox = linearLayout2;
        this.thirdBox = linearLayout3;
        this.firstPanel = relativeLayout2;
        this.secondPanel = relativeLayout3;
        this.titleView = textView;
    }
}
