/*
 * Holds the views of a settings layout in untyped fields: a root RelativeLayout, four panels, four
 * icons and a title TextView. The fields are declared as Object and are not final, so readers must
 * cast each one back to the view type that the constructor received.
 */
package app.layout.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SettingsBindingHolder {
    public Object rootLayout;
    public Object firstPanel;
    public Object firstIcon;
    public Object secondIcon;
    public Object thirdIcon;
    public Object fourthIcon;
    public Object secondPanel;
    public Object thirdPanel;

    public Object fourthPanel;
    public Object titleView;

    /**
     * Parameters map in order, except that relativeLayout3 to relativeLayout5 come after the four
     * icons and fill secondPanel through fourthPanel.
     */
    public SettingsBindingHolder(
            RelativeLayout relativeLayout,
            RelativeLayout relativeLayout2,
            ImageView imageView,
            ImageView imageView2,
            ImageView imageView3,
            ImageView imageView4,
            RelativeLayout relativeLayout3,
            RelativeLayout relativeLayout4,
            RelativeLayout relativeLayout5,
            TextView textView) {
        this.rootLayout = relativeLayout;
        this.firstPanel = relativeLayout2;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.fourthIcon = imageView4;
        this.secondPanel = relativeLayout3;
        this.thirdPanel = relativeLayout4;
        this.fourthPanel = relativeLayout5;
        this.titleView = textView;
    }
}
