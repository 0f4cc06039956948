package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

/**
 * Caches the views of one folder-wise row. folder_wise_options_rel must be a RelativeLayout, and
 * the other ids must match their casts, or construction throws ClassCastException.
 */
public final class FolderWiseHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout folderOptions;
    public final ImageView unfavIcon;
    public final TextView documentName;
    public final TextView dateTime;
    public final ImageView folderImage;

    public FolderWiseHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.folder_wise_options_rel);
        f5.k_2.h(findViewById, "itemView.findViewById(R.….folder_wise_options_rel)");
        this.folderOptions = (RelativeLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.unfav);
        f5.k_2.h(findViewById2, "itemView.findViewById(R.id.unfav)");
        this.unfavIcon = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.document_name_txt);
        f5.k_2.h(findViewById3, "itemView.findViewById(R.id.document_name_txt)");
        this.documentName = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.date_time_txt);
        f5.k_2.h(findViewById4, "itemView.findViewById(R.id.date_time_txt)");
        this.dateTime = (TextView) findViewById4;
        // This uses ic_locked, not ic_locked_Split. Nothing keeps it, but construction still fails
        // if that id is not an ImageView.
        View findViewById5 = view.findViewById(R.id.ic_locked);
        f5.k_2.h(findViewById5, "itemView.findViewById(R.id.ic_locked)");
        // only checked to be an ImageView, not kept
        ImageView lockedIcon = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.folderwise_item_img);
        f5.k_2.h(findViewById6, "itemView.findViewById(R.id.folderwise_item_img)");
        this.folderImage = (ImageView) findViewById6;
    }
}
