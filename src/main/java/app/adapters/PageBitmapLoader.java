/*
 * Coroutine body that fills a page slider item's image. It first asks the shared bitmap cache for
 * this page and shows a hit at once. On a miss it clears the image and, if fileRef already holds
 * the source File, starts a PdfThumbnailLoader whose PageBitmapCallback caches and shows the
 * rendered page. PageFileLoader fills fileRef, so it must run before this one for a miss to be
 * rendered.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.graphics.Bitmap;

import com.cc.pdfreader.pdfviewer.models.FilePageModel;
import com.cc.pdfreader.pdfviewer.utils.TouchImageView;

import java.io.File;

import app.cache.FutureSetter;
import app.render.PdfThumbnailLoader;

public final class PageBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FilePageModel model;
    public final int index;
    public final PageSliderHolder holder;
    public final kotlin.jvm.internal.Ref.ObjectRef fileRef;

    public PageBitmapLoader(FilePageModel model, int i, PageSliderHolder holder, kotlin.jvm.internal.Ref.ObjectRef ref, Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.index = i;
        this.holder = holder;
        this.fileRef = ref;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PageBitmapLoader(this.model, this.index, this.holder, this.fileRef, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PageBitmapLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            FutureSetter.getInstance();
            // For example, a path of doc.pdf and index 3 give the key doc.pdf_3.
            String key = model.getPath() + "_" + index;
            Bitmap bitmap;
            try {
                // A failing cache read counts as a miss, so the page is rendered again instead of
                // the load being aborted.
                bitmap = FutureSetter.getInstance().bitmapCache.get(key);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            if (bitmap != null) {
                TouchImageView pdfView = holder.binding.pageImgView;
                f5.k_2.h(pdfView, "itemViewBinding.pageImgView");
                pdfView.setImageBitmap(bitmap);
            } else {
                TouchImageView pdfView2 = holder.binding.pageImgView;
                f5.k_2.h(pdfView2, "itemViewBinding.pageImgView");
                // Clearing first keeps a reused holder from showing another page's bitmap while
                // this one renders.
                pdfView2.setImageBitmap(null);
                File file = (File) this.fileRef.element;
                // With no file yet, nothing is rendered and the image stays empty.
                if (file != null) {
                    int index = this.index;
                    TouchImageView pdfView3 = holder.binding.pageImgView;
                    f5.k_2.h(pdfView3, "itemViewBinding.pageImgView");
                    PdfThumbnailLoader loader = new PdfThumbnailLoader(pdfView3, file, index, new PageBitmapCallback(model, index, holder));
                    // Rendered on the IO dispatcher; the image is handed back on the main thread.
                    loader.launch();
                }
            }
        } catch (Exception e) {
            // Any other exception during lookup or setup leaves the page blank instead of failing
            // the coroutine.
            TouchImageView pdfView4 = holder.binding.pageImgView;
            f5.k_2.h(pdfView4, "itemViewBinding.pageImgView");
            pdfView4.setImageBitmap(null);
        }
        return Unit.INSTANCE;
    }
}
