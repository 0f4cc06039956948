/*
 * Plain RecyclerView subclass with only the XML constructor, so layouts can inflate it but code
 * must pass attributes.
 */
package app.dispatch2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list that DispatchRunnable's kind 0 scrolls to a position.
 */
public class ListRecyclerView extends RecyclerView {
    public ListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
