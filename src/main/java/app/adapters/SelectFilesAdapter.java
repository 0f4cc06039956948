/*
 * Lists documents for picking one, with mode 0 using one row layout and holder and every other
 * mode another. Only the row at selectedPosition shows its check icon, and each row's tap goes to
 * an ItemActionListener built with the adapter, the document, its position and a code of 1 or 5 by
 * mode. The class also carries file helpers for rewriting a document in place: choosing a temp
 * path beside it, renaming, deleting and checking for a copy left under the temp name, plus
 * analytics and entrance-animation helpers.
 */
package app.adapters;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

import app.model.PdfFileModel;
import app.render.FavoritesStore;
import app.thumbnail.Analytics;
import app.utils.DialogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class SelectFilesAdapter extends RecyclerView.Adapter {
    /**
     * Index of the row showing the check icon; -1, set by the constructor, matches no row, so
     * nothing is checked at first.
     */
    public int selectedPosition;

    public final int mode;
    public final Context context;
    public final ArrayList items;
    public boolean selectionMade;
    /** Whether the password dialog shows the password as plain text (its eye icon). */
    public boolean enabled;

    public SelectFilesAdapter(Context context, ArrayList arrayList,  Activity activity, int i) {
        this.mode = i;
        // Both branches set the same fields, so mode only affects binding and holder creation.
        if (i != 1) {
            this.context = context;
            this.items = arrayList;
            this.selectedPosition = -1;
            return;
        }
        this.context = context;
        this.items = arrayList;
        this.selectedPosition = -1;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int i2 = this.mode;
        ArrayList arrayList = this.items;
        switch (i2) {
            case 0:
                DocumentViewHolder documentViewHolder = (DocumentViewHolder) viewHolder;
                Object obj = arrayList.get(i);
                PdfFileModel pdfFileModel = (PdfFileModel) obj;
                File file = new File(((PdfFileModel) arrayList.get(i)).path);
                // A new formatter is built for each bind; hh is the 12-hour clock and a is the
                // AM/PM marker.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM-dd-yyyy  hh:mm a");
                String dateText = DialogUtils.formatDate(file,simpleDateFormat);
                String formatFileSize = FavoritesStore.formatFileSize(((PdfFileModel) arrayList.get(i)).size);
                String pdfName = ((PdfFileModel) arrayList.get(i)).title;
                TextView textView = documentViewHolder.dateTimeText;
                // The row subtitle is the formatted size, then " , ", then the date text.
                textView.setText(formatFileSize + " , " + dateText);
                TextView textView2 = documentViewHolder.documentNameText;
                textView2.setText(pdfName);
                // Only the row equal to selectedPosition shows the icon, so after selectedPosition
                // changes the rows must be rebound to move it.
                int  visibility = selectedPosition == i ? View.VISIBLE : View.GONE;
                documentViewHolder.checkedIcon.setVisibility(visibility);
                // The last argument is 1 here and 5 in the other mode; besides the row's data, it
                // is the only difference between the two listeners.
                documentViewHolder.itemView.setOnClickListener(new ItemActionListener(this, pdfFileModel, i, 1));
                return;

            default:
                CheckedDocumentHolder folderItemHolder = (CheckedDocumentHolder) viewHolder;
                Object obj2 = arrayList.get(i);
                PdfFileModel pdfFileModel2 = (PdfFileModel) obj2;
                File file2 = new File(((PdfFileModel) arrayList.get(i)).path);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMM-dd-yyyy  hh:mm a");
                String dateText2 = DialogUtils.formatDate(file2,simpleDateFormat2);
                String formatFileSize2 = FavoritesStore.formatFileSize(((PdfFileModel) arrayList.get(i)).size);
                String pdfName2 = ((PdfFileModel) arrayList.get(i)).title;
                TextView textView3 = folderItemHolder.dateTime;
                textView3.setText(formatFileSize2 + " , " + dateText2);
                TextView textView23 = folderItemHolder.documentName;
                textView23.setText(pdfName2);
                int visibility2 = selectedPosition == i ? View.VISIBLE : View.GONE;
                folderItemHolder.checkIcon.setVisibility(visibility2);
                folderItemHolder.itemView.setOnClickListener(new ItemActionListener(this, pdfFileModel2, i, 5));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                Context context = viewGroup.getContext();
                LayoutInflater from = LayoutInflater.from(context);
                View inflate = from.inflate(R.layout.item_select_lock_files, viewGroup, false);
                return new DocumentViewHolder(inflate);

            default:
                Context context2 = viewGroup.getContext();
                LayoutInflater from2 = LayoutInflater.from(context2);
                View inflate2 = from2.inflate(R.layout.item_select_unlock_files, viewGroup, false);
                return new CheckedDocumentHolder(inflate2);
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        switch (this.mode) {
            case 0:
                return arrayList.size();
            default:
                return arrayList.size();
        }
    }

    public final void renameFile(String source, String destinationPath) {
        File sourceFile = new File(source);
        File destinationFile = new File(destinationPath);

        // Renames only when the source exists and the destination does not, so an existing file at
        // the destination is never replaced.
        if (sourceFile.exists() && !destinationFile.exists()) {
            sourceFile.renameTo(destinationFile);
        }
    }

    public final void deleteFile(String filePath) {
        File file = new File(filePath);
        // A missing file is skipped silently.
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Whether the copy at tempPath, meant to take originalPath's place, is still under its temp
     * name: the original could not be deleted or the rename failed. A copy whose original is still
     * there is deleted.
     */
    public static boolean leftUnderTempName(String tempPath, String originalPath) {
        File copy = new File(tempPath);
        if (!copy.exists()) {
            // No copy means nothing was left behind.
            return false;
        }
        // Example: if the copy and the original are both present, the rename never happened, so
        // the copy is removed and true is still returned; if the copy is present and the original
        // gone, the result is true and the copy is kept.
        if (new File(originalPath).exists()) {
            copy.delete();
        }
        return true;
    }


    /**
     * Returns "temp.pdf" beside the given file, so "/docs/a.pdf" gives "/docs/temp.pdf". Every
     * file in one folder maps to the same temp path. A path with no parent resolves "temp.pdf"
     * against the working directory.
     * While a file named temp.pdf is there (the document itself or another one), temp_<millis>.pdf
     * is used instead, so no file is written over.
     */
    public final String getTempFilePath(String pdfFilePath) {
        // Delegates, so both names give the same path.
        return getTempPath(pdfFilePath);
    }

    public final String getTempPath(String pdfFilePath) {
        File originalFile = new File(pdfFilePath);
        File parentDir = originalFile.getParentFile();
        String newFileName = "temp.pdf";
        File tempFile = new File(parentDir, newFileName);
        // Only one fallback is tried: the timestamped name is not itself checked for existence.
        if (tempFile.exists()) {
            tempFile = new File(parentDir, "temp_" + System.currentTimeMillis() + ".pdf");
        }
        return tempFile.getAbsolutePath();
    }

    public final void trackEvent(Context context, String str) {
        // trackEvent and logEvent both end in Analytics.logEvent with the same arguments.
        logEvent(context, str);
    }

    public final void logEvent(Context context, String str) {
        Analytics.logEvent(context, str);
    }

    public final void fadeIn(View view) {
        // Opacity goes from 0 (transparent) to 1 (opaque), with 250L handed to
        // DialogUtils.startAnimator along with the animator.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        DialogUtils.startAnimator(animator, 250L);
    }

    public final void scaleIn(View view) {
        // Both axes share one animator, so width and height grow from half to full size in step.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f));
        DialogUtils.startAnimator(animator, 250L);
    }
}
