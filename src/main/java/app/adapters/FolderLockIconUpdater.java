package app.adapters;

import com.cc.pdfreader.pdfviewer.R;

/**
 * Sets the folder row's image to the locked or the plain PDF drawable. It touches a view, so it
 * must resume on a thread allowed to change views.
 */
public final class FolderLockIconUpdater extends kb.f_2 implements pb.p_2 {
    public final boolean locked;
    public final FolderWiseHolder holder;

    public FolderLockIconUpdater(boolean flag, FolderWiseHolder folderwiseHolder, ib.e_2 continuation) {
        super(continuation);
        this.locked = flag;
        this.holder = folderwiseHolder;
    }

    @Override
    public final ib.e_2 e(Object obj, ib.e_2 continuation) {
        return new FolderLockIconUpdater(this.locked, this.holder, continuation);
    }

    @Override
    public final Object d(Object coroutineScope, Object continuation) {
        return ((FolderLockIconUpdater) e((xb.u_2) coroutineScope, (ib.e_2) continuation)).h(fb.g_2.a);
    }

    @Override
    public final Object h(Object obj) {
        y4.f_2.r(obj);
        // Both branches set an image, so a recycled holder never keeps the previous row's icon.
        if (this.locked) {
            this.holder.folderImage.setImageResource(R.drawable.ic_locked_pdf);
        } else {
            this.holder.folderImage.setImageResource(R.drawable.ic_pdf_item);
        }
        return fb.g_2.a;
    }
}
