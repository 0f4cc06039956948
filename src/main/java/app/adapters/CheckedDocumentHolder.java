/*
 * Keeps direct references to the three widgets of a checkable document row: the name text, the
 * date-time text and the check icon. Each is found once by id, so binding code reads fields
 * instead of searching the view tree.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

public final class CheckedDocumentHolder extends RecyclerView.ViewHolder {

    public final TextView documentName;
    public final TextView dateTime;
    public final ImageView checkIcon;

    /**
     * A cast throws ClassCastException here if the layout gives one of these ids a different
     * widget type.
     */
    public CheckedDocumentHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.document_name_txt);
        f5.k_2.h(findViewById, "itemView.findViewById(R.id.document_name_txt)");
        this.documentName = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.date_time_txt);
        f5.k_2.h(findViewById2, "itemView.findViewById(R.id.date_time_txt)");
        this.dateTime = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.iv_Checked);
        f5.k_2.h(findViewById3, "itemView.findViewById(R.id.iv_Checked)");
        this.checkIcon = (ImageView) findViewById3;
    }
}
