/*
 * Adapter that shows a list of PdfFileModel entries as rows inflated from item_pdf, each held by a
 * FolderWiseHolder. Binding fills the name and a size-and-date line and hides the unfavourite
 * icon. It also starts an EncryptionCheck coroutine on the IO dispatcher and wires row and options
 * clicks to handlers built with this adapter and the position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import app.pdf.listeners.ViewClickDelegate;
import app.document.RecentFragment;
import app.render.FavoritesStore;
import app.utils.DialogUtils;
import app.listeners.OnItemClickListener;
import app.listeners.OnOptionsClickListener;
import app.model.PdfFileModel;

public final class PdfListAdapter2 extends RecyclerView.Adapter {

    public final List<PdfFileModel> items;
    public final OnItemClickListener clickListener;
    public final OnOptionsClickListener longClickListener;

    public PdfListAdapter2(Context context, List<PdfFileModel> items, RecentFragment recentFragment, RecentFragment recentFragment2) {
        super();
        f5.k_2.i(items, "arraylist");
        this.items = items;
        this.clickListener = recentFragment;
        this.longClickListener = recentFragment2;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        FolderWiseHolder folderWiseHolder = (FolderWiseHolder) baseViewHolder;
        f5.k_2.i(folderWiseHolder, "holder");
        // The date comes from the file at the model's path, formatted as month abbreviation, day
        // and year, then two spaces and 12-hour time with AM/PM. The size text comes first, with "
        // , " between them.
        String formatted = DialogUtils.formatFileDate(new File(this.items.get(i).path), new SimpleDateFormat("MMM-dd-yyyy  hh:mm a"));
        folderWiseHolder.dateTime.setText(FavoritesStore.formatFileSize(this.items.get(i).size) + " , " + formatted);
        folderWiseHolder.documentName.setText(this.items.get(i).title);
        folderWiseHolder.unfavIcon.setVisibility(View.GONE);
        EncryptionCheck check = new EncryptionCheck(this, i, folderWiseHolder, null);
        // This is launched in GlobalScope and the returned Job is not kept, so each bind starts a
        // new check that is not tied to later reuse of the holder.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, check);
        folderWiseHolder.itemView.setOnClickListener(new ItemClickListener(this, i, 1));
        folderWiseHolder.folderOptions.setOnClickListener(new ViewClickDelegate(this, 5, folderWiseHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is ignored, and attachToRoot is false because RecyclerView adds the row to the
        // parent itself.
        f5.k_2.i(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pdf, viewGroup, false);
        f5.k_2.h(inflate, "view");
        return new FolderWiseHolder(inflate);
    }
}
