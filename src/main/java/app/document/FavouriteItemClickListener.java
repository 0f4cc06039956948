package app.document;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.model.PdfFileModel;
import app.thumbnail.Analytics;

import java.io.File;

/**
 * Actions from a favourite file's bottom sheet. Each path logs its own analytics event and
 * dismisses the sheet last.
 */
public final class FavouriteItemClickListener implements View.OnClickListener {
    // Selects which action this listener performs: 0 opens the file, any other value shares it.
    private final int mode;

    // An instance of FileListFragment (owner) is stored to allow access to its properties and methods.
    private final FavouriteFragment owner;

    // An instance of PdfFileModel (dataModel) is stored to hold information about a PDF file.
    private final PdfFileModel dataModel;

    // The bottom sheet dialog that is dismissed after the action.
    private final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                f5.k_2.i(owner, "this$0");
                f5.k_2.i(dataModel, "$dataModel");
                f5.k_2.i(bottomSheetDialog, "$bottomSheetDialog");

                Analytics.logEvent(owner.requireActivity(), "openFile_FavouriteFragment");
                owner.openFile(dataModel);
                bottomSheetDialog.dismiss();

                break;


            default:
                f5.k_2.i(owner, "this$0");
                f5.k_2.i(dataModel, "$dataModel");
                f5.k_2.i(bottomSheetDialog, "$bottomSheetDialog");

                Analytics.logEvent(owner.requireActivity(), "share_FavouriteFragment");

                // The authority string below must match a FileProvider declared for the app, or
                // building the URI fails.
                String str = dataModel.path;
                File file = new File(str);

                // Create a URI for the file.
                Uri fileUri = FileProvider.getUriForFile(owner.requireContext(),
                        "com.cc.pdfreader.pdfviewer.provider",
                        file);

                // Create an intent to share the file.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", fileUri);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
                // content URI.
                intent.addFlags(1);
                intent.setType("application/pdf");

                // Show a chooser dialog.
                owner.startActivity(Intent.createChooser(intent, "Share using"));
                bottomSheetDialog.dismiss();
                break;
        }
    }

    public FavouriteItemClickListener(FavouriteFragment fileListFragment, PdfFileModel dataModel, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, int i) {
        mode = i;
        owner = fileListFragment;
        this.dataModel = dataModel;
        this.bottomSheetDialog = bottomSheetDialog;
    }
}
