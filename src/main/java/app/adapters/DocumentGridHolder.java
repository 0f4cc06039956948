/*
 * Caches the widgets of one document grid cell: the name text, the date-time text, the thumbnail
 * image and the check icon, all looked up by id in the constructor. Three extra fields point at
 * views already found, so code can use either name for the same widget. LockIconUpdater later
 * swaps the thumbnail drawable through itemImage.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

public final class DocumentGridHolder extends RecyclerView.ViewHolder {

    public final TextView documentName;
    public final TextView dateTime;
    public final ImageView itemImage;
    public final ImageView checkIcon;
    // The names under which PdfFileAdapter reads the same views.
    public final TextView detailsText;
    public final TextView nameText;
    public final ImageView nexIcon;

    public DocumentGridHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.document_name_txt);
        f5.k_2.h(findViewById, "itemView.findViewById(R.id.document_name_txt)");
        this.documentName = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.date_time_txt);
        f5.k_2.h(findViewById2, "itemView.findViewById(R.id.date_time_txt)");
        this.dateTime = (TextView) findViewById2;
        // The lock icon looked up here uses the ic_locked_Split id, not the ic_locked id that
        // FolderWiseHolder uses.
        View findViewById3 = view.findViewById(R.id.ic_locked_Split);
        f5.k_2.h(findViewById3, "itemView.findViewById(R.id.ic_locked_Split)");
        // only checked to be an ImageView, not kept
        ImageView lockedIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.folderwise_item_img);
        f5.k_2.h(findViewById4, "itemView.findViewById(R.id.folderwise_item_img)");
        this.itemImage = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.iv_Checked);
        f5.k_2.h(findViewById5, "itemView.findViewById(R.id.iv_Checked)");
        this.checkIcon = (ImageView) findViewById5;
        // These aliases read final fields assigned above, so they must stay after the lookups or
        // the class will not compile.
        this.detailsText = this.dateTime;
        this.nameText = this.documentName;
        this.nexIcon = this.checkIcon;
    }
}
