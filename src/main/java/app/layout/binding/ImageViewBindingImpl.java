/*
 * Concrete binding for that layout. It collects the views through mapBindings, hands the
 * TouchImageView to the base class and tags the root view with itself. The layout has no
 * variables, so a bind pass only clears the dirty flags.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.utils.TouchImageView;

public final class ImageViewBindingImpl extends ImageViewBinding {
    /**
     * Maps view ids to slots in the array built by bind; slot 0 is not in this map, and the
     * constructor reads the root ConstraintLayout from it.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.materialCardView, 1);
        sparseIntArray.put(R.id.pageImgView, 2);
    }

    public ImageViewBindingImpl(View view) {
        this(view, bind(view));
    }

    private ImageViewBindingImpl(View view, Object[] objArr) {
        super(view, (TouchImageView) objArr[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 marks the first pass as pending, so hasPendingBindings reports true until
            // executeBindings has run.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    private static Object[] bind(View view) {
        SparseIntArray sparseIntArray = viewIdToIndex;
        // Size 3 covers index 2, the highest one in viewIdToIndex.
        Object[] objArr = new Object[3];
        mapBindings(view, objArr, sparseIntArray, true);
        return objArr;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
