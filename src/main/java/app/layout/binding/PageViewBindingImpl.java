/*
 * Binds the page viewer layout. bind collects its views into a ten-slot array, the constructor
 * passes them to the base class and marks a first pass as pending, and each setter stores a
 * string, sets a dirty bit and requests a rebind. executeBindings then reads and clears the bits
 * under the lock and updates only the labels whose inputs changed.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.cc.pdfreader.pdfviewer.R;

public final class PageViewBindingImpl extends PageViewBinding {
    /**
     * Indices 3 to 9 come from view ids. Slots 0 to 2 are not in this map; the constructor reads
     * them as spinnerLayout, titleLabel and pageLabel.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.action_bar, 3);
        sparseIntArray.put(R.id.ic_back, 4);
        sparseIntArray.put(R.id.txt_file_Name, 5);
        sparseIntArray.put(R.id.spLin, 6);
        sparseIntArray.put(R.id.ic_Share, 7);
        sparseIntArray.put(R.id.ic_Print, 8);
        sparseIntArray.put(R.id.viewPager, 9);
    }

    public PageViewBindingImpl(View view) {
        this(view, bind(view));
    }

    private PageViewBindingImpl(View view, Object[] objArr) {
        super(view, (ImageView) objArr[4], (ImageView) objArr[7], (ImageView) objArr[8], (TextView) objArr[2], (TextView) objArr[1], (RelativeLayout) objArr[0], (TextView) objArr[5], (ViewPager2) objArr[9]);
        this.dirtyFlags = -1L;
        this.pageLabel.setTag(null);
        this.titleLabel.setTag(null);
        this.spinnerLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 8 stands for the first pass and belongs to both masks in executeBindings, so
            // that pass fills both labels.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    private static Object[] bind(View view) {
        SparseIntArray sparseIntArray = viewIdToIndex;
        Object[] objArr = new Object[10];
        mapBindings(view, objArr, sparseIntArray, true);
        return objArr;
    }

    @Override // app.layout.binding.PageViewBinding
    public final void setPageNumber(String str) {
        this.pageText = str;
        synchronized (this) {
            // Bit 4 marks the page text as changed and falls inside mask 14, which rebuilds the
            // page label.
            this.dirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }

    @Override // app.layout.binding.PageViewBinding
    public final void setDocumentName(String str) {
        this.fileName = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing the bits under the lock means a setter that runs during this
            // pass sets a fresh bit and causes another pass, so its change is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.imageUrl;
        String str2 = this.fileName;
        String str3 = this.pageText;
        String str4 = null;
        long titleFlags = flags & 9;
        // Mask 14 covers bits 2, 4 and 8. For example, with pageText "3" and fileName "12", the
        // label reads the page string, a space, then "3/12".
        if ((flags & 14) != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.pageLabel.getResources().getString(R.string.page));
            sb.append(" ");
            sb.append(str3);
            str4 = sb.toString() + "/" + str2;
        }
        if ((flags & 14) != 0) {
            this.pageLabel.setText(str4);
        }
        // Mask 9 covers bits 1 and 8; neither setter here sets bit 1, so titleLabel receives
        // imageUrl on the first pass.
        if (titleFlags != 0) {
            this.titleLabel.setText(str);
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
