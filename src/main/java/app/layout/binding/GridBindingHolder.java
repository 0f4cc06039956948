/*
 * Keeps the ImageView and RecyclerView of a grid layout in two final fields that the constructor
 * sets from its matching arguments.
 */
package app.layout.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class GridBindingHolder {
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    public GridBindingHolder(RelativeLayout relativeLayout, ImageView imageView, RecyclerView recyclerView, int variant) {
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }
}
