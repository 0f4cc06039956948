/*
 * Feeds a RecyclerView in one of two fixed layouts, picked by the viewType given to the
 * constructor. With 0 it shows chosen PDF files as PdfFileModel rows in SelectedFileHolder; with
 * any other value it shows split parts as SplitDataModel rows in SplitItemHolder. The items list
 * must hold the model type for that mode, because each bind casts without checking. Remove and
 * select taps are handed to ViewClickDelegate and ItemActionListener along with the model or
 * position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.utils.DialogUtils;
import app.pdf.listeners.ViewClickDelegate;
import app.render.FavoritesStore;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.OnLastItemRemoveListener;
import app.model.PdfFileModel;
import app.model.SplitDataModel;

import com.cc.pdfreader.pdfviewer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class PdfSelectionAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList items;
    public final OnLastItemRemoveListener lastRemoveItemListener;

    /**
     * Fixed for the adapter's life; the create and bind methods branch on it instead of on
     * RecyclerView's per-row view type.
     */
    public final int viewType;

    public PdfSelectionAdapter(Context context, ArrayList arraylist, OnLastItemRemoveListener onLastItemRemoveListener, int i) {
        viewType = i;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arraylist, "arraylist");
        Intrinsics.checkNotNullParameter(onLastItemRemoveListener, "lastRemoveItemListener");
        this.context = context;
        this.items = arraylist;
        this.lastRemoveItemListener = onLastItemRemoveListener;

    }


    @Override
    public int getItemCount() {
        // Both modes count every entry in items.
        switch (viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "holder");

                SelectedFileHolder _holder = (SelectedFileHolder) holder;

                // The row text is the formatted size and the formatted file date joined by a
                // comma, and the model's title is used as the name.
                String format = DialogUtils.formatDate(new File(((PdfFileModel) this.items.get(position)).path), new SimpleDateFormat("MMM-dd-yyyy  hh:mm a"));

                String time = FavoritesStore.formatFileSize(((PdfFileModel) this.items.get(position)).size) + " , " + format;

                _holder.dateTime.setText(time);

                String name = ((PdfFileModel) this.items.get(position)).title;
                _holder.documentName.setText(name);

                Object element = this.items.get(position);

                Intrinsics.checkNotNullExpressionValue(element, "arraylist[position]");

                PdfFileModel dataModel = (PdfFileModel) element;

                // ViewClickDelegate mode 4 receives the model itself rather than the position.
                _holder.removeIcon.setOnClickListener(new ViewClickDelegate(this, 4,dataModel));

                break;

            default:

                Intrinsics.checkNotNullParameter(holder, "holder");

                SplitItemHolder _holder_ = (SplitItemHolder) holder;
                Object element_ = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(element_, "arraylist[position]");

                SplitDataModel dataModel_ = (SplitDataModel) element_;
                // Only the first entry of previews is shown, and it must be a Bitmap.
                Bitmap bitmap_ = (Bitmap) ((SplitDataModel) this.items.get(position)).previews.get(0);

                _holder_.previewImage.setImageBitmap(bitmap_);
                String name_ = ((SplitDataModel) this.items.get(position)).name;
                _holder_.nameText.setText(name_);

                Object element__ = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(element__, "arraylist[position]");
                SplitDataModel dataModel__ = (SplitDataModel) element__;

                // Each stored page number is shown plus one, so pageNumbers 0, 2, 5 become the
                // text Pages: 1, 3, 6.
                ArrayList list = new ArrayList(dataModel__.pageNumbers.size());
                for (Number pageNumber : (Iterable<Number>) dataModel__.pageNumbers) {
                    list.add(Integer.valueOf(pageNumber.intValue() + 1));
                }

                StringBuilder builder = new StringBuilder();
                // A limit of -1 means no limit, so every page is listed and the ... truncation
                // marker never appears.
                kotlin.collections.CollectionsKt.joinTo(list, builder, ", ", "", "", -1, "...", null);
                String sb = builder.toString();
                Intrinsics.checkNotNullExpressionValue(sb, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
                TextView textView = _holder_.pagesText;
                String str = "Pages: " + sb;
                textView.setText(str);


                // Remove passes the model to ViewClickDelegate with mode 6, and select passes the
                // position and model to ItemActionListener, also with mode 6.
                _holder_.removeButton.setOnClickListener(new ViewClickDelegate(this, 6,dataModel_));
                _holder_.selectButton.setOnClickListener(new ItemActionListener(this,position,dataModel_,6));

                break;

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter is ignored: the field set at construction picks
        // item_selected_file for 0 and item_split_pdf otherwise.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_file, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new SelectedFileHolder(view);

            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view__ = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_split_pdf, parent, false);
                Intrinsics.checkNotNullExpressionValue(view__, "view");
                return new SplitItemHolder(view__);
        }

    }


}
