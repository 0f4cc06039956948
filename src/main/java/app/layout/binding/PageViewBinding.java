/*
 * Data binding base for the page viewer screen. It holds the toolbar icons, the labels, a spinner
 * layout, a ViewPager2 and the strings that the labels are built from. Subclasses supply
 * setPageNumber and setDocumentName, each of which stores its value and schedules a rebind.
 */
package app.layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

public abstract class PageViewBinding extends androidx.databinding.ViewDataBinding {
    public static final int FLAG_NONE = 0;
    /**
     * Not set by either setter; executeBindings writes it into titleLabel.
     */
    public String imageUrl;
    public String pageText;
    public String fileName;
    public final ImageView thumbnailView;
    public final ImageView shareView;
    public final ImageView printView;
    public final TextView pageLabel;
    public final TextView titleLabel;
    public final RelativeLayout spinnerLayout;
    public final TextView actionLabel;
    public final ViewPager2 pager;
    public final ViewPager2 viewPager;

    /**
     * The single ViewPager2 argument fills both pager and viewPager, so both names refer to one
     * view.
     */
    public PageViewBinding(View view, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, RelativeLayout relativeLayout, TextView textView3, ViewPager2 viewPager2) {
        super(view);
        this.thumbnailView = imageView;
        this.shareView = imageView2;
        this.printView = imageView3;
        this.pageLabel = textView;
        this.titleLabel = textView2;
        this.spinnerLayout = relativeLayout;
        this.actionLabel = textView3;
        this.pager = viewPager2;
        this.viewPager = viewPager2;
    }

    public abstract void setPageNumber(String str);

    public abstract void setDocumentName(String str);
}
