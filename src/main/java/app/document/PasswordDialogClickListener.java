/*
 * Handles the confirm button of two password dialogs for a PDF entry: mode 0 makes an unprotected
 * copy and opens it for page selection, and mode 1 protects the document in place. The constructor
 * overload, picked by argument order, fixes the mode: owner, data model, field gives mode 0, and
 * owner, field, data model gives mode 1. Both modes read the password from the given EditText and
 * dismiss the dialog only on success; otherwise they show a toast and leave it open. Mode 1 writes
 * an encrypted copy beside the document, deletes the original, renames the copy into its place,
 * then marks the entry locked and refreshes the owner's list.
 */
package app.document;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import app.adapters.SelectFilesAdapter;
import app.model.PdfFileModel;
import app.pdf.PdfDocument2;
import app.text.CharsetConstants;
import app.utils.StringUtils;

import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.activities.split.SelectPagesActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

public final class PasswordDialogClickListener implements View.OnClickListener {


    /**
     * Either 0 or 1, set only by the constructors; any value other than 0 runs the set-password
     * branch.
     */
    private final int mode;

    private final DocumentFragment owner;
    private final EditText edtPassword;
    private final PdfFileModel dataModel;
    private final Dialog dialog;
    private final Context context;

    // Method for handling click events
    @Override
    public final void onClick(View view) {
        // The whole switch runs inside a try so that checked exceptions from the file and PDF
        // calls leave onClick unchanged through rethrowUnchecked, since the listener method cannot
        // declare them.
        try {
            switch (mode) {
                case 0: {
                    f5.k_2.i(owner, "this$0");
                    f5.k_2.i(dataModel, "$dataModel");
                    f5.k_2.i(edtPassword, "$edtRemovePassword");
                    f5.k_2.i(dialog, "$dialog");
                    f5.k_2.i(context, "$context");
                    // The timestamp keeps each copy distinct, e.g. temp_<millis>.pdf, inside
                    // the app's own cache/temppdf, out of other apps' reach, created on first use.
                    String tempFileName = "temp_" + System.currentTimeMillis() + ".pdf";
                    // Create a directory to store the decrypted file
                    File externalStoragePublicDirectory = context.getCacheDir();
                    File tempDir = new File(externalStoragePublicDirectory, "temppdf");
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }
                    File tempFile = new File(tempDir, tempFileName);

                    String inPath = dataModel.path;
                    String outPath = tempFile.getAbsolutePath();
                    f5.k_2.h(outPath, "tempFile.absolutePath");
                    String text2 = edtPassword.getText().toString();
                    // A false result is reported as a wrong password and the dialog stays open for
                    // another try; each try uses a new timestamped file name.
                    if (DocumentFragment.writePasswordPdf(inPath, outPath, text2)) {
                        dialog.dismiss();
                        // The next screen gets the copy's path, not the document's, so this branch
                        // itself writes nothing to the document's path.
                        Intent intent = new Intent(owner.requireActivity(), SelectPagesActivity.class);
                        intent.putExtra("path", tempFile.getAbsolutePath());
                        owner.startActivity(intent);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.please_enter_correct_password), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default: {
                    f5.k_2.i(owner, "this$0");
                    f5.k_2.i(edtPassword, "$edtSetPassword");
                    f5.k_2.i(dataModel, "$dataModel");
                    f5.k_2.i(dialog, "$dialog");
                    f5.k_2.i(context, "$context");

                    String text = edtPassword.getText().toString();
                    // Spaces are stripped only for this check: a field holding just spaces is
                    // rejected, while " ab " passes and is later used exactly as typed, spaces
                    // included.
                    if (StringUtils.replace(text, " ", "").length() > 0) {
                        // Input password is not empty once spaces are removed
                        String inPath = dataModel.path; // Input PDF file path
                        String parent = new File(inPath).getParent();
                        // Keeping the copy in the document's own directory lets the later rename
                        // move it into the original's place without leaving that directory.
                        File tempFile3 = new File(parent, "temp.pdf");
                        // While a temp.pdf is already there (the document itself or another one), the
                        // copy is written as temp_<millis>.pdf instead, so no file is written over.
                        if (tempFile3.exists()) {
                            tempFile3 = new File(parent, "temp_" + System.currentTimeMillis() + ".pdf");
                        }
                        String outPath = tempFile3.getAbsolutePath();
                        f5.k_2.h(outPath, "tempFile.absolutePath");

                        String txt = edtPassword.getText().toString();
                        PdfDocument2 document = new PdfDocument2(inPath, null);
                        // The stream is closed in the inner finally and the document in the outer
                        // one, so both get closed even when writing throws, the stream first.
                        try {
                            FileOutputStream outputStream = new FileOutputStream(outPath);
                            try {
                                app.pdf.PdfWriter writer = new app.pdf.PdfWriter(document, outputStream);
                                Charset charset = CharsetConstants.DEFAULT_CHARSET;
                                byte[] bytes = txt.getBytes(charset);
                                f5.k_2.h(bytes, "this as java.lang.String).getBytes(charset)");
                                byte[] bytes2 = txt.getBytes(charset);
                                f5.k_2.h(bytes2, "this as java.lang.String).getBytes(charset)");
                                // The same password, encoded with DEFAULT_CHARSET, is passed twice
                                // as two separate byte arrays.
                                writer.g(bytes, bytes2);
                                writer.d();
                            } finally {
                                outputStream.close();
                            }
                        } finally {
                            document.close();
                        }

                        File encryptedFile = new File(inPath);

                        // The original is deleted before the rename because the rename below is
                        // only tried while nothing exists at the document's path.
                        if (encryptedFile.exists()) {
                            encryptedFile.delete();
                        }

                        File receivedFile = tempFile3;
                        File receivedFile1 = new File(inPath);
                        // If the delete did not happen, this condition is false, no rename is
                        // tried and the copy keeps its temp name, which the next check reports.
                        if (receivedFile.exists() && !receivedFile1.exists()) {
                            receivedFile.renameTo(receivedFile1);
                        }
                        // A copy still under its temp name means the original could not be deleted or
                        // the rename failed: that is reported, and the entry is not marked.
                        if (SelectFilesAdapter.leftUnderTempName(receivedFile.getPath(), inPath)) {
                            Toast.makeText(context, context.getResources().getString(R.string.unable_to_save_the_file), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The entry is marked locked only once the copy sits under the document's
                        // path, and the whole list is then redrawn so the lock shows.
                        dataModel.isLocked = true;
                        RecyclerView.Adapter fileAdapter = owner.fileAdapter;
                        // A missing adapter ends in an exception here rather than a skipped
                        // refresh.
                        if (fileAdapter == null) {
                            f5.k_2.D("fileAdapter");
                            throw null;
                        }
                        fileAdapter.notifyDataSetChanged();
                        Toast.makeText(owner.requireContext(), owner.requireActivity().getResources().getString(R.string.password_is_set_successfully), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();


                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.please_enter_correct_password), Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
            }

        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public PasswordDialogClickListener(DocumentFragment dialogClickListener, PdfFileModel dataModel, EditText editText, Dialog dialog, Context context) {
        this.mode = 0;
        this.owner = dialogClickListener;
        this.dataModel = dataModel;
        this.edtPassword = editText;
        this.dialog = dialog;
        this.context = context;
    }


    public PasswordDialogClickListener(DocumentFragment onClickListener, EditText editText, PdfFileModel dataModel, Dialog dialog, Context context) {
        this.mode = 1;
        this.owner = onClickListener;
        this.edtPassword = editText;
        this.dataModel = dataModel;
        this.dialog = dialog;
        this.context = context;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable, checked or
        // not, is thrown as is; the method never returns, and its return type only lets callers
        // write throw before the call.
        throw (T) thrown;
    }
}
