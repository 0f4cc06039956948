/*
 * Holds the views of one item layout in final fields set by the constructor: a root and two more
 * RelativeLayouts, a card, an image, a details LinearLayout and a RecyclerView.
 */
package app.layout.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemBindingHolder {
    public final LinearLayout detailsLayout;
    public final CardView cardView;
    public final ImageView imageView;
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout footerLayout;
    public final RelativeLayout headerLayout;

    /**
     * relativeLayout becomes rootLayout, relativeLayout2 becomes footerLayout and relativeLayout3
     * becomes headerLayout; the remaining views map by type.
     */
    public ItemBindingHolder(RelativeLayout relativeLayout, CardView cardView, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, int variant) {
        this.rootLayout = relativeLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.detailsLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.footerLayout = relativeLayout2;
        this.headerLayout = relativeLayout3;
    }
}
