/*
 * Handles the confirm button of three dialogs, picked by the constructor that built the listener:
 * set a password on a PDF, remove its password, or rename a split output entry. Password changes
 * write a new copy to a temp path, delete the original and rename the copy over it. If the copy is
 * still under its temp name, the model's isLocked flag is flipped back and a failure is reported.
 * On success the dialog is dismissed, a result screen starts with the path and title, and the
 * model is stored in ViewerState.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.activities.lock.SaveLockFileActivity;
import com.cc.pdfreader.pdfviewer.activities.unlock.ValroLixFileActivity;

import app.render.ViewerState;

import f5.Intrinsics;

import app.security.InvalidPasswordException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import app.pdf.PdfDocument2;
import app.pdf.PdfWriter;

import app.model.PdfFileModel;
import app.model.SplitDataModel;

import app.text.CharsetConstants;
import app.utils.StringUtils;

public final class ProtectDialogClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor: 0 sets a password, 1 removes one, 2 renames a split entry. The
     * three constructors differ only in argument order, which is how the overloads tell the modes
     * apart.
     */
    public final int mode;

    /**
     * Typed broadly so one field serves both adapters: modes 0 and 1 cast it to
     * SelectFilesAdapter, while mode 2 only needs notifyDataSetChanged and uses it as is.
     */
    public final RecyclerView.Adapter owner;
    public final EditText input;
    /**
     * A PdfFileModel in modes 0 and 1, a SplitDataModel in mode 2.
     */
    public final Object model;
    public final Dialog dialog;
    public final Context context;

    /**
     * Builds a mode 2 listener that renames a split entry from the dialog's text field.
     */
    public ProtectDialogClickListener(PdfSelectionAdapter owner, EditText input, SplitDataModel model, Dialog dialog, Context context) {
        this.mode = 2;
        this.owner = owner;
        this.input = input;
        this.model = model;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The whole switch sits in one try because FileOutputStream and the PDF calls throw
        // checked exceptions that onClick cannot declare.
        try {
            switch (this.mode) {
                case 0: {
                    SelectFilesAdapter selectFilesAdapter = (SelectFilesAdapter) this.owner;
                    EditText edtSetPassword = this.input;
                    Context context = this.context;
                    PdfFileModel pdfFileModel = (PdfFileModel) this.model;
                    Dialog dialog = this.dialog;
                    Intrinsics.i(selectFilesAdapter, "this$0");
                    Intrinsics.i(edtSetPassword, "$edtSetPassword");
                    Intrinsics.i(context, "$context");
                    Intrinsics.i(pdfFileModel, "$dataModel");
                    Intrinsics.i(dialog, "$dialog");
                    // Only this emptiness check strips spaces: a field holding "   " is rejected,
                    // while " ab " passes and is used with its spaces as the password.
                    if (StringUtils.replace(edtSetPassword.getText().toString(), " ", "").length() > 0) {
                        selectFilesAdapter.trackEvent(context, "Main_Tools_Lck_Yes");

                        String pdfFilePath = pdfFileModel.path;
                        // The protected copy goes to this temp path and is only swapped in once
                        // the write has finished.
                        String tempFilePath = selectFilesAdapter.getTempFilePath(pdfFilePath);
                        String password = edtSetPassword.getText().toString();

                        try {
                            PdfDocument2 pdfDocument = new PdfDocument2(pdfFilePath, null);

                            PdfWriter pdfWriter = new PdfWriter(pdfDocument, new FileOutputStream(tempFilePath));
                            Charset charset = CharsetConstants.charset;

                            // The same text is encoded twice, and the two separate arrays are both
                            // passed to pdfWriter.g.
                            byte[] result = password.getBytes(charset);
                            Intrinsics.h(result, "this as java.lang.String).getBytes(charset)");

                            byte[] result2 = password.getBytes(charset);
                            Intrinsics.h(result2, "this as java.lang.String).getBytes(charset)");

                            pdfWriter.g(result, result2);

                            pdfWriter.d();
                            pdfDocument.c();
                        } catch (Exception e) {
                            // An unreadable, damaged or already protected file is reported, not thrown.
                            Toast.makeText(context, context.getResources().getString(R.string.unable_to_save_the_file), 0).show();
                            // Returning here skips the delete, so the original file stays in place
                            // when the write fails.
                            return;
                        }
                        // The original is deleted only after the new copy was written without
                        // error; the rename then moves the copy onto the original path.
                        selectFilesAdapter.deleteFile(pdfFilePath);

                        // The flag is set before the rename and undone below if the copy is still
                        // under its temp name, so the list shows the file's real state.
                        pdfFileModel.isLocked = true;
                        selectFilesAdapter.renameFile(tempFilePath, pdfFilePath);
                        // A copy still under its temp name means the original could not be deleted or
                        // the rename failed: that is reported instead of success.
                        if (SelectFilesAdapter.leftUnderTempName(tempFilePath, pdfFilePath)) {
                            pdfFileModel.isLocked = false;
                            Toast.makeText(context, context.getResources().getString(R.string.unable_to_save_the_file), 0).show();
                            return;
                        }

                        Toast.makeText(context, context.getResources().getString(R.string.password_is_set_successfully), 0).show();
                        dialog.dismiss();

                        String pdfFileTitle = pdfFileModel.title;
                        Intent intent = new Intent(context, SaveLockFileActivity.class);
                        intent.putExtra("path", pdfFilePath);
                        intent.putExtra("title", pdfFileTitle);
                        context.startActivity(intent);
                        boolean busy = ViewerState.isBusy;
                        // The locked file's id and model go to index and last; mode 1 records the
                        // unlocked case in offset and selected instead.
                        ViewerState.index = pdfFileModel.id;
                        ViewerState.last = pdfFileModel;

                    } else {
                        // A blank entry does not dismiss the dialog, so the user can type again.
                        Toast.makeText(context, context.getResources().getString(R.string.please_enter_correct_password), 0).show();
                    }

                    return;
                }
                case 1: {
                    PdfFileModel pdfFileModel = (PdfFileModel) this.model;
                    SelectFilesAdapter selectFilesAdapter = (SelectFilesAdapter) this.owner;
                    EditText edtRemovePassword = this.input;
                    Context context = this.context;
                    Dialog dialog = this.dialog;
                    Intrinsics.i(pdfFileModel, "$dataModel");
                    Intrinsics.i(selectFilesAdapter, "this$0");
                    Intrinsics.i(edtRemovePassword, "$edtRemovePassword");
                    Intrinsics.i(context, "$context");
                    Intrinsics.i(dialog, "$dialog");

                    // Unlike mode 0, no blank check runs first: an empty entry goes straight to
                    // the trial open and is accepted only if the document opens with it.
                    String pdfFilePath = pdfFileModel.path;
                    String tempFilePath = selectFilesAdapter.getTempFilePath(pdfFilePath);
                    String password = edtRemovePassword.getText().toString();

                    // A trial write only succeeds when the entered password opens the document.
                    boolean invalid = false;
                    try {

                        byte[] passwordBytes = password.getBytes(CharsetConstants.charset);
                        Intrinsics.h(passwordBytes, "this as java.lang.String).getBytes(charset)");
                        PdfDocument2 pdfDocument = new PdfDocument2(pdfFilePath, passwordBytes);
                        // The inner finally calls pdfDocument.c even when the trial write throws,
                        // before the outer catches run.
                        try {
                            PdfWriter pdfWriter = new PdfWriter(pdfDocument, new FileOutputStream(tempFilePath));

                            pdfWriter.d();
                        } finally {
                            pdfDocument.c();
                        }
                        // Reached only when the trial open and write finished without throwing; a
                        // wrong password, an I/O error or any other exception leaves the flag
                        // false.
                        invalid = true;
                    } catch (InvalidPasswordException invalidPasswordException) {
                    } catch (IOException pdfReaderException) {
                        pdfReaderException.printStackTrace();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    // The file is opened and written a second time, to the same temp path as the
                    // trial run and outside any local catch, so a failure here escapes onClick
                    // through sneakyThrow.
                    if (invalid) {
                        selectFilesAdapter.trackEvent(context, "Main_Tools_Unlck_Yes");
                        String password2 = edtRemovePassword.getText().toString();
                        byte[] passwordBytes;
                        passwordBytes = password2.getBytes(CharsetConstants.charset);
                        Intrinsics.h(passwordBytes, "this as java.lang.String).getBytes(charset)");
                        PdfDocument2 pdfDocument = new PdfDocument2(pdfFilePath, passwordBytes);

                        PdfWriter pdfWriter = new PdfWriter(pdfDocument, new FileOutputStream(tempFilePath));

                        pdfWriter.d();
                        pdfDocument.c();
                        // Same swap as mode 0: delete the original, then rename the unprotected
                        // copy onto its path.
                        selectFilesAdapter.deleteFile(pdfFilePath);

                        // Cleared before the rename and set back below if the copy stayed under
                        // its temp name.
                        pdfFileModel.isLocked = false;
                        selectFilesAdapter.renameFile(tempFilePath, pdfFilePath);
                        // A copy still under its temp name means the original could not be deleted or
                        // the rename failed: that is reported instead of success.
                        if (SelectFilesAdapter.leftUnderTempName(tempFilePath, pdfFilePath)) {
                            pdfFileModel.isLocked = true;
                            Toast.makeText(context, context.getResources().getString(R.string.unable_to_save_the_file), 0).show();
                            return;
                        }
                        Toast.makeText(context, context.getResources().getString(R.string.password_is_removed_successfully), 0).show();
                        dialog.dismiss();
                        String pdfFileTitle = pdfFileModel.title;
                        Intent intent = new Intent(context, ValroLixFileActivity.class);
                        intent.putExtra("path", pdfFilePath);
                        intent.putExtra("title", pdfFileTitle);
                        context.startActivity(intent);
                        boolean busy = ViewerState.isBusy;
                        ViewerState.offset = pdfFileModel.id;
                        ViewerState.selected = pdfFileModel;

                    } else {
                        // Reached for a wrong password and also for any other failure in the trial
                        // write, since both leave the flag false.
                        Toast.makeText(context, context.getResources().getString(R.string.please_enter_correct_password), 0).show();
                    }

                    return;
                }
                default: {
                    SplitDataModel splitDataModel = (SplitDataModel) this.model;
                    RecyclerView.Adapter pdfSelectionAdapter = this.owner;
                    EditText edt = this.input;
                    Dialog dialog = this.dialog;
                    Intrinsics.i(pdfSelectionAdapter, "this$0");
                    Intrinsics.i(edt, "$edt");
                    Intrinsics.i(splitDataModel, "$splitDataModel");
                    Intrinsics.i(dialog, "$dialog");
                    Intrinsics.i(this.context, "$context");

                    // Example: entering "part1" sets the name to "part1.pdf"; a field of only
                    // spaces is rejected with a toast and the dialog stays open.
                    if (StringUtils.replace(edt.getText().toString(), " ", "").length() > 0) {
                        String replace = edt.getText() + ".pdf";
                        Intrinsics.i(replace, "<set-?>");
                        splitDataModel.name = replace;
                        // The listener holds no item position, so the whole list is redrawn to
                        // show the new name.
                        pdfSelectionAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(this.context, this.context.getResources().getString(R.string.not_a_valid_name), 0).show();
                    }
                }
            }
        } catch (Throwable throwable) {
            // The original throwable is rethrown unchanged, not wrapped; the throw keyword only
            // tells the compiler that onClick cannot continue past this call.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds a mode 0 listener that sets a password on the file in model.
     */
    public ProtectDialogClickListener(SelectFilesAdapter owner, EditText input, Context context, PdfFileModel model, Dialog dialog) {
        this.mode = 0;
        this.owner = owner;
        this.input = input;
        this.context = context;
        this.model = model;
        this.dialog = dialog;
    }

    /**
     * Builds a mode 1 listener that removes the password from the file in model.
     */
    public ProtectDialogClickListener(PdfFileModel model, SelectFilesAdapter owner, EditText input, Context context, Dialog dialog) {
        this.mode = 1;
        this.model = model;
        this.owner = owner;
        this.input = input;
        this.context = context;
        this.dialog = dialog;
    }

    // Rethrows checked exceptions from the PDF and file calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so no type check happens at runtime and any Throwable
        // passes through as is.
        throw (T) thrown;
    }
}
