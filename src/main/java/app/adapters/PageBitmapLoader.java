package app.adapters;

import android.graphics.Bitmap;

import com.cc.pdfreader.pdfviewer.models.FilePageModel;
import com.cc.pdfreader.pdfviewer.utils.TouchImageView;

import java.io.File;

import app.cache.FutureSetter;
import app.render.PdfThumbnailLoader;

/**
 * Shows page index of the model's file. A cached bitmap is used first. Otherwise the view is
 * cleared and a PdfThumbnailLoader is started, and PageBitmapCallback caches and shows its result.
 */
public final class PageBitmapLoader extends kb.f_2 implements pb.p_2 {
    public final FilePageModel model;
    public final int index;
    public final PageSliderHolder holder;
    public final qb.j_2 fileRef;

    public PageBitmapLoader(FilePageModel model, int i, PageSliderHolder holder, qb.j_2 ref, ib.e_2 continuation) {
        super(continuation);
        this.model = model;
        this.index = i;
        this.holder = holder;
        this.fileRef = ref;
    }

    @Override
    public final ib.e_2 e(Object obj, ib.e_2 continuation) {
        return new PageBitmapLoader(this.model, this.index, this.holder, this.fileRef, continuation);
    }

    @Override
    public final Object d(Object coroutineScope, Object continuation) {
        return ((PageBitmapLoader) e((xb.u_2) coroutineScope, (ib.e_2) continuation)).h(fb.g_2.a);
    }

    @Override
    public final Object h(Object result) {
        y4.f_2.r(result);
        try {
            FutureSetter.getInstance();
            // For example, path "/x.pdf" and index 2 give "/x.pdf_2". PageBitmapCallback must
            // write under the same key.
            String key = model.getPath() + "_" + index;
            Bitmap bitmap;
            // A failed cache read counts as a miss and falls through to rendering.
            try {
                bitmap = (Bitmap) ((o.e_2) FutureSetter.getInstance().bitmapCache).b(key);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            if (bitmap != null) {
                TouchImageView pdfView = holder.binding.pageImgView;
                f5.k_2.h(pdfView, "itemViewBinding.pageImgView");
                com.bumptech.glide.c_2.k(pdfView, bitmap);
            } else {
                TouchImageView pdfView2 = holder.binding.pageImgView;
                f5.k_2.h(pdfView2, "itemViewBinding.pageImgView");
                // The view is cleared first, so a recycled holder does not show another page while
                // this one renders.
                com.bumptech.glide.c_2.k(pdfView2, null);
                File file = (File) this.fileRef.n;
                // fileRef.n stays null until PageFileLoader has set it. In that case nothing is
                // rendered and the view stays empty.
                if (file != null) {
                    int index = this.index;
                    TouchImageView pdfView3 = holder.binding.pageImgView;
                    f5.k_2.h(pdfView3, "itemViewBinding.pageImgView");
                    PdfThumbnailLoader loader = new PdfThumbnailLoader(pdfView3, file, index, new PageBitmapCallback(model, index, holder), null);
                    ib.i_2 dispatcher = xb.e0_2.b;
                    // launch the thumbnail loader with the default start mode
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
                }
            }
        } catch (Exception e) {
            TouchImageView pdfView4 = holder.binding.pageImgView;
            f5.k_2.h(pdfView4, "itemViewBinding.pageImgView");
            com.bumptech.glide.c_2.k(pdfView4, null);
        }
        return fb.g_2.a;
    }
}
