/*
 * Handles a tap on a document row's heart icon by flipping the row's favourite flag, keeping the
 * adapter's favourites path list in step, and telling the user with a toast. The listener reads
 * the adapter's items, helper, loadingDialog and context at click time, so it sees whatever the
 * adapter holds at that moment. After each change the whole helper is serialised with Gson and
 * handed to the loading dialog's update, when a dialog is set. Mode 0 only removes and also
 * notifies the adapter's favRemoveListener; any other mode toggles both ways and logs an analytics
 * event.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cc.pdfreader.pdfviewer.R;
import com.google.gson.Gson;

import app.dispatch.LoadingDialog;
import app.model.FavoritesData;
import app.model.PdfFileModel;
import app.thumbnail.Analytics;

import java.util.ArrayList;

public final class FavouriteClickListener implements View.OnClickListener {
    /**
     * 0 selects the remove-only branch; every other value selects the two-way toggle.
     */
    public final int mode;
    public final PdfListAdapter adapter;
    /**
     * Index into adapter.items fixed when the row was bound; the list must still hold the same
     * document at that index when the click arrives.
     */
    public final int position;
    public final FolderItemHolder holder;

    public FavouriteClickListener(PdfListAdapter pdfListAdapter, int i, FolderItemHolder folderItemHolder, int mode) {
        this.mode = mode;
        this.adapter = pdfListAdapter;
        this.position = i;
        this.holder = folderItemHolder;
    }

    @Override
    public final void onClick(View view) {

        int i = this.mode;
        int i2 = this.position;
        FolderItemHolder folderItemHolder = this.holder;
        int resourceId = R.string.removed_from_favourites;
        PdfListAdapter mainFileAdapter = this.adapter;


        switch (i){
            case 0:
                ArrayList arrayList = mainFileAdapter.items;
                // A row that is not a favourite is left unchanged here, but the removal toast
                // below is still shown.
                if (((PdfFileModel) arrayList.get(i2)).isFavourite) {
                    ((PdfFileModel) arrayList.get(i2)).isFavourite = false;
                    ImageView imageView = folderItemHolder.unfavIcon;
                    imageView.setImageResource(R.drawable.ic_heart_unfilled);
                    FavoritesData helperClass = mainFileAdapter.helper;
                    ArrayList arrayList2 = helperClass.paths;
                    // remove(Object) drops only the first entry equal to this path.
                    arrayList2.remove(((PdfFileModel) arrayList.get(i2)).path);
                    LoadingDialog selectionDialog = mainFileAdapter.loadingDialog;
                    if (selectionDialog != null) {
                        selectionDialog.update(new Gson().toJson(mainFileAdapter.helper));
                    }
                    // Runs after the list and the dialog are updated, so the listener sees the new
                    // favourites.
                    mainFileAdapter.favRemoveListener.onChanged();
                }

                Context context = mainFileAdapter.context;
                Resources resources = context.getResources();
                Toast.makeText(context, resources.getString(R.string.removed_from_favourites), Toast.LENGTH_SHORT).show();
                return;


            default:

                ArrayList arrayList3 = mainFileAdapter.items;
                boolean z = ((PdfFileModel) arrayList3.get(i2)).isFavourite;
                Context context2 = mainFileAdapter.context;
                ImageView imageView2 = folderItemHolder.unfavIcon;
                if (z) {
                    Analytics.logEvent(context2, "Main_Doc_UnFev");
                    ((PdfFileModel) arrayList3.get(i2)).isFavourite = false;
                    imageView2.setImageResource(R.drawable.ic_heart_unfilled);
                    FavoritesData helperClass2 = mainFileAdapter.helper;
                    ArrayList arrayList4 = helperClass2.paths;
                    arrayList4.remove(((PdfFileModel) arrayList3.get(i2)).path);
                    LoadingDialog selectionDialog2 = mainFileAdapter.loadingDialog;
                    if (selectionDialog2 != null) {
                        selectionDialog2.update(new Gson().toJson(mainFileAdapter.helper));
                    }
                    Resources resources2 = context2.getResources();
                    resourceId = R.string.removed_from_favourites;
                    Toast.makeText(context2, resources2.getString(resourceId), Toast.LENGTH_SHORT).show();
                    return;
                }
                Analytics.logEvent(context2, "Main_Doc_Fev");
                ((PdfFileModel) arrayList3.get(i2)).isFavourite = true;
                imageView2.setImageResource(R.drawable.ic_heart_filled);
                FavoritesData helperClass3 = mainFileAdapter.helper;
                ArrayList arrayList5 = helperClass3.paths;
                // add appends without checking for an existing entry, so the list stays free of
                // duplicates only while each flag and the list agree.
                arrayList5.add(((PdfFileModel) arrayList3.get(i2)).path);
                LoadingDialog selectionDialog3 = mainFileAdapter.loadingDialog;
                if (selectionDialog3 != null) {
                    selectionDialog3.update(new Gson().toJson(mainFileAdapter.helper));
                }
                Resources resources3 = context2.getResources();
                resourceId = R.string.added_to_favourites;
                Toast.makeText(context2, resources3.getString(resourceId), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
