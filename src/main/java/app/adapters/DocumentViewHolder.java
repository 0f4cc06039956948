/*
 * Caches the views of one document list row so an adapter's bind step can set them without
 * repeating findViewById lookups. All lookups run once, in the constructor, against the row view
 * that is also handed to the superclass.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

import f5.Intrinsics;

public final class DocumentViewHolder extends RecyclerView.ViewHolder {
    public final TextView documentNameText;
    public final TextView dateTimeText;
    public final ImageView checkedIcon;

    public DocumentViewHolder(View view) {
        super(view);
        // Each cast assumes the row layout declares that id with this view type; a different type
        // under the id throws ClassCastException here, when the holder is created rather than when
        // a row is bound.
        View textView = view.findViewById(R.id.document_name_txt);
        Intrinsics.h(textView, "itemView.findViewById(R.id.document_name_txt)");
        this.documentNameText = (TextView) textView;
        View dateTimeTxt = view.findViewById(R.id.date_time_txt);
        Intrinsics.h(dateTimeTxt, "itemView.findViewById(R.id.date_time_txt)");
        this.dateTimeText = (TextView) dateTimeTxt;
        View icLockedItem = view.findViewById(R.id.ic_locked_Split);
        Intrinsics.h(icLockedItem, "itemView.findViewById(R.id.ic_locked_Split)");
        ImageView lockIcon = (ImageView) icLockedItem;
        View folderwiseItemImg = view.findViewById(R.id.folderwise_item_img);
        Intrinsics.h(folderwiseItemImg, "itemView.findViewById(R.id.folderwise_item_img)");
        ImageView thumbnail = (ImageView) folderwiseItemImg;
        View selIcon = view.findViewById(R.id.iv_Checked);
        Intrinsics.h(selIcon, "itemView.findViewById(R.id.iv_Checked)");
        this.checkedIcon = (ImageView) selIcon;
    }
}
