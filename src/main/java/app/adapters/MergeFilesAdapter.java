package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import helpers.DialogUtils;
import app.coroutine.Coroutine;
import app.coroutine.DispatcherHolder;
import app.coroutine.LazyCoroutine;
import app.coroutine.StandardCoroutine;
import app.pdf.listeners.MultiActionClickListener;
import listview.FileAdapter;
import listview.ListItemHolder;
import scheduling.CoroutineDispatcher;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import runtime.Intrinsics;
import interception.InterceptorKey;
import pdfcore.PdfDocument2;
import listeners.OnCheckBoxListener;
import models.PdfFileModel;
import app.render.FavoritesStore;
import app.render.ViewerState;
import builders.CoroutineBuilders;

import com.cc.pdfreader.pdfviewer.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Adapter for the merge file picker. Each row shows size, date and name, and a background job
 * checks whether the file is locked.
 */
public final class MergeFilesAdapter extends FileAdapter {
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
     * Returns the encrypted flag of the PDF at pdfPath. A file that throws IOException on opening
     * counts as protected, so unreadable files are handled like locked ones. An opened document is
     * closed on every path.
     */
    public final boolean isPasswordProtected(String pdfPath) {
        PdfDocument2 pdfDocument = null;
        try {
            pdfDocument = new PdfDocument2(pdfPath, null);
            return pdfDocument.encrypted;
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
    public void onBindViewHolder(ListItemHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        FileItemViewHolder _holder = (FileItemViewHolder) holder;

        // The pattern gives a three-letter month, day and four-digit year, two spaces, then
        // 12-hour time with AM/PM.
        String format = DialogUtils.formatDate(new File(((PdfFileModel) this.items.get(position)).path), new SimpleDateFormat("MMM-dd-yyyy  hh:mm a"));

        // Size text comes first, then " , ", then the formatted date.
        String time = FavoritesStore.formatFileSize(((PdfFileModel) this.items.get(position)).size) + " , " + format;

        _holder.dateTime.setText(time);

        String name = ((PdfFileModel) this.items.get(position)).name;

        _holder.documentName.setText(name);

        Object element = this.items.get(position);

        Intrinsics.checkNotNullExpressionValue(element, "arraylist[position]");

        PdfFileModel dataModel = (PdfFileModel) element;

        // Launches the lock check for this item in the background
        CoroutineContext dispatcher = DispatcherHolder.backgroundDispatcher;
        MergeLockCheckJob job = new MergeLockCheckJob(this, position, _holder, null);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        // 2 & 1 is 0, so this branch never runs and the background dispatcher is kept.
        if ((2 & 1) != 0) {
            dispatcher = emptyContext;
        }
        int start;
        // 2 & 2 is 2, so start is always 1 here.
        if ((2 & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }
        CoroutineContext coroutineContext = CoroutineBuilders.foldContexts(emptyContext, dispatcher, true);
        CoroutineDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        // A context with no interceptor gets the default dispatcher added, so the job always has a
        // dispatcher to run on.
        if (coroutineContext != defaultDispatcher && coroutineContext.get(InterceptorKey.INSTANCE) == null) {
            coroutineContext = coroutineContext.plus(defaultDispatcher);
        }
        Coroutine coroutine;
        // start is always 1, so a StandardCoroutine is always created.
        if (start == 2) {
            coroutine = new LazyCoroutine(coroutineContext, job);
        } else {
            coroutine = new StandardCoroutine(coroutineContext, true);
        }
        coroutine.start(start, coroutine, job);
        MultiActionClickListener listener =new MultiActionClickListener(_holder,this,dataModel,3);
        _holder.itemView.setOnClickListener(listener);

        // The checked state is read from the shared ViewerState.selectedIds by model id on every
        // bind, not stored in the row.
        boolean selected = ViewerState.selectedIds.contains(dataModel.id);
        _holder.checkBox.setSelected(selected);
    }

    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merge, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FileItemViewHolder(view);
    }


}
