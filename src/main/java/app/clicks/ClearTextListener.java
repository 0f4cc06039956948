/*
 * Empties a text field when clicked. The number given at construction only selects which branch
 * runs, and every branch does the same thing, so each click ends with the field showing no text.
 * Values 0 to 5 have their own branch, and any other value, negative ones included, falls to the
 * default branch, so no value leaves the field unchanged.
 */
package app.clicks;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cc.pdfreader.pdfviewer.activities.lock.SaveLockFileActivity;
import com.cc.pdfreader.pdfviewer.activities.merge.MergePdfActivity;
import com.cc.pdfreader.pdfviewer.activities.merge.SavedMergedFileActivity;
import com.cc.pdfreader.pdfviewer.activities.split.SaveSplitFileActivity;
import com.cc.pdfreader.pdfviewer.activities.unlock.ValroLixFileActivity;

import app.document.DocumentFragment;

import f5.k_2;

public final class ClearTextListener implements View.OnClickListener {
    /**
     * The field whose text each click replaces; it is set once in the constructor.
     */
    public final EditText edtname;
    /**
     * Any int is accepted here, since the switch in onClick has a default branch.
     */
    public final int mClass;

    public ClearTextListener(EditText editText, int i2) {
        this.mClass = i2;
        this.edtname = editText;
    }

    @Override
    public final void onClick(View view) {
        // mClass picks the screen this listener was created for; every screen clears its name field
        int i2 = this.mClass;
        TextView textView = this.edtname;
        switch (i2) {
            case 0:
                int i3 = SaveLockFileActivity.DEFAULT_FLAG;
                k_2.i(textView, "$edtname");
                // Replaces the whole contents with a new empty Editable, so the field's length
                // becomes 0.
                textView.setText(Editable.Factory.getInstance().newEditable(""));
                return;
            case 1:
                int i4 = MergePdfActivity.DEFAULT_FLAG;
                k_2.i(textView, "$edt");
                textView.setText(Editable.Factory.getInstance().newEditable(""));
                return;
            case 2:
                int i5 = SavedMergedFileActivity.DEFAULT_FLAG;
                k_2.i(textView, "$edtname");
                textView.setText(Editable.Factory.getInstance().newEditable(""));
                return;
            case 3:
                int i6 = SaveSplitFileActivity.DEFAULT_FLAG;
                k_2.i(textView, "$edtname");
                textView.setText(Editable.Factory.getInstance().newEditable(""));
                return;
            case 4:
                int i7 = ValroLixFileActivity.DEFAULT_FLAG;
                k_2.i(textView, "$edtname");
                textView.setText(Editable.Factory.getInstance().newEditable(""));
                return;
            case 5:
                k_2.i(textView, "$edt");
                textView.setText(Editable.Factory.getInstance().newEditable(""));
                return;
            // Runs for every value other than 0 to 5, for example 6 or -1.
            default:
                int i8 = DocumentFragment.defaultFlag;
                k_2.i(textView, "$edtname");
                textView.setText(Editable.Factory.getInstance().newEditable(""));
                return;
        }
    }
}
