/*
 * Feeds a RecyclerView that lists PDF files for merging, with one PdfFileModel per row in items.
 * onCreateViewHolder inflates item_merge into a FileItemViewHolder. onBindViewHolder fills in the
 * size, date and title, starts a background lock check for the row, attaches a
 * MultiActionClickListener, and marks the row's check box from the shared ViewerState.queue of
 * chosen ids. isPasswordProtected is a static helper that opens a PDF with iText to report whether
 * it is encrypted.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.utils.DialogUtils;
import app.pdf.listeners.MultiActionClickListener;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import com.itextpdf.text.pdf.PdfReader;
import app.listeners.OnCheckBoxListener;
import app.model.PdfFileModel;
import app.render.FavoritesStore;
import app.render.ViewerState;

import com.cc.pdfreader.pdfviewer.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class MergeFilesAdapter extends RecyclerView.Adapter {
    public boolean multiSelect;

    public final Context context;
    public final ArrayList items;

    public final OnCheckBoxListener checkBoxListener;

    public MergeFilesAdapter(Context context, ArrayList arraylist, OnCheckBoxListener checkBoxListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arraylist, "arraylist");
        Intrinsics.checkNotNullParameter(checkBoxListener, "checkBoxListener");
        this.context = context;
        this.items = arraylist;
        this.checkBoxListener = checkBoxListener;
    }

    /**
     * Opens the file with no password and returns the reader's encryption flag. Any IOException
     * while opening also returns true, so a file that cannot be read is treated as locked. The
     * finally block closes the reader only when construction succeeded, and exceptions other than
     * IOException propagate to the caller.
     */
    public static boolean isPasswordProtected(String pdfPath) {
        PdfReader pdfDocument = null;
        try {
            pdfDocument = new PdfReader(pdfPath, null);
            return pdfDocument.isEncrypted();
        } catch (IOException e) {
            return true;
        } finally {
            if (pdfDocument != null) {
                pdfDocument.close();
            }
        }
    }



    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        FileItemViewHolder _holder = (FileItemViewHolder) holder;

        // The date text comes from DialogUtils.formatDate on the file at the model's path, and it
        // is appended after the formatted size as size, comma, date.
        String format = DialogUtils.formatDate(new File(((PdfFileModel) this.items.get(position)).path), new SimpleDateFormat("MMM-dd-yyyy  hh:mm a"));

        String time = FavoritesStore.formatFileSize(((PdfFileModel) this.items.get(position)).size) + " , " + format;

        _holder.dateTime.setText(time);

        String name = ((PdfFileModel) this.items.get(position)).title;

        _holder.documentName.setText(name);

        Object element = this.items.get(position);

        Intrinsics.checkNotNullExpressionValue(element, "arraylist[position]");

        PdfFileModel dataModel = (PdfFileModel) element;

        // Launches the lock check for this item in the background
        MergeLockCheckJob job = new MergeLockCheckJob(this, position, _holder, null);
        // The job runs on the IO dispatcher in GlobalScope, so it is not tied to the adapter's
        // lifetime and can finish after this method returns.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, job);
        MultiActionClickListener listener =new MultiActionClickListener(_holder,this,dataModel,3);
        _holder.itemView.setOnClickListener(listener);

        // Selection comes only from whether the model's id is in ViewerState.queue, so each rebind
        // reflects that shared queue rather than state kept in the holder.
        boolean selected = ViewerState.queue.contains(dataModel.id);
        _holder.checkBox.setSelected(selected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merge, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FileItemViewHolder(view);
    }


}
