/*
 * Click handler for two input dialogs of PdfViewActivity, each an EditText plus a Dialog. Type 0
 * takes a password and reopens the file at page index 0; any other type takes a page number and
 * reopens the file at that page. Valid input is written to the activity, the file is reloaded
 * through loadPdf with the activity's filePath, and the dialog is dismissed. Invalid input leaves
 * the dialog open and shows a resource string through MessageUtils.showMessage.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.utils.MessageUtils;
import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity;

import app.layout.binding.PdfViewBinding;
import f5.k_2;

public final class GoToDialogClickListener implements View.OnClickListener {
        /**
         * 0 selects the password branch; every other value selects the page-number branch.
         */
        public final int type;
        public final EditText editText;
        public final PdfViewActivity activity;
        public final Dialog dialog;

        public GoToDialogClickListener(EditText editText, PdfViewActivity pdfViewActivity, Dialog dialog, int i) {
                this.type = i;
                this.editText = editText;
                this.activity = pdfViewActivity;
                this.dialog = dialog;
        }

        public final void onClick(View view) {
                // z records whether the field holds any text, and i whether the parsed page is in
                // range; both are locals, so they start fresh on each click.
                boolean z = false;
                int i = 1;
                String string;
                switch (this.type) {
                        case 0:
                                k_2.i(this.editText, "$edt");
                                PdfViewActivity pdfViewActivity = this.activity;
                                k_2.i(pdfViewActivity, "this$0");
                                Dialog dialog = this.dialog;
                                k_2.i(dialog, "$dialog");
                                // Any non-empty text is accepted as a password here, spaces
                                // included; nothing is checked before the reload.
                                if (this.editText.getText().toString().length() > 0) {
                                        z = true;
                                }
                                if (z) {
                                        // The password is set on the activity before loadPdf is
                                        // called, and the reload starts at page index 0.
                                        pdfViewActivity.password = this.editText.getText().toString();
                                        dialog.dismiss();

                                        String str = pdfViewActivity.filePath;
                                        if (str != null) {
                                                pdfViewActivity.loadPdf(0L, str);
                                                return;
                                        } else {
                                                k_2.D("filePath");
                                                throw null;
                                        }
                                } else {
                                        // Empty field: the dialog stays open and only a prompt is
                                        // shown.
                                        string = pdfViewActivity.getResources().getString(R.string.please_enter_password);
                                        k_2.h(string, "this.resources.getString…ng.please_enter_password)");
                                        MessageUtils.showMessage(pdfViewActivity, string);
                                        return;
                                }
                        default:
                                PdfViewActivity pdfViewActivity2 = this.activity;
                                k_2.i(pdfViewActivity2, "this$0");
                                Dialog dialog2 = this.dialog;
                                k_2.i(dialog2, "$dialog");
                                if (this.editText.getText().toString().length() > 0) {
                                        z = true;
                                }
                                if (z) {
                                        try {
                                                // Non-numeric text, or a number beyond int range,
                                                // makes parseInt throw NumberFormatException; the
                                                // catch below answers with the page_does_not_exist
                                                // message.
                                                int parseInt = Integer.parseInt(this.editText.getText().toString());
                                                // Input pages count from 1: with pageCount 10,
                                                // inputs 1 to 10 pass, while 0 or 11 set i to 0.
                                                if (1 > parseInt || parseInt > pdfViewActivity2.pageCount) {
                                                        i = 0;
                                                }
                                                if (i != 0) {
                                                        PdfViewBinding pdfViewBinding = pdfViewActivity2.binding;
                                                        if (pdfViewBinding == null) {
                                                                k_2.D("binding");
                                                                throw null;
                                                        }
                                                        pdfViewBinding.pdfView.getCurrentPage();
                                                        // Turns the 1-based input into the index passed to
                                                        // loadPdf: input 5 becomes 4, and the first page is
                                                        // 0, as in the password branch.
                                                        long j = (long) (parseInt - 1);
                                                        String str2 = pdfViewActivity2.filePath;
                                                        if (str2 == null) {
                                                                k_2.D("filePath");
                                                                throw null;
                                                        }
                                                        // The file is reloaded before the dialog is
                                                        // dismissed and the controls are reset. Any
                                                        // Exception thrown in this try, from loadPdf too,
                                                        // lands in the catch, which shows
                                                        // page_does_not_exist and leaves the dialog open.
                                                        pdfViewActivity2.loadPdf(j, str2);
                                                        dialog2.dismiss();
                                                        PdfViewBinding pdfViewBinding2 = pdfViewActivity2.binding;
                                                        if (pdfViewBinding2 == null) {
                                                                k_2.D("binding");
                                                                throw null;
                                                        }
                                                        // Same reset of the go-to button and page label
                                                        // colour as the default branch of
                                                        // DialogClickListener.
                                                        pdfViewBinding2.gotoButton.setSelected(false);
                                                        PdfViewBinding pdfViewBinding3 = pdfViewActivity2.binding;
                                                        if (pdfViewBinding3 == null) {
                                                                k_2.D("binding");
                                                                throw null;
                                                        }
                                                        TextView textView = pdfViewBinding3.pageText;
                                                        textView.setTextColor(androidx.core.content.ContextCompat.getColor(pdfViewActivity2, R.color.text_Color));
                                                        return;
                                                }
                                                // In-range check failed: the dialog stays open and
                                                // the page_does_not_exist message is shown.
                                                string = pdfViewActivity2.getResources().getString(R.string.page_does_not_exist);
                                                k_2.h(string, "this.resources.getString…ring.page_does_not_exist)");
                                                MessageUtils.showMessage(pdfViewActivity2, string);
                                                return;
                                        } catch (Exception unused) {
                                                string = pdfViewActivity2.getResources().getString(R.string.page_does_not_exist);
                                                k_2.h(string, "this.resources.getString…ring.page_does_not_exist)");
                                        }
                                } else {
                                        string = pdfViewActivity2.getResources().getString(R.string.please_enter_page_no);
                                        k_2.h(string, "this.resources.getString…ing.please_enter_page_no)");
                                }
                                // Shows the message for the parse-failure and empty-field paths,
                                // whose branches only pick the string.
                                MessageUtils.showMessage(pdfViewActivity2, string);
                                return;
                }
        }
}
