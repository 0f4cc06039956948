/*
 * Data binding base for a layout with one TouchImageView; image and pageImgView both point to that
 * same view, so either name reaches it.
 */
package app.layout.binding;

import android.view.View;

import com.cc.pdfreader.pdfviewer.utils.TouchImageView;

public abstract class ImageViewBinding extends androidx.databinding.ViewDataBinding {
    public final TouchImageView image;
    public final TouchImageView pageImgView;

    public ImageViewBinding(View view, TouchImageView touchImageView) {
        super(view);
        this.image = touchImageView;
        this.pageImgView = touchImageView;
    }
}
