/*
 * Holds the views of one PDF list row so an adapter can bind them without repeated lookups. The
 * constructor finds the options area, the heart icon, the name and date texts and the item image
 * by id inside itemView, and keeps each one as a typed final field. PdfListAdapter inflates
 * item_pdf for this holder and writes text, icons and listeners through these fields.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

import kotlin.jvm.internal.Intrinsics;

public final class FolderItemHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout optionsLayout;
    public final ImageView favIcon;
    public final TextView documentName;
    public final TextView dateTime;
    public final ImageView itemImage;
    // The names under which FavouriteClickListener and PdfIconUpdate read the same views.
    public final ImageView unfavIcon;
    public final ImageView folderItemImage;

    public FolderItemHolder(View itemView) {
        super(itemView);

        // Each lookup fails fast with an exception if the id is absent from the inflated layout,
        // and the cast throws if the view has another type.
        View optionsLayout = itemView.findViewById(R.id.folder_wise_options_rel);
        Intrinsics.checkNotNullExpressionValue(optionsLayout, "itemView.findViewById(R.\u2026.folder_wise_options_rel)");
        this.optionsLayout = (RelativeLayout) optionsLayout;

        View favIcon = itemView.findViewById(R.id.unfav);
        Intrinsics.checkNotNullExpressionValue(favIcon, "itemView.findViewById(R.id.unfav)");
        this.favIcon = (ImageView) favIcon;

        View documentName = itemView.findViewById(R.id.document_name_txt);
        Intrinsics.checkNotNullExpressionValue(documentName, "itemView.findViewById(R.id.document_name_txt)");
        this.documentName = (TextView) documentName;

        View dateTime = itemView.findViewById(R.id.date_time_txt);
        Intrinsics.checkNotNullExpressionValue(dateTime, "itemView.findViewById(R.id.date_time_txt)");
        this.dateTime = (TextView) dateTime;

        View itemImage = itemView.findViewById(R.id.folderwise_item_img);
        Intrinsics.checkNotNullExpressionValue(itemImage, "itemView.findViewById(R.id.folderwise_item_img)");
        this.itemImage = (ImageView) itemImage;
        // These aliases copy fields already set above, so they must stay after the lookups; they
        // reference the same view objects.
        this.unfavIcon = this.favIcon;
        this.folderItemImage = this.itemImage;
    }
}
