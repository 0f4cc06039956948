/*
 * View holder for one page of the PDF page slider, keeping the view binding and the owning
 * adapter.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.adapter.PdfPagesSliderAdapter;

import app.layout.binding.ImageViewBinding;

public final class PageSliderHolder extends RecyclerView.ViewHolder {

    public final ImageViewBinding binding;
    public final PdfPagesSliderAdapter adapter;

    public static final int DEFAULT_VALUE = 0;

    public PageSliderHolder(PdfPagesSliderAdapter adapter, ImageViewBinding binding) {
        // The binding's root becomes itemView, and the page loaders reach pageImgView through
        // binding.
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
