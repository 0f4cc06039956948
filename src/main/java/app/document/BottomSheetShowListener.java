/*
 * Gives a material bottom sheet dialog's container a drawable background and opens it fully when
 * the dialog appears. The constructor fixes a mode, and onShow branches on it into mode 0, mode 1,
 * mode 2 and every other value. Every branch performs the same lookup, background and expand
 * steps. So the mode changes nothing visible, and any int is accepted.
 */
package app.document;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cc.pdfreader.pdfviewer.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    /**
     * In the shown code only SortMenuClickListener builds this listener, and it always passes 0.
     */
    public final int sheetMode;

    public BottomSheetShowListener(int mode) {
        sheetMode = mode;
    }

    // Each mode styles the sheet and opens it fully expanded (state 3)
    @Override
    public void onShow(DialogInterface dialogInterface) {
        int mode = sheetMode;
        if (mode == 0) {
            int defaultFlag = DocumentFragment.defaultFlag;
            // The dialog must be a BottomSheetDialog; any other DialogInterface makes this cast
            // throw ClassCastException.
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            // The container is null if the dialog's layout has no design_bottom_sheet view; the
            // sheet is then shown unstyled and unexpanded rather than failing.
            if (frameLayout != null) {
                frameLayout.setBackgroundResource(R.drawable.back_bottom_sheet);
                // BottomSheetBehavior.from throws IllegalArgumentException unless the container's
                // parent is a CoordinatorLayout carrying a BottomSheetBehavior, as the library's
                // own dialog layout provides.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                behavior.setState(3);
            }
        } else if (mode != 1) {
            if (mode == 2) {
                int defaultPosition = FavouriteFragment.DEFAULT_POSITION;
                FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    frameLayout.setBackgroundResource(R.drawable.back_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                    behavior.setState(3);
                }
            } else {
                int defaultPosition = RecentFragment.DEFAULT_POSITION;
                FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    frameLayout.setBackgroundResource(R.drawable.back_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                    behavior.setState(3);
                }
            }
        } else {
            int defaultFlag = DocumentFragment.defaultFlag;
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                frameLayout.setBackgroundResource(R.drawable.back_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                behavior.setState(3);
            }
        }
    }
}
