/*
 * Holds the two widgets of an image grid item, the image and its check-box icon, each looked up by
 * id once per holder.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

public final class ImageItemHolder extends RecyclerView.ViewHolder {

    public final ImageView imageItem;
    public final ImageView checkBox;

    /**
     * Both views are cast to ImageView, so the check-box must be an ImageView in the layout.
     */
    public ImageItemHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.ImageItem);
        f5.k_2.h(findViewById, "itemView.findViewById(R.id.ImageItem)");
        this.imageItem = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.ivCheckBox);
        f5.k_2.h(findViewById2, "itemView.findViewById(R.id.ivCheckBox)");
        this.checkBox = (ImageView) findViewById2;
    }
}
