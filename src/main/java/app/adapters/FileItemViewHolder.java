/*
 * Holds the views of one document row, looked up once by id when the holder is created so that
 * binding does not search the layout again.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

public final class FileItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView documentName;
    public final TextView dateTime;
    public final ImageView folderIcon;
    public final ImageView checkBox;

    public FileItemViewHolder(View view) {
        super(view);
        View documentNameView = view.findViewById(R.id.document_name_txt);
        // Each lookup is cast directly, so a layout whose view for an id has another type fails
        // here with a ClassCastException.
        this.documentName = (TextView) documentNameView;
        View dateTimeView = view.findViewById(R.id.date_time_txt);
        this.dateTime = (TextView) dateTimeView;
        View lockedMergedView = view.findViewById(R.id.ic_locked_merged);
        ImageView imageView = (ImageView) lockedMergedView;
        View folderwiseImgView = view.findViewById(R.id.folderwise_item_img);
        // Swapped between the locked and plain document drawables by LockIconUpdate.
        this.folderIcon = (ImageView) folderwiseImgView;
        View icCheckBox = view.findViewById(R.id.ic_CheckBox);
        this.checkBox = (ImageView) icCheckBox;
    }
}
