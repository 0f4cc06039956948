package app.adapters;

import android.graphics.Bitmap;

import com.cc.pdfreader.pdfviewer.models.FilePageModel;
import com.cc.pdfreader.pdfviewer.utils.TouchImageView;

import app.cache.FutureSetter;
import app.util.DialogUtils;

/**
 * Receives a rendered page bitmap, caches it under the page key and shows it in the holder's image
 * view.
 */
public final class PageBitmapCallback extends qb.g_2 implements pb.l_2 {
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
    public final Object e(Object object) {
        Bitmap bitmap = (Bitmap) object;
        f5.k_2.i(bitmap, "bitmap");
        FutureSetter.getInstance();
        // Must build the same key that PageBitmapLoader reads, path + "_" + index, or cached pages
        // are never found.
        String key = DialogUtils.appendWithSeparator(this.model.getPath(), "_").append(this.position).toString();
        // A failed cache write is ignored, and the bitmap is still shown.
        try {
            ((o.e_2) FutureSetter.getInstance().bitmapCache).c(key, bitmap);
        } catch (Exception e) {
        }
        TouchImageView pdfView = this.holder.binding.pageImgView;
        f5.k_2.h(pdfView, "itemViewBinding.pageImgView");
        com.bumptech.glide.c_2.k(pdfView, bitmap);
        return fb.g_2.a;
    }
}
