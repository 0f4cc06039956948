package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b1.q1_2;

import com.cc.pdfreader.pdfviewer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import app.pdf.listeners.ViewClickDelegate;
import app.document.RecentFragment;
import app.render.FavoritesStore;
import app.util.DialogUtils;
import app.listeners.OnItemClickListener;
import app.listeners.OnOptionsClickListener;
import app.model.PdfFileModel;

/**
 * Lists PDF files as FolderWiseHolder rows inflated from item_pdf. Each row shows name, size and
 * date, and each bind starts an EncryptionCheck.
 */
public final class PdfListAdapter2 extends b1.q0_2 {

    public final List<PdfFileModel> items;
    public final OnItemClickListener clickListener;
    public final OnOptionsClickListener longClickListener;

    /**
     * context is not kept. The same RecentFragment may serve as both listeners.
     */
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
    public final void onBindViewHolder(q1_2 baseViewHolder, int i) {
        FolderWiseHolder folderWiseHolder = (FolderWiseHolder) baseViewHolder;
        f5.k_2.i(folderWiseHolder, "holder");
        // A new SimpleDateFormat is built on every bind. It gives abbreviated month, day and year,
        // then two spaces, then 12-hour time with AM/PM.
        String formatted = DialogUtils.formatFileDate(new File(this.items.get(i).path), new SimpleDateFormat("MMM-dd-yyyy  hh:mm a"));
        folderWiseHolder.dateTime.setText(FavoritesStore.formatFileSize(this.items.get(i).size) + " , " + formatted);
        folderWiseHolder.documentName.setText(this.items.get(i).name);
        // The unfavourite icon is hidden on every bind, since this list never shows it.
        folderWiseHolder.unfavIcon.setVisibility(View.GONE);
        ib.i_2 dispatcher = xb.e0_2.b;
        // A new check is launched on each bind, and nothing cancels one launched earlier for the
        // same holder.
        EncryptionCheck check = new EncryptionCheck(this, i, folderWiseHolder, null);
        // launch the check with the default start mode
        int start = 1;
        ib.i_2 context = w4.a_2.I(ib.j_2.n, dispatcher, true);
        bc.d_2 defaultDispatcher = xb.e0_2.a;
        if (context != defaultDispatcher && context.d(g6.e_2.v) == null) {
            context = context.C(defaultDispatcher);
        }
        xb.a_2 coroutine;
        if (start == 2) {
            coroutine = new xb.c1_2(context, check);
        } else {
            coroutine = new xb.i1_2(context, true);
        }
        coroutine.P(start, coroutine, check);
        // Listeners are replaced on every bind, so they carry this bind's position i.
        folderWiseHolder.a.setOnClickListener(new ItemClickListener(this, i, 1));
        folderWiseHolder.folderOptions.setOnClickListener(new ViewClickDelegate(this, 5, folderWiseHolder));
    }

    @Override
    public final q1_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        f5.k_2.i(viewGroup, "parent");
        // Passing false leaves attaching to the list. The parent only supplies layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pdf, viewGroup, false);
        f5.k_2.h(inflate, "view");
        return new FolderWiseHolder(inflate);
    }
}
