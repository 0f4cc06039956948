/*
 * Holds the views of a list item layout in final fields: a root, a card, an image, a RecyclerView,
 * a footer and one TextView that is reachable under two names.
 */
package app.layout.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBindingHolder {
    public final RelativeLayout rootLayout;
    public final CardView cardView;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final RelativeLayout footerLayout;
    public final TextView titleView;
    /** The title view, which the page picker uses for its count of chosen pages. */
    public final TextView countText;

    /**
     * The single TextView argument fills both titleView and countText, so text set through one
     * name shows through the other.
     */
    public ListItemBindingHolder(RelativeLayout relativeLayout, CardView cardView, ImageView imageView, RecyclerView recyclerView, RelativeLayout relativeLayout2, TextView textView, int variant) {
        this.rootLayout = relativeLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.footerLayout = relativeLayout2;
        this.titleView = textView;
        this.countText = textView;
    }
}
