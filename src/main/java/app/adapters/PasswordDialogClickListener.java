/*
 * Tries the password typed into a dialog against a locked document chosen for merging. On success
 * it writes an unlocked copy into a timestamped file under the app cache's temppdf folder, records
 * the document id in ViewerState.unlockedFileIds, passes a model pointing at the copy to
 * SelectMergeFilesActivity.addUnlockedFile, and closes the dialog. A wrong password leaves the
 * dialog open, shows a toast and clears the row's check box; any other failure is rethrown
 * unchecked.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.activities.merge.SelectMergeFilesActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.model.PdfFileModel;
import app.render.ViewerState;
import kotlin.text.Charsets;
import app.pdf.PdfDocument2;
import app.pdf.PdfWriter;
import app.security.InvalidPasswordException;

public final class PasswordDialogClickListener implements View.OnClickListener {
    public final MergeFilesAdapter adapter;
    public final PdfFileModel dataModel;
    public final EditText passwordField;
    public final Dialog dialog;
    public final Context context;
    public final ImageView checkBox;

    public PasswordDialogClickListener(MergeFilesAdapter mergeFilesAdapter, PdfFileModel pdfFileModel, EditText editText, Dialog dialog, Context context, ImageView imageView) {
        this.adapter = mergeFilesAdapter;
        this.dataModel = pdfFileModel;
        this.passwordField = editText;
        this.dialog = dialog;
        this.context = context;
        this.checkBox = imageView;
    }

    @Override
    public final void onClick(View view) {
        try {
            MergeFilesAdapter mergeFilesAdapter = this.adapter;
            PdfFileModel pdfFileModelClass = this.dataModel;
            EditText editText = this.passwordField;
            Dialog dialog = this.dialog;
            Context context = this.context;
            ImageView imageView = this.checkBox;
            // The millisecond timestamp keeps each attempt's output name apart from earlier ones
            // in the same folder.
            String pdfPath = "temp_" + System.currentTimeMillis() + ".pdf";
            File cacheDirectory = context.getCacheDir();
            File tempDirectory = new File(cacheDirectory, "temppdf");

            if (!tempDirectory.exists()) {
                tempDirectory.mkdirs();
            }

            File tempFile = new File(tempDirectory, pdfPath);
            String str = tempFile.getAbsolutePath();
            String path = pdfFileModelClass.path;

            boolean status = true;

            // Writes a decrypted copy; a wrong password is reported by the reader.
            try {
                // The password is passed as the UTF-8 bytes of the field's text.
                PdfDocument2 document = new PdfDocument2(path, editText.getText().toString().getBytes(Charsets.UTF_8));
                try {
                    FileOutputStream outputStream = new FileOutputStream(str);
                    try {
                        PdfWriter pdfWriter = new PdfWriter(document, outputStream);
                        // The writer is closed right after creation; the finally blocks then close
                        // the stream and then the document, in reverse order of opening, even when
                        // writing throws.
                        pdfWriter.close();
                    } finally {
                        outputStream.close();
                    }
                } finally {
                    document.close();
                }
            } catch (InvalidPasswordException e) {
                status = false;
            }
            if (status) {
                PdfFileModel savePath = pdfFileModelClass;
                // Copies every field of the original model except the path, which now points at
                // the unlocked copy, and sets the last constructor argument to true.
                savePath = new PdfFileModel(savePath.id, savePath.title, str, savePath.dateAdded, savePath.size, savePath.isFavourite, savePath.sortingNumber, savePath.isLocked, true);
                ViewerState.unlockedFileIds.add(Integer.valueOf(savePath.id));
                ((SelectMergeFilesActivity) mergeFilesAdapter.checkBoxListener).addUnlockedFile(savePath);
                dialog.dismiss();
            } else {
                Resources resources = context.getResources();
                Toast.makeText(context, resources.getString(R.string.please_enter_correct_password), Toast.LENGTH_SHORT).show();
                // Unticks the row so the locked document is not left looking selected.
                imageView.setSelected(false);
            }
        } catch (Throwable thrown) {
            // Checked exceptions from file and document handling pass through as they are, since
            // OnClickListener.onClick cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged from a method that cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
