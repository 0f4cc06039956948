/*
 * Holds the two views of one row in the split-output file list, the name text and the check icon
 * marking the chosen row, looked up once when the row is created.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final TextView fileNameText;
    public final ImageView checkedIcon;

    public FileViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.fileNameTxt);
        this.fileNameText = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.iv_Checked_Split_Save);
        this.checkedIcon = (ImageView) findViewById2;
    }
}
