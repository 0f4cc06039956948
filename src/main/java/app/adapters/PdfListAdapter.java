/*
 * Feeds a RecyclerView of PDF files, binding each PdfFileModel in items to a FolderItemHolder
 * inflated from item_pdf. Each bind writes the size and date line and a display name derived from
 * the file. It picks a filled or empty heart from isFavourite and starts a background lock check
 * for the row. It also attaches listeners to the row, its options area and its heart icon.
 * onCreateViewHolder refreshes favorites from the shared FavoritesStore into helper and creates a
 * LoadingDialog, both kept as public fields.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.dispatch.LoadingDialog;
import app.pdf.listeners.ViewClickDelegate;
import app.render.FavoritesStore;
import app.render.FileListHolder;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.OnFavRemoveListener;
import app.listeners.OnItemClickListener;
import app.listeners.OnOptionsClickListener;
import app.model.FavoritesData;
import app.model.PdfFileModel;
import app.utils.FileSizeUtils;
import app.utils.DialogUtils;

import com.cc.pdfreader.pdfviewer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class PdfListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;

    public final OnItemClickListener itemClickListener;
    public final OnOptionsClickListener optionsClickListener;
    public final OnFavRemoveListener favRemoveListener;

    /**
     * items and the three listeners are null-checked and throw if missing; context is stored
     * without a check.
     */
    public PdfListAdapter(Context context, ArrayList items, OnItemClickListener itemClickListener, OnOptionsClickListener optionsClickListener, OnFavRemoveListener favRemoveListener) {
        Intrinsics.checkNotNullParameter(items, "arraylist");
        Intrinsics.checkNotNullParameter(itemClickListener, "listenerOnItemClick");
        Intrinsics.checkNotNullParameter(optionsClickListener, "listenerOnOptionsClick");
        Intrinsics.checkNotNullParameter(favRemoveListener, "listnerOnFavRemove");
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.optionsClickListener = optionsClickListener;
        this.favRemoveListener = favRemoveListener;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FolderItemHolder _holder = (FolderItemHolder) holder;
        File file = new File(((PdfFileModel) this.items.get(position)).path);
        String format = DialogUtils.formatDate(file, new SimpleDateFormat("MMM-dd-yyyy  hh:mm a"));
        String time = FavoritesStore.formatFileSize(((PdfFileModel) this.items.get(position)).size) + " , " + format;


        _holder.dateTime.setText(time);
        // The shown name is computed from the file by FileSizeUtils.getDisplayName, not taken from
        // the model's title.
        String name = FileSizeUtils.getDisplayName(file);

        _holder.documentName.setText(name);
        int resource;
        if (((PdfFileModel) this.items.get(position)).isFavourite) {
            resource = R.drawable.ic_heart_filled;
        } else {
            resource = R.drawable.ic_heart_unfilled;
        }
        ImageView favIcon = _holder.favIcon;
        favIcon.setImageResource(resource);

        // Launches the lock check for this item in the background
        PdfLockCheckJob job = new PdfLockCheckJob(this, position, _holder, null);
        // The IO job in GlobalScope outlives this call and receives the holder, which it may
        // update after binding has finished.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, job);
        // The listeners capture the bound position: the row gets ItemClickListener with mode 0,
        // and the options area gets ViewClickDelegate with mode 3 and the holder.
        _holder.itemView.setOnClickListener(new ItemClickListener(this,position,0));
        _holder.optionsLayout.setOnClickListener(new ViewClickDelegate(this, 3,_holder));

        // The heart listener gets mode 0 while FileListHolder.favouritesMode is set and mode 1
        // otherwise. The flag is read at bind time, so a change affects only rows bound
        // afterwards.
        favIcon.setOnClickListener(FileListHolder.favouritesMode ? new FavouriteClickListener(this,position,_holder,0) : new FavouriteClickListener(this,position,_holder,1));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // FavoritesStore.instance is created lazily here if it has not been set yet.
        if (FavoritesStore.instance == null) {
            FavoritesStore.instance = new FavoritesStore();
        }
        FavoritesStore favoritesStore = FavoritesStore.instance;
        // Favorites are reloaded each time a holder is created, so helper holds the latest load.
        this.helper = favoritesStore.loadFavorites(this.context);
        this.loadingDialog = new LoadingDialog(this.context);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FolderItemHolder(view);
    }

    /**
     * Both fields stay null until the first holder is created.
     */
    public LoadingDialog loadingDialog;
    public FavoritesData helper;



}
