/*
 * Holds the views of one document layout in final fields that the constructor sets once: a card,
 * an image, a RecyclerView, a title TextView, three LinearLayout columns and five RelativeLayout
 * panels. Callers read the fields directly, and none of them can be reassigned after construction.
 */
package app.layout.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class DocumentBindingHolder {
    public final CardView cardView;
    public final ImageView imageView;
    public final LinearLayout firstColumn;
    public final LinearLayout secondColumn;
    public final LinearLayout thirdColumn;
    public final RecyclerView recyclerView;
    public final RelativeLayout firstPanel;
    public final RelativeLayout secondPanel;
    public final RelativeLayout thirdPanel;
    public final RelativeLayout fourthPanel;
    public final RelativeLayout fifthPanel;
    public final TextView titleView;

    /**
     * Arguments are matched by position, so swapping two of the same type still compiles but wires
     * the wrong view. linearLayout to linearLayout3 become firstColumn to thirdColumn, and
     * relativeLayout2 to relativeLayout6 become firstPanel to fifthPanel.
     */
    public DocumentBindingHolder(RelativeLayout relativeLayout, CardView cardView, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, TextView textView) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.firstColumn = linearLayout;
        this.secondColumn = linearLayout2;
        this.thirdColumn = linearLayout3;
        this.recyclerView = recyclerView;
        this.firstPanel = relativeLayout2;
        this.secondPanel = relativeLayout3;
        this.thirdPanel = relativeLayout4;
        this.fourthPanel = relativeLayout5;
        this.fifthPanel = relativeLayout6;
        this.titleView = textView;
    }
}
