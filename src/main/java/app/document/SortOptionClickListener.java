/*
 * Applies one choice from the sort bottom sheet. The option code picks a sort method on
 * DocumentFragment, persists a key string through the fragment's sharedPrefs and dismisses the
 * dialog passed in. The saved keys are the exact strings SortMenuClickListener switches on to tint
 * a row and order the spinner. Changing their spelling would leave the next open with no highlight
 * and an empty spinner.
 */
package app.document;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.thumbnail.Analytics;

public final class SortOptionClickListener implements View.OnClickListener {

    public final DocumentFragment fragment;
    /**
     * Codes 0 to 4 have their own cases; 5 and any other value fall to the default branch.
     */
    public final int option;
    public final BottomSheetDialog sheet;

    public SortOptionClickListener(DocumentFragment fragment, BottomSheetDialog sheet, int option) {
        this.option = option;
        this.fragment = fragment;
        this.sheet = sheet;
    }

    /**
     * The sort runs first, then the save, then the dismiss. If the sort throws, no key is stored
     * and the sheet stays open.
     */
    @Override
    public void onClick(View view) {
        int option = this.option;
        DocumentFragment fragment = this.fragment;
        BottomSheetDialog sheet = this.sheet;
        switch (option) {
            case 0: {
                int flag = DocumentFragment.defaultFlag;
                // Only codes 0 and 1 log analytics events; the other four choices change the order
                // silently.
                Analytics.logEvent(fragment.requireActivity(), "Main_Doc_Drwr_Ascndg");
                fragment.sortByNameDesc();
                fragment.sharedPrefs.saveSortOrder("ascending");
                sheet.dismiss();
                return;
            }
            case 1: {
                int flag = DocumentFragment.defaultFlag;
                Analytics.logEvent(fragment.requireActivity(), "Main_Doc_Drwr_Dscndg");
                fragment.sortBySizeDesc();
                fragment.sharedPrefs.saveSortOrder("descending");
                sheet.dismiss();
                return;
            }
            case 2: {
                int flag = DocumentFragment.defaultFlag;
                fragment.sortByNameAsc();
                fragment.sharedPrefs.saveSortOrder("atoZ");
                sheet.dismiss();
                return;
            }
            case 3: {
                int flag = DocumentFragment.defaultFlag;
                fragment.sortByNameZtoA();
                fragment.sharedPrefs.saveSortOrder("ztoA");
                sheet.dismiss();
                return;
            }
            case 4: {
                int flag = DocumentFragment.defaultFlag;
                fragment.sortBySizeAsc();
                fragment.sharedPrefs.saveSortOrder("smallToLarge");
                sheet.dismiss();
                return;
            }
            // The default branch is the one reached by code 5, which SortMenuClickListener
            // attaches to the large-to-small row.
            default: {
                int flag = DocumentFragment.defaultFlag;
                fragment.sortByDateAsc();
                fragment.sharedPrefs.saveSortOrder("largeToSmall");
                sheet.dismiss();
                return;
            }
        }
    }
}
