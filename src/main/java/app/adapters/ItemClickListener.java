/*
 * Routes a row tap to the owning adapter, chosen by mode: 0 and 1 pass the tapped document to the
 * list adapter's click listener, and any other value marks a page image as the split choice. The
 * adapter is stored as a plain RecyclerView.Adapter and cast per mode, so the mode must match the
 * adapter's real type.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.activities.pdftoimg.ViewAllActivity;

import app.listeners.SplitCallback;
import app.model.PdfFileModel;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, int i, int i2) {
        this.mode = i2;
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        int i2 = this.position;
        RecyclerView.Adapter fileAdapter = this.adapter;
        switch (i) {
            case 0:
                PdfListAdapter pdfListAdapter = (PdfListAdapter) fileAdapter;
                Object obj = pdfListAdapter.items.get(i2);
                PdfFileModel pdfFileModel = (PdfFileModel) obj;
                pdfListAdapter.itemClickListener.onItemClick(pdfFileModel);
                return;
            case 1:
                PdfListAdapter2 pdfListAdapter2 = (PdfListAdapter2) fileAdapter;
                PdfFileModel pdfFileModel2 = (PdfFileModel) pdfListAdapter2.items.get(i2);
                pdfListAdapter2.clickListener.onItemClick(pdfFileModel2);
                return;
            default:
                SplitFileAdapter splitFileAdapter = (SplitFileAdapter) fileAdapter;
                // The chosen path goes straight into ViewAllActivity's field, so the split
                // adapter's listener must be that activity.
                splitFileAdapter.splitChosen = true;
                SplitCallback splitCallback = (SplitCallback) splitFileAdapter.listener;
                Object obj3 = ((ArrayList) splitFileAdapter.items).get(i2);
                String str = (String) obj3;
                ViewAllActivity viewAllActivity = (ViewAllActivity) splitCallback;
                viewAllActivity.selectedImagePath = str;
                splitFileAdapter.selectedPosition = i2;
                // Redraws every row, not just the tapped one, so the previously selected row also
                // loses its highlight.
                splitFileAdapter.notifyDataSetChanged();
                return;
        }
    }
}
