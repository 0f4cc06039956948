/*
 * Click handler for a dialog over PdfViewActivity with two behaviours picked by the type code: 0
 * dismisses the dialog and closes the activity, and any other value dismisses it and returns the
 * viewer's go-to controls to their normal look.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity;

import app.layout.binding.PdfViewBinding;
import f5.k_2;

public final class DialogClickListener implements View.OnClickListener {
        /**
         * 0 selects the close branch; every other value takes the default branch, which is listed
         * first in the switch.
         */
        public final int type;
        public final Dialog dialog;
        public final PdfViewActivity activity;

        public DialogClickListener(Dialog dialog, PdfViewActivity pdfViewActivity, int i) {
                this.type = i;
                this.dialog = dialog;
                this.activity = pdfViewActivity;
        }

        public final void onClick(View view) {
                switch (this.type) {
                        default:
                                k_2.i(this.dialog, "$dialog");
                                PdfViewActivity pdfViewActivity2 = this.activity;
                                k_2.i(pdfViewActivity2, "this$0");
                                // The dialog is dismissed before the binding is checked, so it
                                // closes even when a null binding makes this branch throw.
                                this.dialog.dismiss();
                                PdfViewBinding pdfViewBinding = pdfViewActivity2.binding;
                                if (pdfViewBinding != null) {
                                        // Sets the go-to button to unselected and gives the page
                                        // label the text_Color colour again.
                                        pdfViewBinding.gotoButton.setSelected(false);
                                        PdfViewBinding pdfViewBinding2 = pdfViewActivity2.binding;
                                        if (pdfViewBinding2 != null) {
                                                TextView textView = pdfViewBinding2.pageText;
                                                textView.setTextColor(androidx.core.content.ContextCompat.getColor(pdfViewActivity2, R.color.text_Color));
                                                return;
                                        }
                                        k_2.D("binding");
                                        throw null;
                                }
                                k_2.D("binding");
                                throw null;
                        case 0:
                                k_2.i(this.dialog, "$dialog");
                                PdfViewActivity pdfViewActivity3 = this.activity;
                                k_2.i(pdfViewActivity3, "this$0");
                                this.dialog.dismiss();
                                // Ends the viewer activity once the dialog is gone.
                                this.activity.finish();
                                return;

                }
        }
}
