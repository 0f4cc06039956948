/*
 * Caches the three views of a chosen-file row: the remove icon and the name and date texts, looked
 * up by id in itemView. PdfSelectionAdapter fills these in its mode 0 and attaches the remove
 * handler to removeIcon.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedFileHolder extends RecyclerView.ViewHolder {
    public final ImageView removeIcon;
    public final TextView documentName;
    public final TextView dateTime;

    public SelectedFileHolder(View itemView) {
        super(itemView);

        // A missing id or a view of another type throws during construction, so the layout must
        // define all three views.
        View removeIcon = itemView.findViewById(R.id.ic_Remove);
        Intrinsics.checkNotNullExpressionValue(removeIcon, "itemView.findViewById(R.id.ic_Remove)");
        this.removeIcon = (ImageView) removeIcon;

        View documentName = itemView.findViewById(R.id.document_name_txt);
        Intrinsics.checkNotNullExpressionValue(documentName, "itemView.findViewById(R.id.document_name_txt)");
        this.documentName = (TextView) documentName;

        View dateTime = itemView.findViewById(R.id.date_time_txt);
        Intrinsics.checkNotNullExpressionValue(dateTime, "itemView.findViewById(R.id.date_time_txt)");
        this.dateTime = (TextView) dateTime;
    }
}
