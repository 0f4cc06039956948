package app.adapters;

import com.cc.pdfreader.pdfviewer.R;

/**
 * Sets the item's icon to the locked or the plain PDF drawable. It touches a view, so it must
 * resume on a thread allowed to change views.
 */
public final class GridLockIconUpdater extends kb.f_2 implements pb.p_2 {

    public final boolean locked;
    public final ItemHolderWithCheck holder;

    public GridLockIconUpdater(boolean locked, ItemHolderWithCheck holder, ib.e_2 continuation) {
        super(continuation);
        this.locked = locked;
        this.holder = holder;
    }

    @Override
    public final ib.e_2 e(Object obj, ib.e_2 continuation) {
        return new GridLockIconUpdater(this.locked, this.holder, continuation);
    }

    @Override
    public final Object d(Object coroutineScope, Object continuation) {
        return ((GridLockIconUpdater) e((xb.u_2) coroutineScope, (ib.e_2) continuation)).h(fb.g_2.a);
    }

    @Override
    public final Object h(Object result) {
        y4.f_2.r(result);
        // Both branches set an image, so a recycled holder never keeps an earlier item's icon.
        if (this.locked) {
            this.holder.itemImage.setImageResource(R.drawable.ic_locked_pdf);
        } else {
            this.holder.itemImage.setImageResource(R.drawable.ic_pdf_item);
        }
        return fb.g_2.a;
    }
}
