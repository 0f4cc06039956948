/*
 * Handles a tap on either the upgrade entry or the sort entry of the documents screen. Mode 0 only
 * starts SubscriptionActivity. Any other mode reads the stored sort key into fragment.sortOrder
 * and inflates a new sorting bottom sheet. It stores the spinner and three row layouts on the
 * fragment, tints the row matching the key, and fills the spinner so the current category comes
 * first. It then gives each of six option rows a SortOptionClickListener holding the same dialog,
 * so a pick can dismiss it. The fragment's sortOrder, sortSpinner, row fields and searchResults
 * are shared state, overwritten on every open.
 */
package app.document;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.color.ColorResolver;
import app.content.ColorValues;
import app.dispatch.SortSpinnerAdapter;
import app.model.SortOption;
import app.thumbnail.Analytics;
import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity;

public final class SortMenuClickListener implements View.OnClickListener {

    /**
     * 0 means launch the subscription screen; every other value, negative ones included, takes the
     * sort-sheet branch.
     */
    public final int mode;
    public final DocumentFragment fragment;

    public SortMenuClickListener(DocumentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * The fragment must be attached when the tap arrives. requireActivity and requireContext throw
     * IllegalStateException otherwise, before any UI is built.
     */
    @Override
    public void onClick(View view) {
        int selectedMode = mode;
        DocumentFragment fragment = this.fragment;
        switch (selectedMode) {
            case 0: {
                int flag = DocumentFragment.defaultFlag;
                FragmentActivity activity = fragment.requireActivity();
                fragment.startActivity(new Intent(activity, SubscriptionActivity.class));
                return;
            }
            default: {
                int flag = DocumentFragment.defaultFlag;
                // The event is logged before the sheet is built, so an open is counted even if a
                // later step throws.
                Analytics.logEvent(fragment.requireActivity(), "Main_Doc_Drwr");
                // The stored key defaults to "ascending", so with nothing saved the ascending row
                // is tinted and the spinner lists date first. The cast requires the preferences
                // field to hold a SharedPreferences.
                fragment.sortOrder = ((SharedPreferences) fragment.sharedPrefs.preferences).getString("sort", "ascending");
                Context context = fragment.requireContext();
                // A new dialog is created on each tap, so the views found below belong only to
                // this sheet, and the fragment fields are repointed at them.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_sorting);
                // Mode 0 makes the show listener set the sheet background and expand the sheet
                // once show() is called below.
                bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(0));
                View spinnerView = bottomSheetDialog.findViewById(R.id.cSpinner);
                // The spinner and the three row layouts are kept on the fragment rather than
                // locally. The fragment is also made the spinner's selection listener, and these
                // fields are replaced each time the sheet opens.
                fragment.sortSpinner = (Spinner) spinnerView;
                View byDateView = bottomSheetDialog.findViewById(R.id.sort_byDate_Lin);
                fragment.linSortByDate = (LinearLayout) byDateView;
                View byNameView = bottomSheetDialog.findViewById(R.id.sort_byName_Lin);
                fragment.linSortByName = (LinearLayout) byNameView;
                View byFileSizeView = bottomSheetDialog.findViewById(R.id.sort_byFileSize_Lin);
                fragment.linSortByFileSize = (LinearLayout) byFileSizeView;
                // findViewById returns null for any id missing from bottom_sheet_sorting. The
                // unguarded setColorFilter, setTextColor and setOnClickListener calls below would
                // then throw NullPointerException.
                LinearLayout llAscending = bottomSheetDialog.findViewById(R.id.ascending);
                LinearLayout llDescending = bottomSheetDialog.findViewById(R.id.descending);
                LinearLayout llAtoZ = bottomSheetDialog.findViewById(R.id.a_to_z);
                LinearLayout llZtoA = bottomSheetDialog.findViewById(R.id.z_to_a);
                LinearLayout llLargeToSmall = bottomSheetDialog.findViewById(R.id.large_to_small);
                LinearLayout llSmallToLarge = bottomSheetDialog.findViewById(R.id.small_to_large);
                ImageView ivAscending = bottomSheetDialog.findViewById(R.id.asc_arrow);
                ImageView ivDescending = bottomSheetDialog.findViewById(R.id.dsc_arrow);
                ImageView ivAtoZ = bottomSheetDialog.findViewById(R.id.a_to_z_arrow);
                ImageView ivZtoA = bottomSheetDialog.findViewById(R.id.z_to_a_arrow);
                ImageView ivSmallToLarge = bottomSheetDialog.findViewById(R.id.small_to_large_arrow);
                ImageView ivLargeToSmall = bottomSheetDialog.findViewById(R.id.large_to_small_arrow);
                TextView tvAscending = bottomSheetDialog.findViewById(R.id.txt_ascending);
                TextView tvDescending = bottomSheetDialog.findViewById(R.id.txt_descending);
                TextView tvAtoZ = bottomSheetDialog.findViewById(R.id.a_to_z_txt);
                TextView tvZtoA = bottomSheetDialog.findViewById(R.id.z_to_a_txt);
                TextView tvSmallToLarge = bottomSheetDialog.findViewById(R.id.small_to_large_txt);
                TextView tvLargeToSmall = bottomSheetDialog.findViewById(R.id.large_to_small_txt);
                // Highlight the currently selected sort option
                String selectedOrder = fragment.sortOrder;
                // At most one row is tinted with theme_color; the other rows keep the colours from
                // the layout. A key outside the six cases, e.g. "byDate", tints nothing but still
                // opens the sheet.
                if (selectedOrder != null) {
                    switch (selectedOrder) {
                        case "ascending":
                            FragmentActivity activityAsc = fragment.requireActivity();
                            Object lockAsc = ColorValues.lock;
                            // The icon is tinted through a colour filter and its label through the
                            // text colour, both resolved against the activity. Rows tinted in
                            // earlier opens are not carried over, because each open inflates new
                            // views.
                            ivAscending.setColorFilter(ColorResolver.getColor(activityAsc, R.color.theme_color));
                            tvAscending.setTextColor(ColorResolver.getColor(fragment.requireActivity(), R.color.theme_color));
                            break;
                        case "descending":
                            FragmentActivity activityDesc = fragment.requireActivity();
                            Object lockDesc = ColorValues.lock;
                            ivDescending.setColorFilter(ColorResolver.getColor(activityDesc, R.color.theme_color));
                            tvDescending.setTextColor(ColorResolver.getColor(fragment.requireActivity(), R.color.theme_color));
                            break;
                        case "atoZ":
                            FragmentActivity activityAtoZ = fragment.requireActivity();
                            Object lockAtoZ = ColorValues.lock;
                            ivAtoZ.setColorFilter(ColorResolver.getColor(activityAtoZ, R.color.theme_color));
                            tvAtoZ.setTextColor(ColorResolver.getColor(fragment.requireActivity(), R.color.theme_color));
                            break;
                        case "largeToSmall":
                            FragmentActivity activityLargeToSmall = fragment.requireActivity();
                            Object lockLargeToSmall = ColorValues.lock;
                            ivLargeToSmall.setColorFilter(ColorResolver.getColor(activityLargeToSmall, R.color.theme_color));
                            tvLargeToSmall.setTextColor(ColorResolver.getColor(fragment.requireActivity(), R.color.theme_color));
                            break;
                        case "smallToLarge":
                            FragmentActivity activitySmallToLarge = fragment.requireActivity();
                            Object lockSmallToLarge = ColorValues.lock;
                            ivSmallToLarge.setColorFilter(ColorResolver.getColor(activitySmallToLarge, R.color.theme_color));
                            tvSmallToLarge.setTextColor(ColorResolver.getColor(fragment.requireActivity(), R.color.theme_color));
                            break;
                        case "ztoA":
                            FragmentActivity activityZtoA = fragment.requireActivity();
                            Object lockZtoA = ColorValues.lock;
                            ivZtoA.setColorFilter(ColorResolver.getColor(activityZtoA, R.color.theme_color));
                            tvZtoA.setTextColor(ColorResolver.getColor(fragment.requireActivity(), R.color.theme_color));
                            break;
                    }
                }
                // Fill the spinner with the current sort category first
                String currentOrder = fragment.sortOrder;
                if (currentOrder != null) {
                    // The hash cases come in pairs, and each body re-checks with equals, so only
                    // the six exact keys build a list. Any other key, even one whose hash matches
                    // a case, breaks out. It leaves this sheet's spinner with no adapter and no
                    // selection listener.
                    switch (currentOrder.hashCode()) {
                        case -4931880:
                        case -1116296456: {
                            if (!currentOrder.equals("ascending") && !currentOrder.equals("descending")) {
                                break;
                            }
                            // searchResults is a fragment field reused across opens. Without
                            // clearing it, a second open would show six entries instead of three.
                            fragment.searchResults.clear();
                            String dateLabel = fragment.requireActivity().getResources().getString(R.string.sort_by_date);
                            // List order sets what the spinner shows first. For "descending" the
                            // list is date, name, size, so position 0 is sort by date.
                            fragment.searchResults.add(new SortOption(dateLabel, R.drawable.ic_sort_by_date));
                            String nameLabel = fragment.requireActivity().getResources().getString(R.string.sort_by_name);
                            fragment.searchResults.add(new SortOption(nameLabel, R.drawable.ic_sort_by_name));
                            String sizeLabel = fragment.requireActivity().getResources().getString(R.string.sort_by_file_size);
                            fragment.searchResults.add(new SortOption(sizeLabel, R.drawable.ic_sort_file_size));
                            Context adapterContext = fragment.requireContext();
                            SortSpinnerAdapter adapter = new SortSpinnerAdapter(adapterContext, fragment.searchResults);
                            fragment.sortSpinner.setPopupBackgroundResource(R.drawable.back_spinner);
                            fragment.sortSpinner.setElevation(0.0f);
                            fragment.sortSpinner.setAdapter(adapter);
                            // The fragment receives item-selected events from this spinner, so its
                            // handler reads the same searchResults order built here. Position 0
                            // means date in this branch but name or size in the others.
                            fragment.sortSpinner.setOnItemSelectedListener(fragment);
                            break;
                        }
                        case 3004734:
                        case 3749484: {
                            // Name keys put name first, then date, then size; e.g. "ztoA" opens
                            // with sort by name showing.
                            if (!currentOrder.equals("atoZ") && !currentOrder.equals("ztoA")) {
                                break;
                            }
                            fragment.searchResults.clear();
                            String nameLabel = fragment.requireActivity().getResources().getString(R.string.sort_by_name);
                            fragment.searchResults.add(new SortOption(nameLabel, R.drawable.ic_sort_by_name));
                            String dateLabel = fragment.requireActivity().getResources().getString(R.string.sort_by_date);
                            fragment.searchResults.add(new SortOption(dateLabel, R.drawable.ic_sort_by_date));
                            String sizeLabel = fragment.requireActivity().getResources().getString(R.string.sort_by_file_size);
                            fragment.searchResults.add(new SortOption(sizeLabel, R.drawable.ic_sort_file_size));
                            FragmentActivity adapterActivity = fragment.requireActivity();
                            // The adapter gets the activity here and the context in the date
                            // branch; both come from the same attached fragment.
                            SortSpinnerAdapter adapter = new SortSpinnerAdapter(adapterActivity, fragment.searchResults);
                            fragment.sortSpinner.setPopupBackgroundResource(R.drawable.back_spinner);
                            fragment.sortSpinner.setElevation(0.0f);
                            fragment.sortSpinner.setAdapter(adapter);
                            fragment.sortSpinner.setOnItemSelectedListener(fragment);
                            break;
                        }
                        case 862404497:
                        case -416207239: {
                            // Size keys put size first, then name, then date; e.g. "smallToLarge"
                            // opens with sort by file size showing.
                            if (!currentOrder.equals("largeToSmall") && !currentOrder.equals("smallToLarge")) {
                                break;
                            }
                            fragment.searchResults.clear();
                            String sizeLabel = fragment.requireActivity().getResources().getString(R.string.sort_by_file_size);
                            fragment.searchResults.add(new SortOption(sizeLabel, R.drawable.ic_sort_file_size));
                            String nameLabel = fragment.requireActivity().getResources().getString(R.string.sort_by_name);
                            fragment.searchResults.add(new SortOption(nameLabel, R.drawable.ic_sort_by_name));
                            String dateLabel = fragment.requireActivity().getResources().getString(R.string.sort_by_date);
                            fragment.searchResults.add(new SortOption(dateLabel, R.drawable.ic_sort_by_date));
                            FragmentActivity adapterActivity = fragment.requireActivity();
                            SortSpinnerAdapter adapter = new SortSpinnerAdapter(adapterActivity, fragment.searchResults);
                            fragment.sortSpinner.setPopupBackgroundResource(R.drawable.back_spinner);
                            fragment.sortSpinner.setElevation(0.0f);
                            fragment.sortSpinner.setAdapter(adapter);
                            fragment.sortSpinner.setOnItemSelectedListener(fragment);
                            break;
                        }
                    }
                }
                // The indices 0 to 5 are the option codes SortOptionClickListener switches on, and
                // each row must get its matching code. Code 4 is small-to-large and 5 is
                // large-to-small, the default branch there; swapping these two lines would swap
                // the key that gets saved.
                llAscending.setOnClickListener(new SortOptionClickListener(fragment, bottomSheetDialog, 0));
                llDescending.setOnClickListener(new SortOptionClickListener(fragment, bottomSheetDialog, 1));
                llAtoZ.setOnClickListener(new SortOptionClickListener(fragment, bottomSheetDialog, 2));
                llZtoA.setOnClickListener(new SortOptionClickListener(fragment, bottomSheetDialog, 3));
                llSmallToLarge.setOnClickListener(new SortOptionClickListener(fragment, bottomSheetDialog, 4));
                llLargeToSmall.setOnClickListener(new SortOptionClickListener(fragment, bottomSheetDialog, 5));
                // Showing last ensures the show listener and every click handler are attached
                // before the sheet appears. The background and expand step runs only after this
                // call.
                bottomSheetDialog.show();
                return;
            }
        }
    }
}
