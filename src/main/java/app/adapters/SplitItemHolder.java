package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b1.q1_2;

import com.cc.pdfreader.pdfviewer.R;

/**
 * Caches the views of one split entry. The remove and rename ids must be RelativeLayouts, not
 * ImageViews, and every id must match its cast, or construction throws ClassCastException.
 */
public final class SplitItemHolder extends q1_2 {

    public final ImageView splitImage;
    public final RelativeLayout removeSplit;
    public final TextView documentName;
    public final TextView pageNumber;
    public final RelativeLayout renameSplit;

    public SplitItemHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.split_item_img);
        f5.k_2.h(findViewById, "itemView.findViewById(R.id.split_item_img)");
        this.splitImage = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.ic_Remove_Split);
        f5.k_2.h(findViewById2, "itemView.findViewById(R.id.ic_Remove_Split)");
        this.removeSplit = (RelativeLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.document_name_txt);
        f5.k_2.h(findViewById3, "itemView.findViewById(R.id.document_name_txt)");
        this.documentName = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.txt_Page_Number_Split);
        f5.k_2.h(findViewById4, "itemView.findViewById(R.id.txt_Page_Number_Split)");
        this.pageNumber = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.ic_Rename_Split);
        f5.k_2.h(findViewById5, "itemView.findViewById(R.id.ic_Rename_Split)");
        this.renameSplit = (RelativeLayout) findViewById5;
    }
}
