/*
 * One click listener whose action is picked by mode, with owner, source and extra holding objects
 * whose types depend on that mode and are cast in onClick. Mode 0 records the chosen split output
 * file on its adapter and on SaveSplitFileActivity, then redraws the list. Mode 1 toggles one
 * page's selection in the shared ViewerState collections and shows the new count on
 * SelectPagesActivity. Any other mode checks the typed name, renames the file at position in
 * DocumentFragment's list, and then updates the model, the saved favourites, the view model and
 * the list.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.dispatch.LoadingDialog;
import app.document.DocumentFragment;
import app.document.dao.DocModelViewModel;
import app.document.dao.PageRenderCoroutineKt;
import app.layout.binding.ListItemBindingHolder;
import app.listeners.OnPageSelectListener;
import app.model.FavoritesData;
import app.model.PdfFileModel;
import app.render.ViewerState;

import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.activities.split.SaveSplitFileActivity;
import com.cc.pdfreader.pdfviewer.activities.split.SelectPagesActivity;

import java.io.File;
import java.util.Set;

public final class ItemClickHandler implements View.OnClickListener {
    // 0: split file pick, 1: page selection toggle, other: rename dialog confirm
    public final int mode;
    /**
     * In mode 0 these are the split adapter, the file path and the file name. In mode 1 they are
     * the page holder, the page adapter and the page bitmap. Otherwise they are the document
     * fragment, the name EditText and the rename dialog. onClick casts them by mode, so objects of
     * the wrong type throw ClassCastException.
     */
    public final Object owner;
    public final Object source;
    public final Object extra;
    public final int position;

    public ItemClickHandler(Object owner, Object source, int position, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.source = source;
        this.position = position;
        this.extra = extra;
    }

    /**
     * Fixes mode 0 and puts the file path in source and the file name in extra, the order case 0
     * reads them back.
     */
    public ItemClickHandler(SplitFileAdapter adapter, String filePath, String fileName, int position) {
        this.mode = 0;
        this.owner = adapter;
        this.source = filePath;
        this.extra = fileName;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Stays empty when the current name has no dot after its first character, so the new name
        // then ends in a bare dot.
        String newExtension = "";
        switch (this.mode) {
            case 0: {
                SplitFileAdapter fileAdapter = (SplitFileAdapter) this.owner;
                String filePath = (String) this.source;
                String fileName = (String) this.extra;
                // Setting splitChosen stops onBindViewHolder from making row 0 the default again.
                // notifyDataSetChanged then redraws every row, so only selectedPosition shows the
                // check icon.
                fileAdapter.splitChosen = true;
                SaveSplitFileActivity saveSplitFileActivity = (SaveSplitFileActivity) fileAdapter.listener;
                saveSplitFileActivity.selectedFilePath = filePath;
                saveSplitFileActivity.selectedFileName = fileName;
                fileAdapter.selectedPosition = this.position;
                fileAdapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                PageSelectHolder holder = (PageSelectHolder) this.owner;
                PageImageAdapter adapter = (PageImageAdapter) this.source;
                Bitmap bitmap = (Bitmap) this.extra;
                ImageView imageView = holder.checkBoxImage;
                // The icon's selected state decides the toggle. The new state is its inverse, and
                // it is written back only after the shared collections and the count are updated.
                boolean checked = !imageView.isSelected();
                OnPageSelectListener onPageSelectListener = (OnPageSelectListener) adapter.listener;
                int pageNumber = this.position;
                SelectPagesActivity activity = (SelectPagesActivity) onPageSelectListener;
                // recentFiles is a set, so a page added twice counts once. The count shown is its
                // size after the change: selecting pages 2 and 5 shows 2, and unselecting 5 then
                // shows 1. The bitmap is added to or removed from bookmarks in step with the page
                // number.
                if (checked) {
                    ViewerState.bookmarks.add(bitmap);
                    Set<Integer> pages = ViewerState.recentFiles;
                    pages.add(pageNumber);
                    ListItemBindingHolder listItemBindingHolder = activity.binding;
                    String valueOf = String.valueOf(pages.size());
                    listItemBindingHolder.countText.setText(valueOf);
                } else {
                    ViewerState.bookmarks.remove(bitmap);
                    Set<Integer> pages2 = ViewerState.recentFiles;
                    pages2.remove(pageNumber);
                    ListItemBindingHolder listItemBindingHolder2 = activity.binding;
                    String valueOf2 = String.valueOf(pages2.size());
                    listItemBindingHolder2.countText.setText(valueOf2);
                }
                imageView.setSelected(checked);
                return;
            }
            default: {
                DocumentFragment documentFragment = (DocumentFragment) this.owner;
                EditText nameInput = (EditText) this.source;
                Dialog dialog = (Dialog) this.extra;
                String obj = nameInput.getText().toString();
                // A name made only of spaces is refused, because "   " with spaces removed has
                // length 0. The not_a_valid_name toast shows and the dialog stays open.
                if (obj.replace(" ", "").length() > 0) {
                    // The file is the entry of allFiles at the row position this dialog was opened
                    // for.
                    File file = new File(((PdfFileModel) documentFragment.allFiles.get(this.position)).path);
                    String pathExtension = ((PdfFileModel) documentFragment.allFiles.get(this.position)).path
                            .substring(((PdfFileModel) documentFragment.allFiles.get(this.position)).path.lastIndexOf(".") + 1);
                    File parentFile = file.getParentFile();
                    String path = parentFile.getPath();
                    // If the parent directory is missing, nothing changes and the dialog stays
                    // open with no message.
                    if (parentFile.exists()) {
                        // The same path is rebuilt from the parent and the name. If that file is
                        // gone, the dialog closes with a file_not_exists toast.
                        File file2 = new File(parentFile, file.getName());
                        if (file2.exists()) {
                            String name = file.getName();
                            int dotIndex = name.lastIndexOf(".");
                            // The extension comes from the final dot, so "report.v2.pdf" gives
                            // "pdf". A name like ".pdf" has dotIndex 0 and yields no extension.
                            if (dotIndex > 0) {
                                newExtension = name.substring(dotIndex + 1);
                            }
                            // The target stays in the same directory, so only the name changes.
                            // The typed text is used as is, spaces included.
                            File file3 = new File(parentFile, nameInput.getText() + "." + newExtension);
                            String file4Path = file3.getPath();
                            // A name that another file already has is refused, so that file is not replaced.
                            if (file3.exists() && !file3.equals(file)) {
                                dialog.dismiss();
                                Toast.makeText(documentFragment.requireActivity(), documentFragment.requireActivity().getResources().getString(R.string.file_unable_to_rename), 0).show();
                                return;
                            }
                            // On success the model at position gets the typed title and a path of
                            // directory, name and extension. For example, "/sdcard/Docs", "notes"
                            // and "pdf" give "/sdcard/Docs/notes.pdf".
                            if (file.renameTo(file3)) {
                                PdfFileModel pdfFileModel = (PdfFileModel) documentFragment.allFiles.get(this.position);
                                PdfFileModel pdfFileModel2 = pdfFileModel;
                                String obj2 = nameInput.getText().toString();
                                pdfFileModel2.title = obj2;
                                pdfFileModel2.path = path + "/" + ((Object) nameInput.getText()) + '.' + newExtension;
                                // For a favourite, the old path is removed from and the new path
                                // added to the favourites list. Each change is saved as JSON
                                // through prefsWrapper when it is set. Other files skip this step.
                                if (((PdfFileModel) documentFragment.allFiles.get(this.position)).isFavourite) {
                                    ((PdfFileModel) documentFragment.allFiles.get(this.position)).isFavourite = true;
                                    FavoritesData favoritesData = documentFragment.prefsHelper;
                                    favoritesData.paths.remove(file.getPath());
                                    LoadingDialog loadingDialog = documentFragment.prefsWrapper;
                                    if (loadingDialog != null) {
                                        loadingDialog.saveJson(new com.google.gson.Gson().toJson(documentFragment.prefsHelper));
                                    }
                                    FavoritesData favoritesData2 = documentFragment.prefsHelper;
                                    favoritesData2.paths.add(file4Path);
                                    LoadingDialog loadingDialog2 = documentFragment.prefsWrapper;
                                    if (loadingDialog2 != null) {
                                        loadingDialog2.saveJson(new com.google.gson.Gson().toJson(documentFragment.prefsHelper));
                                    }
                                }
                                DocModelViewModel docModelViewModel = documentFragment.viewModel;
                                // renderPage runs asynchronously in the view model's scope with
                                // the renamed model, so the list update below does not wait for
                                // it.
                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(docModelViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> PageRenderCoroutineKt.renderPage(docModelViewModel, pdfFileModel2, continuation));
                                // Replacing the entry at the same index keeps the row in place.
                                // The full redraw then shows the new title.
                                documentFragment.allFiles.remove(this.position);
                                documentFragment.allFiles.add(this.position, pdfFileModel2);
                                RecyclerView.Adapter fileAdapter2 = documentFragment.fileAdapter;
                                fileAdapter2.notifyDataSetChanged();
                                Toast.makeText(documentFragment.requireActivity(), documentFragment.requireActivity().getResources().getString(R.string.file_renamed_successfully), 0).show();
                                dialog.dismiss();
                                return;
                            }
                            // renameTo returned false, so the model and the list stay unchanged.
                            dialog.dismiss();
                            Toast.makeText(documentFragment.requireActivity(), documentFragment.requireActivity().getResources().getString(R.string.file_unable_to_rename), 0).show();
                            return;
                        }
                        dialog.dismiss();
                        Toast.makeText(documentFragment.requireActivity(), documentFragment.requireActivity().getResources().getString(R.string.file_not_exists), 1).show();
                        return;
                    }
                    return;
                }
                Toast.makeText(documentFragment.requireActivity(), documentFragment.requireActivity().getResources().getString(R.string.not_a_valid_name), 0).show();
                return;
            }
        }
    }


}
