/*
 * Closes a dialog when clicked and is shared by many screens. The number given at construction
 * picks one of 24 numbered branches or the default, but every branch calls dismiss on the same
 * dialog, so the number does not change what the user sees. Some numbers share a screen class: 0
 * and 1 both read SaveLockFileActivity's constant, 16 to 21 all read DocumentFragment's, and 12 to
 * 15 read no screen constant.
 */
package app.clicks;

import android.app.Dialog;
import android.view.View;

import com.cc.pdfreader.pdfviewer.activities.lock.SaveLockFileActivity;
import com.cc.pdfreader.pdfviewer.activities.merge.MergePdfActivity;
import com.cc.pdfreader.pdfviewer.activities.merge.SavedMergedFileActivity;
import com.cc.pdfreader.pdfviewer.activities.split.SaveSplitFileActivity;
import com.cc.pdfreader.pdfviewer.activities.split.SplitPdfActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.activities.unlock.ValroLixFileActivity;

import f5.k_2;

import app.document.DocumentFragment;
import app.document.FavouriteFragment;
import app.document.RecentFragment;

public final class DismissListener implements View.OnClickListener {
    /**
     * The dialog that each click dismisses; it is set once in the constructor and kept for the
     * listener's life.
     */
    public final Dialog dialog;
    /**
     * Any int works, since 0 to 23 have branches and every other value takes the default branch.
     */
    public final int mClass;

    public DismissListener(Dialog dialog, int i2) {
        this.mClass = i2;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // mClass picks the screen this listener was created for; every screen dismisses its dialog
        int i2 = this.mClass;
        Dialog dialog = this.dialog;
        // Each branch ends with return, so one click dismisses the dialog once.
        switch (i2) {
            case 0:
                int i3 = SaveLockFileActivity.DEFAULT_FLAG;
                k_2.i(dialog, "$dialog");
                // dismiss closes the dialog and removes it from the screen.
                dialog.dismiss();
                return;
            case 1:
                int i4 = SaveLockFileActivity.DEFAULT_FLAG;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 2:
                int i5 = MergePdfActivity.DEFAULT_FLAG;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 3:
                int i6 = MergePdfActivity.DEFAULT_FLAG;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 4:
                int i7 = SavedMergedFileActivity.DEFAULT_FLAG;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 5:
                int i8 = SavedMergedFileActivity.DEFAULT_FLAG;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 6:
                int i9 = SaveSplitFileActivity.DEFAULT_FLAG;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 7:
                int i10 = SaveSplitFileActivity.DEFAULT_FLAG;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 8:
                int i11 = SplitPdfActivity.DEFAULT_FLAG;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 9:
                int i12 = MainActivity.DEFAULT_FLAG;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 10:
                int i13 = ValroLixFileActivity.DEFAULT_FLAG;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 11:
                int i14 = ValroLixFileActivity.DEFAULT_FLAG;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            // Cases 12 to 15 skip the screen-constant read but dismiss exactly as the others do.
            case 12:
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 13:
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 14:
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 15:
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 16:
                int i15 = DocumentFragment.defaultFlag;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 17:
                int i16 = DocumentFragment.defaultFlag;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 18:
                int i17 = DocumentFragment.defaultFlag;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 19:
                int i18 = DocumentFragment.defaultFlag;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 20:
                int i19 = DocumentFragment.defaultFlag;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 21:
                int i20 = DocumentFragment.defaultFlag;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 22:
                int i21 = FavouriteFragment.DEFAULT_POSITION;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 23:
                int i22 = RecentFragment.DEFAULT_POSITION;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
            // Catches every value outside 0 to 23, such as 24 or -1, and still dismisses the
            // dialog.
            default:
                int i23 = RecentFragment.DEFAULT_POSITION;
                k_2.i(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
