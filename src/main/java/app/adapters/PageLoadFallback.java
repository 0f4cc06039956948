package app.adapters;

import com.cc.pdfreader.pdfviewer.models.FilePageModel;

/**
 * One-argument callback that ignores its argument. It starts a PageBitmapLoader on zb.n_2.a for
 * the same model, position, holder and fileRef.
 */
public final class PageLoadFallback extends qb.g_2 implements pb.l_2 {
    public final FilePageModel model;
    public final int position;
    public final PageSliderHolder holder;
    public final qb.j_2 fileRef;

    public PageLoadFallback(FilePageModel model, int i, PageSliderHolder holder, qb.j_2 ver) {
        super(1);
        this.model = model;
        this.position = i;
        this.holder = holder;
        this.fileRef = ver;
    }

    /**
     * The loader reads fileRef.n when it runs. If that is still null, only an already cached
     * bitmap can appear.
     */
    @Override
    public final Object e(Object object) {
        ib.i_2 dispatcher = zb.n_2.a;
        PageBitmapLoader loader = new PageBitmapLoader(this.model, this.position, this.holder, this.fileRef, null);
        // launch the page loader with the default start mode
        int start = 1;
        ib.i_2 context = w4.a_2.I(ib.j_2.n, dispatcher, true);
        bc.d_2 defaultDispatcher = xb.e0_2.a;
        if (context != defaultDispatcher && context.d(g6.e_2.v) == null) {
            context = context.C(defaultDispatcher);
        }
        xb.a_2 coroutine;
        if (start == 2) {
            coroutine = new xb.c1_2(context, loader);
        } else {
            coroutine = new xb.i1_2(context, true);
        }
        coroutine.P(start, coroutine, loader);
        return fb.g_2.a;
    }
}
