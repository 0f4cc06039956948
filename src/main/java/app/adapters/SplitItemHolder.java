/*
 * Caches the widgets of one split-page item: the preview image, the name text, the page-number
 * text, and the remove and rename containers, each looked up by id and cast once. A second set of
 * fields points to the same objects so code can read them under other names. selectButton is the
 * rename container itself, not a separate view.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

public final class SplitItemHolder extends RecyclerView.ViewHolder {

    public final ImageView splitImage;
    public final RelativeLayout removeSplit;
    public final TextView documentName;
    public final TextView pageNumber;
    public final RelativeLayout renameSplit;
    // The names under which PdfSelectionAdapter reads the same views.
    public final ImageView previewImage;
    public final TextView nameText;
    public final TextView pagesText;
    public final RelativeLayout removeButton;
    public final RelativeLayout selectButton;

    /**
     * The remove and rename targets are cast to RelativeLayout, so the layout must use that type,
     * or a subclass of it, under those ids.
     */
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
        // The aliases come after the lookups because each one reads a final field that must
        // already be assigned.
        this.previewImage = this.splitImage;
        this.nameText = this.documentName;
        this.pagesText = this.pageNumber;
        this.removeButton = this.removeSplit;
        this.selectButton = this.renameSplit;
    }
}
