/*
 * Receives a rendered page bitmap, stores it in the shared bitmap cache and shows it in the page
 * slider's image view.
 */
package app.adapters;

import kotlin.Unit;

import android.graphics.Bitmap;

import com.cc.pdfreader.pdfviewer.models.FilePageModel;
import com.cc.pdfreader.pdfviewer.utils.TouchImageView;

import app.cache.FutureSetter;
import app.utils.DialogUtils;

public final class PageBitmapCallback extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Bitmap, Unit> {
    public final FilePageModel model;
    public final int position;
    public final PageSliderHolder holder;

    public PageBitmapCallback(FilePageModel model, int position, PageSliderHolder holder) {
        super(1);
        this.model = model;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(Bitmap object) {
        Bitmap bitmap = (Bitmap) object;
        if (bitmap == null) {
            // A page that failed to render leaves its image empty.
            return Unit.INSTANCE;
        }
        FutureSetter.getInstance();
        // The cache key joins the model path, a separator from DialogUtils and the page position.
        // PageBitmapLoader looks pages up under path + "_" + index, so both keys must be the same
        // string for a cached page to be found again.
        String key = DialogUtils.appendWithSeparator(this.model.getPath(), "_").append(this.position).toString();
        // A failed cache write is ignored, so the page is still displayed below.
        try {
            FutureSetter.getInstance().bitmapCache.put(key, bitmap);
        } catch (Exception e) {
        }
        TouchImageView pdfView = this.holder.binding.pageImgView;
        f5.k_2.h(pdfView, "itemViewBinding.pageImgView");
        pdfView.setImageBitmap(bitmap);
        return Unit.INSTANCE;
    }
}
