/*
 * Holds the selection icon, page number label and download icon of one page row, looked up once
 * when the holder is built so binding code can reuse them for every item recycled into this row.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

import f5.Intrinsics;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView selectIcon;
    public final TextView pageNumberText;
    public final ImageView downloadIcon;

    public PageViewHolder(View view) {
        super(view);
        // These casts fail with ClassCastException if the row layout gives these ids other view
        // types.
        View selState = view.findViewById(R.id.iv_Select_Page);
        Intrinsics.h(selState, "itemView.findViewById(R.id.iv_Select_Page)");
        this.selectIcon = (ImageView) selState;
        View pageNumber = view.findViewById(R.id.txt_Page_Number);
        Intrinsics.h(pageNumber, "itemView.findViewById(R.id.txt_Page_Number)");
        this.pageNumberText = (TextView) pageNumber;
        View ic_download = view.findViewById(R.id.ic_Download);
        Intrinsics.h(ic_download, "itemView.findViewById(R.id.ic_Download)");
        this.downloadIcon = (ImageView) ic_download;
    }
}
