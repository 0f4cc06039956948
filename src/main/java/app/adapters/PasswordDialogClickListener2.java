/*
 * Handles the confirm button of a password dialog for a protected PDF. It tries to write an
 * unlocked copy of the file using the typed password. On success it closes the dialog and hands
 * the copy to the step chosen by mode; otherwise it shows a wrong-password toast and leaves the
 * dialog open. Extract, print and split expect a PdfFileAdapter as owner and refresh its
 * selection. The default merge step expects a DocumentFragment and starts the merge screen from
 * it.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.activities.merge.SelectMergeFilesActivity;
import com.cc.pdfreader.pdfviewer.activities.pdftoimg.ExtractImageActivity;
import com.cc.pdfreader.pdfviewer.activities.split.SelectPagesActivity;

import app.document.DocumentFragment;
import kotlin.jvm.internal.Intrinsics;
import app.model.PdfFileModel;

import java.io.File;

public final class PasswordDialogClickListener2 implements View.OnClickListener {
    public final PdfFileModel dataModel;
    public final EditText passwordField;
    public final Dialog dialog;
    public final Context context;
    public final int position;

    public final int mode; //0 extract images, 1 print, 2 split, other merge
    /**
     * Typed as Object so that one class serves both kinds of owner. onClick casts it according to
     * mode, so an owner of the wrong type throws ClassCastException on click.
     */
    public final Object owner;

    /**
     * Shortcut constructor for the print flow: mode is fixed to 1 and the owner is a
     * PdfFileAdapter.
     */
    public PasswordDialogClickListener2(PdfFileAdapter owner, PdfFileModel dataModel, EditText edtRemovePassword, Dialog dialog, int position, Context context) {
        this.mode = 1;

        this.owner = owner;
        this.dataModel = dataModel;
        this.passwordField = edtRemovePassword;
        this.dialog = dialog;
        this.position = position;
        this.context = context;
    }


    /**
     * General constructor. The caller must pair mode with a matching owner type: a PdfFileAdapter
     * for modes 0 to 2, and a DocumentFragment for any other value.
     */
    public PasswordDialogClickListener2(Object owner, PdfFileModel dataModel, EditText passwordField, Dialog dialog, Context context, int position, int mode) {
        this.owner = owner;
        this.dataModel = dataModel;
        this.passwordField = passwordField;
        this.dialog = dialog;
        this.context = context;
        this.position = position;
        this.mode = mode;
    }


    public void onClick(View view) {
        switch (mode) {
            case 0:
                PdfFileAdapter extractOwner = (PdfFileAdapter) owner;
                // These checks throw before any file work if the owner or a captured field is
                // null.
                Intrinsics.checkNotNullParameter(extractOwner, "this$0");
                Intrinsics.checkNotNullParameter(dataModel, "$dataModel");
                Intrinsics.checkNotNullParameter(passwordField, "$edtRemovePassword");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "$context");
                // The unlocked copy goes to a path supplied by the adapter, and that path reaches
                // the image extraction screen through the path extra.
                String path2 = extractOwner.createTempPdfPath();

                // A false result from writeProtectedPdf leads to the toast, and the dialog stays
                // open for another try.
                if (extractOwner.writeProtectedPdf(dataModel.path, path2, passwordField.getText().toString())) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, ExtractImageActivity.class);
                    intent.putExtra("path", path2);
                    context.startActivity(intent);
                    // Recording the position and calling notifyDataSetChanged makes the list
                    // rebind every row after the new screen has been started.
                    extractOwner.selectedPosition = position;
                    extractOwner.notifyDataSetChanged();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.please_enter_correct_password), Toast.LENGTH_SHORT).show();
                }

                break;

            case 1:
                PdfFileAdapter printOwner = (PdfFileAdapter) owner;
                Intrinsics.checkNotNullParameter(printOwner, "this$0");
                Intrinsics.checkNotNullParameter(dataModel, "$dataModel");
                Intrinsics.checkNotNullParameter(passwordField, "$edtRemovePassword");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "$context");
                // The print copy is named temp_ plus the current time in milliseconds plus .pdf,
                // inside a temppdf folder under the app cache directory that is created on first
                // use.
                String tempFileName = "temp_" + System.currentTimeMillis() + ".pdf";

                File documentFolder = context.getCacheDir();
                File tempFolder = new File(documentFolder, "temppdf");

                if (!tempFolder.exists()) {
                    tempFolder.mkdirs();
                }
                File tempFile = new File(tempFolder, tempFileName);
                String path = tempFile.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(path, "tempFile.absolutePath");
                if (printOwner.writeProtectedPdf(dataModel.path, path, passwordField.getText().toString())) {
                    dialog.dismiss();
                    // printPdf receives the path of the unlocked copy rather than dataModel.path.
                    printOwner.printPdf(path);
                    printOwner.selectedPosition = position;
                    printOwner.notifyDataSetChanged();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.please_enter_correct_password), Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:

                PdfFileAdapter splitOwner = (PdfFileAdapter) owner;
                Intrinsics.checkNotNullParameter(splitOwner, "this$0");
                Intrinsics.checkNotNullParameter(dataModel, "$dataModel");
                Intrinsics.checkNotNullParameter(passwordField, "$edtRemovePassword");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "$context");
                // Split follows the extract flow, except that the copy's path goes to the page
                // selection screen.
                String path2__ = splitOwner.createTempPdfPath();
                if (splitOwner.writeProtectedPdf(dataModel.path, path2__, passwordField.getText().toString())) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, SelectPagesActivity.class);
                    intent.putExtra("path", path2__);
                    context.startActivity(intent);
                    splitOwner.selectedPosition = position;
                    splitOwner.notifyDataSetChanged();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.please_enter_correct_password), Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                DocumentFragment fragment = (DocumentFragment) owner;
                int flag = DocumentFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dataModel, "$dataModel");
                Intrinsics.checkNotNullParameter(passwordField, "$edtRemovePassword");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "$context");
                // Merge builds its temp path the same way print does, but writes the copy through
                // the static DocumentFragment.writePasswordPdf instead of through an adapter.
                String tempFileName_ = "temp_" + System.currentTimeMillis() + ".pdf";

                File documentFolder_ = context.getCacheDir();
                File tempFolder_ = new File(documentFolder_, "temppdf");

                if (!tempFolder_.exists()) {
                    tempFolder_.mkdirs();
                }
                File tempFile_ = new File(tempFolder_, tempFileName_);
                String path_ = tempFile_.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(path_, "tempFile.absolutePath");
                if (DocumentFragment.writePasswordPdf(dataModel.path, path_, passwordField.getText().toString())) {
                    dialog.dismiss();

                    // The new model copies every field of the chosen one except path, which is
                    // replaced by the temp copy's path; isLocked is carried over unchanged.
                    PdfFileModel model = new PdfFileModel(dataModel.id, dataModel.title, path_, dataModel.dateAdded, dataModel.size, dataModel.isFavourite, dataModel.sortingNumber, dataModel.isLocked);
                    // The merge screen is started from the fragment with the list position, the
                    // rebuilt model and a from extra naming DocumentFragment.
                    Intent intent = new Intent(fragment.getActivity(), SelectMergeFilesActivity.class);
                    intent.putExtra("selectedItemPosition", position);
                    intent.putExtra("selectedDataModel", model);
                    intent.putExtra("from", "DocumentFragment");
                    fragment.startActivity(intent);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.please_enter_correct_password), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


}
