package app.adapters;

import com.cc.pdfreader.pdfviewer.R;

/**
 * Sets the grid item's icon to the locked or the plain PDF drawable. It touches a view, so it must
 * resume on a thread allowed to change views.
 */
public final class LockIconUpdater extends kb.f_2 implements pb.p_2 {
    public final boolean locked;
    public final DocumentGridHolder holder;

    public LockIconUpdater(boolean locked, DocumentGridHolder documentGridHolder, ib.e_2 continuation) {
        super(continuation);
        this.locked = locked;
        this.holder = documentGridHolder;
    }

    @Override
    public final ib.e_2 e(Object obj, ib.e_2 continuation) {
        return new LockIconUpdater(this.locked, this.holder, continuation);
    }

    @Override
    public final Object d(Object coroutineScope, Object continuation) {
        return ((LockIconUpdater) e((xb.u_2) coroutineScope, (ib.e_2) continuation)).h(fb.g_2.a);
    }

    @Override
    public final Object h(Object result) {
        y4.f_2.r(result);
        // Both branches set an image, so a recycled holder never keeps the previous item's icon.
        if (this.locked) {
            this.holder.itemImage.setImageResource(R.drawable.ic_locked_pdf);
        } else {
            this.holder.itemImage.setImageResource(R.drawable.ic_pdf_item);
        }
        return fb.g_2.a;
    }
}
