package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.coroutine.Coroutine;
import app.coroutine.DispatcherHolder;
import app.coroutine.LazyCoroutine;
import app.coroutine.StandardCoroutine;
import app.dispatch.LoadingDialog;
import app.pdf.listeners.ViewClickDelegate;
import app.render.FavoritesStore;
import app.render.FileListHolder;
import listview.FileAdapter;
import listview.ListItemHolder;
import scheduling.CoroutineDispatcher;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import runtime.Intrinsics;
import interception.InterceptorKey;
import listeners.OnFavRemoveListener;
import listeners.OnItemClickListener;
import listeners.OnOptionsClickListener;
import models.FavoritesData;
import models.PdfFileModel;
import files.FileSizeUtils;
import helpers.DialogUtils;
import builders.CoroutineBuilders;

import com.cc.pdfreader.pdfviewer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Adapter for the main PDF list. Each row shows size and date, a display name and a favourite
 * heart, and gets a lock icon from a background check.
 */
public final class PdfListAdapter extends FileAdapter {
    public final Context context;
    public final ArrayList items;

    public final OnItemClickListener itemClickListener;
    public final OnOptionsClickListener optionsClickListener;
    public final OnFavRemoveListener favRemoveListener;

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
    public void onBindViewHolder(ListItemHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FolderItemHolder _holder = (FolderItemHolder) holder;
        // The same File supplies both the date and the display name.
        File file = new File(((PdfFileModel) this.items.get(position)).path);
        String format = DialogUtils.formatDate(file, new SimpleDateFormat("MMM-dd-yyyy  hh:mm a"));
        String time = FavoritesStore.formatFileSize(((PdfFileModel) this.items.get(position)).size) + " , " + format;


        _holder.dateTime.setText(time);
        // The name is derived from the file on disk, not taken from the model's name field.
        String name = FileSizeUtils.getDisplayName(file);

        _holder.documentName.setText(name);
        int resource;
        // The heart is filled for favourites and empty otherwise, and it is set on every bind so
        // reused rows are reset.
        if (((PdfFileModel) this.items.get(position)).favourite) {
            resource = R.drawable.ic_heart_filled;
        } else {
            resource = R.drawable.ic_heart_unfilled;
        }
        ImageView favIcon = _holder.favIcon;
        favIcon.setImageResource(resource);

        // Launches the lock check for this item in the background
        CoroutineContext dispatcher = DispatcherHolder.backgroundDispatcher;
        PdfLockCheckJob job = new PdfLockCheckJob(this, position, _holder, null);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        // 2 & 1 is 0, so the background dispatcher is kept.
        if ((2 & 1) != 0) {
            dispatcher = emptyContext;
        }
        int start;
        // 2 & 2 is nonzero, so start is always 1 and a StandardCoroutine is always created below.
        if ((2 & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }
        CoroutineContext coroutineContext = CoroutineBuilders.foldContexts(emptyContext, dispatcher, true);
        CoroutineDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        if (coroutineContext != defaultDispatcher && coroutineContext.get(InterceptorKey.INSTANCE) == null) {
            coroutineContext = coroutineContext.plus(defaultDispatcher);
        }
        Coroutine coroutine;
        if (start == 2) {
            coroutine = new LazyCoroutine(coroutineContext, job);
        } else {
            coroutine = new StandardCoroutine(coroutineContext, true);
        }
        coroutine.start(start, coroutine, job);
        // The listeners capture the position at bind time.
        _holder.itemView.setOnClickListener(new ItemClickListener(this,position,0));
        _holder.optionsLayout.setOnClickListener(new ViewClickDelegate(this, 3,_holder));

        // In favourites mode the heart uses listener variant 0, otherwise variant 1. Both get the
        // row position and holder.
        favIcon.setOnClickListener(FileListHolder.favouritesMode ? new FavouriteClickListener(this,position,_holder,0) : new FavouriteClickListener(this,position,_holder,1));
    }


    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The shared FavoritesStore is created on first use.
        if (FavoritesStore.instance == null) {
            FavoritesStore.instance = new FavoritesStore();
        }
        FavoritesStore favoritesStore = FavoritesStore.instance;
        // Favourites and the loading dialog are rebuilt each time a holder is created, so helper
        // and loadingDialog always come from the most recent call.
        this.helper = favoritesStore.loadFavorites(this.context);
        this.loadingDialog = new LoadingDialog(this.context);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FolderItemHolder(view);
    }

    /**
     * Null until the first view holder is created.
     */
    public LoadingDialog loadingDialog;
    public FavoritesData helper;



}
