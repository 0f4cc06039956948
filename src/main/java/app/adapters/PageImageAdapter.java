/*
 * Shows page bitmaps in a RecyclerView in one of two modes, fixed by the constructor used. Mode 0
 * shows extracted images with a download button whose icon turns to a check once the page index is
 * in ViewerState.downloadedPages; mode 1 shows selectable pages whose check box follows membership
 * of the index in ViewerState.recentFiles. Clicks are handed to ItemActionListener or
 * ItemClickHandler, and the shared ViewerState collections are read at bind time, so changes there
 * only show after the rows are rebound.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

import app.utils.StringUtils;
import app.listeners.ActivityCallback;
import app.listeners.PageCheckedListener;
import app.render.ViewerState;

import java.util.ArrayList;
import java.util.List;

public final class PageImageAdapter extends RecyclerView.Adapter {

    public final int mode;
    public final Context context;
    public final List items;
    /**
     * Held as Object because its type depends on mode.
     */
    public final Object listener;

    public PageImageAdapter(Context context, ArrayList imageList, ActivityCallback listener) {
        this.mode = 0;
        this.context = context;
        this.items = imageList;
        this.listener = listener;
        // Only the extraction mode resets the shared listener list, so creating a page-select
        // adapter leaves that list as it is.
        ViewerState.listeners.clear();
    }

    public PageImageAdapter(Context context, ArrayList imageList, PageCheckedListener pageCheckedListener) {
        this.mode = 1;
        this.context = context;
        this.items = imageList;
        this.listener = pageCheckedListener;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        switch (this.mode) {
            case 0:
                return list.size();
            default:
                return list.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_extract_image, viewGroup, false);
                return new PageViewHolder(view);

            default:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_page, viewGroup, false);
                return new PageSelectHolder(view2);
        }
    }

    // One-based page number, padded to two digits.
    /** The page list (the same list this adapter shows) is complete: draw it. */
    public final void submitList(List list) {
        // The argument is not read: rows always come from the list passed to the constructor, so
        // callers must change that list before calling this.
        notifyDataSetChanged();
    }

    public final String formatPageNumber(int i) {
        // Positions are zero-based, so index 0 is labelled from 1: indexes 0 to 8 get a leading
        // "0" through StringUtils.concat, and index 9 gives "10" directly.
        int i2 = i + 1;
        return i2 < 10 ? StringUtils.concat("0", i2) : String.valueOf(i2);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int i2 = this.mode;
        List list = this.items;
        switch (i2) {
            case 0:
                PageViewHolder pageViewHolder = (PageViewHolder) viewHolder;
                Bitmap bitmap = (Bitmap) list.get(i);
                ImageView imageView = pageViewHolder.selectIcon;
                imageView.setImageBitmap(bitmap);
                String pageLabel = formatPageNumber(i);
                TextView textView = pageViewHolder.pageNumberText;
                textView.setText(pageLabel);
                ImageView imageView2 = pageViewHolder.downloadIcon;
                ItemActionListener clickListener = new ItemActionListener(i, this, bitmap);
                imageView2.setOnClickListener(clickListener);
                ArrayList downloaded = ViewerState.downloadedPages;
                // Boxing to Integer makes contains compare by value with the stored page indexes.
                imageView2.setImageResource(downloaded.contains(Integer.valueOf(i)) ? R.drawable.ic_check : R.drawable.ic_download);
                return;

            default:
                PageSelectHolder pageSelectHolder = (PageSelectHolder) viewHolder;
                Bitmap bitmap2 = (Bitmap) list.get(i);
                ImageView imageView3 = pageSelectHolder.selectPageImage;
                imageView3.setImageBitmap(bitmap2);
                String pageLabel2 = formatPageNumber(i);
                TextView textView2 = pageSelectHolder.pageNumberText;
                textView2.setText(pageLabel2);
                pageSelectHolder.itemView.setOnClickListener(new ItemClickHandler(pageSelectHolder, this, i, bitmap2, 1));
                java.util.Set arrayList = ViewerState.recentFiles;
                // i is autoboxed, so the check matches Integer entries of the shared set.
                boolean contains = arrayList.contains(i);
                ImageView imageView4 = pageSelectHolder.checkBoxImage;
                imageView4.setSelected(contains);
                return;
        }
    }
}
