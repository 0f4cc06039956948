/*
 * Filters a DocumentFragment's file list as the search text changes, doing all its work in
 * afterTextChanged. A non-empty query keeps each entry of owner.allFiles whose title contains it,
 * ignoring case, stores that list in owner.fileList and shows it. Clearing the query clears
 * ViewerState.isBusy and shows the full list again.
 */
package app.document;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.layout.binding.DocumentItemBinding;
import app.model.PdfFileModel;
import app.render.ViewerState;
import app.utils.StringUtils;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {
    private final DocumentFragment owner;
    private final DocumentItemBinding searchBinding;



    @Override
    public final void afterTextChanged(Editable editable) {
        if (String.valueOf(editable).length() > 0) {
            String searchQuery = String.valueOf(editable);
            ArrayList filteredList = new ArrayList();
            // For the query "inv", titles "Invoice" and "notes" give a list holding only
            // "Invoice"; the scan keeps the order of allFiles.
            for (Object obj : owner.allFiles) {
                if (StringUtils.containsIgnoreCase(((PdfFileModel) obj).title, searchQuery, true)) {
                    filteredList.add(obj);
                }
            }
            owner.fileList = filteredList;
            ArrayList alertItems = owner.fileList;
            f5.k_2.e(alertItems);
            if (!alertItems.isEmpty()) {
                ArrayList alertItems2 = owner.fileList;
                f5.k_2.e(alertItems2);
                owner.showFiles(alertItems2);
                // isBusy is set only when the filter found something; a query with no match leaves
                // it as it was.
                ViewerState.isBusy = true;
                return;
            }
        } else if (owner.allFiles.size() != 0) {
            ViewerState.isBusy = false;
            owner.showFiles(owner.allFiles);
            return;
        }
        // Reached when the query matches nothing, or when it is empty and allFiles is empty too:
        // the empty view then replaces the list.
        searchBinding.emptyState.setVisibility(View.VISIBLE);
        searchBinding.resultList.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public SearchTextWatcher(DocumentFragment denseSearchView, DocumentItemBinding listItemBinding) {
        owner = denseSearchView;
        searchBinding = listItemBinding;

    }
}
