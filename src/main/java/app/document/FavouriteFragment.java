/*
 * Shows the PDFs flagged as favourite in a list, taken from the shared FileListHolder.files
 * collection. onCreateView inflates the layout, checks each required child view and wraps them in
 * a SettingsState binding. It then calls setupRecyclerView to create a fresh adapter and list, and
 * refreshList to fill that list and switch between the list and the empty-state panel. The
 * adapter's item callback opens the file in PdfViewActivity, its options callback opens a bottom
 * sheet of actions, and onChanged repeats the setup-and-refresh pair. The binding field must be
 * set by onCreateView before any of these run.
 */
package app.document;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.document.ListSearchWatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PdfListAdapter;

import androidx.viewbinding.ViewBindings;
import app.listeners.OnFavRemoveListener;
import app.listeners.OnItemClickListener;
import app.listeners.OnOptionsClickListener;
import app.clicks.ActionListener;
import app.clicks.PdfDialogClickListener;
import app.utils.FileSizeUtils;
import app.utils.DialogUtils;
import app.layout.binding.SettingsState;
import app.model.PdfFileModel;
import app.render.FavoritesStore;
import app.render.FileListHolder;
import app.render.ViewerState;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.thumbnail.Analytics;
import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class FavouriteFragment extends Fragment implements OnItemClickListener, OnOptionsClickListener, OnFavRemoveListener {
    /**
     * The list the adapter is built around. setupRecyclerView replaces it with a new empty list on
     * every call, so the list made in the constructor is discarded on the first call.
     */
    public ArrayList fileList;
    /**
     * Views of fragment_favourite. It stays null until onCreateView finishes its lookups, and each
     * read below goes through a check that throws UninitializedPropertyAccessException.
     */
    public SettingsState binding;
    public PdfListAdapter fileAdapter;
    public ArrayList pendingList;
    public static final int DEFAULT_POSITION = 0;

    public FavouriteFragment() {
        this.fileList = new ArrayList<>();
        this.pendingList = new ArrayList<>();
    }

    /**
     * Sets the shared static FileListHolder.favouritesMode flag and builds a PdfListAdapter over a
     * new empty fileList, with this fragment as the item, options and remove listener. It attaches
     * the adapter with a vertical LinearLayoutManager. The list is left empty, so callers follow
     * this with refreshList(fileList). Each call discards the previous adapter.
     */
    public final void setupRecyclerView() {
        FileListHolder.favouritesMode = true;
        // A new list instance each time, so the adapter built next and the later refreshList call
        // must both go through this.fileList to refer to the same object.
        this.fileList = new ArrayList<PdfFileModel>();
        Context context = this.requireContext();
        ArrayList fileList = this.fileList;
        this.fileAdapter = new PdfListAdapter(context, (ArrayList) fileList, (OnItemClickListener) this, (OnOptionsClickListener) this, (OnFavRemoveListener) this);
        SettingsState currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        RecyclerView recyclerView = (RecyclerView) currentBinding.recyclerView;
        this.requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        recyclerView = (RecyclerView) currentBinding.recyclerView;
        PdfListAdapter adapter = this.fileAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the given list in place and refills it with the favourite entries of
     * FileListHolder.files in their original order, then notifies the adapter and swaps
     * visibility. Example: files [A favourite, B not, C favourite] give [A, C], the RecyclerView
     * shown and linNoFiles hidden. With no favourites, the RecyclerView is hidden and linNoFiles
     * is shown. fileAdapter and binding must already be set, so setupRecyclerView has to run
     * first.
     */
    public final void refreshList(ArrayList list) {
        list.clear();
        int count = FileListHolder.files.size();

        for (int i = 0; i < count; ++i) {
            Object item = FileListHolder.files.get(i);
            // A null entry throws here. Each entry must also be a PdfFileModel, or the cast below
            // throws ClassCastException.
            Intrinsics.checkNotNullExpressionValue(item, "Utils.modelFileArraylist[i]");
            PdfFileModel model = (PdfFileModel) item;
            if (model.isFavourite) {
                list.add(model);
            }
        }

        RecyclerView.Adapter adapter = this.fileAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
        }

        // A full refresh, because the clear-and-refill above may both remove and add entries.
        adapter.notifyDataSetChanged();
        SettingsState currentBinding;
        // Only the size after filtering decides the views, and the two are always left in opposite
        // states.
        if (list.size() > 0) {
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ((RecyclerView) currentBinding.recyclerView).setVisibility(View.VISIBLE);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ((LinearLayout) currentBinding.linNoFiles).setVisibility(View.GONE);
        } else {
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ((RecyclerView) currentBinding.recyclerView).setVisibility(View.GONE);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ((LinearLayout) currentBinding.linNoFiles).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds and shows a bottom sheet for one file. The header shows the file's name and a "size ,
     * date" line read from the file on disk. The open, info and share rows each get a click
     * listener that receives the model and the dialog.
     */
    @Override
    public final void onOptionsClick(int position, PdfFileModel dataModel) {
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        Analytics.logEvent(this.requireActivity(), "menu_FavouriteFragment");
        FragmentActivity activity = this.requireActivity();
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this.requireContext());
        mBottomSheetDialog.setContentView(R.layout.bottom_sheet_favourites_files);
        mBottomSheetDialog.setOnShowListener(new BottomSheetShowListener(2));
        // findViewById on the dialog returns null when the layout lacks that id, so each view is
        // checked before use and a missing row just gets no listener.
        TextView nameText = (TextView) mBottomSheetDialog.findViewById(R.id.bs_name_txt);
        TextView dateText = (TextView) mBottomSheetDialog.findViewById(R.id.bs_date_time_txt);
        LinearLayout openLayout = (LinearLayout) mBottomSheetDialog.findViewById(R.id.open_Lin);
        LinearLayout infoLayout = (LinearLayout) mBottomSheetDialog.findViewById(R.id.info_Lin);
        LinearLayout shareLayout = (LinearLayout) mBottomSheetDialog.findViewById(R.id.share_lin);

        // File.length() returns 0 for a path that no longer exists, so a missing file still yields
        // a size label instead of an error.
        File fileItem = new File(dataModel.path);
        String size = FavoritesStore.formatFileSize(fileItem.length());
        String name = FileSizeUtils.getFileName(fileItem);
        // Two spaces separate date and time. hh is the 12-hour clock, a adds the AM/PM marker, and
        // month names follow the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM-dd-yyyy  hh:mm a");
        String date = DialogUtils.formatDate(fileItem, dateFormat);
        if (nameText != null) {
            nameText.setText((CharSequence) name);
        }

        if (dateText != null) {
            dateText.setText((CharSequence) (size + " , " + date));
        }

        if (openLayout != null) {
            // Open and share use the same listener class, told apart by the trailing 0 or 1. Info
            // uses PdfDialogClickListener with code 7 and the activity captured above.
            openLayout.setOnClickListener(new FavouriteItemClickListener(this, dataModel, mBottomSheetDialog, 0));
        }

        if (infoLayout != null) {
            infoLayout.setOnClickListener(new PdfDialogClickListener(this, activity, dataModel, mBottomSheetDialog, 7));
        }

        if (shareLayout != null) {
            shareLayout.setOnClickListener(new FavouriteItemClickListener(this, dataModel, mBottomSheetDialog, 1));
        }

        mBottomSheetDialog.show();

    }

    /**
     * Logs the tap and opens the file directly, with no change to the list.
     */
    @Override
    public final void onItemClick(PdfFileModel dataModel) {
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        Analytics.logEvent(this.requireActivity(), "itemClick_FavouriteFragment");
        openFile(dataModel);
    }

    /**
     * Starts PdfViewActivity with the model's title and path as string extras under "title" and
     * "path". requireActivity throws IllegalStateException if the fragment is not attached.
     */
    public final void openFile(PdfFileModel dataModel) {
        Intent intent = new Intent(this.requireActivity(), PdfViewActivity.class);
        intent.putExtra("title", dataModel.title);
        intent.putExtra("path", dataModel.path);
        this.startActivity(intent);
    }

    /**
     * Inflates fragment_favourite, binds its children, wires the list and listeners, and returns
     * the root. The inflater argument is only null-checked; the fragment's own getLayoutInflater
     * is used instead, falling back to onGetLayoutInflater.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater = getLayoutInflater();
        if (inflater == null) {
            inflater = onGetLayoutInflater(null);
        }

        View view = inflater.inflate(R.layout.fragment_favourite, null, false);
        // missingId is set to the id about to be looked up before every lookup. When a lookup
        // returns null, the exception after the nested ifs therefore names the first view that is
        // absent.
        int missingId = R.id.action_bar;
        RelativeLayout actionBar = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.action_bar);
        if (actionBar != null) {
            missingId = R.id.ic_back;
            ImageView icBack = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_back);
            if (icBack != null) {
                missingId = R.id.ic_s;
                ImageView icS = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_s);
                if (icS != null) {
                    missingId = R.id.ic_search;
                    ImageView icSearch = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_search);
                    if (icSearch != null) {
                        missingId = R.id.lin_noFiles;
                        LinearLayout linNoFiles = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lin_noFiles);
                        if (linNoFiles != null) {
                            missingId = R.id.recViewFav;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recViewFav);
                            if (recyclerView != null) {
                                missingId = R.id.searchCross;
                                RelativeLayout searchCross = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.searchCross);
                                if (searchCross != null) {
                                    missingId = R.id.search_cross;
                                    ImageView searchCrossIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.search_cross);
                                    if (searchCrossIcon != null) {
                                        missingId = R.id.search_edt;
                                        EditText searchEdit = (EditText) ViewBindings.findChildViewById(view, R.id.search_edt);
                                        if (searchEdit != null) {
                                            missingId = R.id.search_rel;
                                            RelativeLayout searchRel = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.search_rel);
                                            if (searchRel != null) {
                                                // The root is cast to RelativeLayout, so the
                                                // layout's top element must be one or a
                                                // ClassCastException follows.
                                                this.binding = new SettingsState((RelativeLayout) view, actionBar, icBack, icS, icSearch, linNoFiles, recyclerView, searchCross, searchCrossIcon, searchEdit, searchRel);
                                                String language = Locale.getDefault().getLanguage();
                                                Intrinsics.checkNotNullExpressionValue(language, "getDefault().language");
                                                // Hash codes are compared first and each match is
                                                // confirmed with equals, because different strings
                                                // can share a hash. For example, "ar".hashCode() is
                                                // 97 × 31 + 114 = 3121, and it is accepted only if
                                                // the code really equals "ar".
                                                int languageHash = language.hashCode();
                                                // right-to-left languages: ar, fa, iw, ur
                                                boolean isRtl;
                                                if (languageHash != 3121) {
                                                    if (languageHash != 3259) {
                                                        if (languageHash != 3374) {
                                                            isRtl = languageHash == 3741 && language.equals("ur");
                                                        } else {
                                                            isRtl = language.equals("iw");
                                                        }
                                                    } else {
                                                        isRtl = language.equals("fa");
                                                    }
                                                } else {
                                                    isRtl = language.equals("ar");
                                                }

                                                // Mirrors the back arrow horizontally for these
                                                // languages. Any other language leaves scaleX at its
                                                // default.
                                                if (isRtl) {
                                                    SettingsState currentBinding = this.binding;
                                                    if (currentBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    }

                                                    ((ImageView) currentBinding.icBack).setScaleX(-1.0F);
                                                }

                                                // Order matters here. The binding must exist before
                                                // setupRecyclerView reads it, and refreshList must
                                                // receive this.fileList, the object just handed to
                                                // the new adapter.
                                                this.setupRecyclerView();
                                                this.refreshList(this.fileList);
                                                // The search icon and the clear control both use
                                                // FavouriteSearchClickListener, through two
                                                // constructors told apart by argument order. Typing
                                                // in the search box feeds ListSearchWatcher with
                                                // code 1.
                                                SettingsState currentBinding = this.binding;
                                                if (currentBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                }

                                                ((ImageView) currentBinding.icBack).setOnClickListener(new ActionListener(7, this));
                                                ((ImageView) currentBinding.icS).setOnClickListener(new FavouriteSearchClickListener(this, currentBinding));
                                                ((RelativeLayout) currentBinding.searchCrossLayout).setOnClickListener(new FavouriteSearchClickListener(currentBinding, this));
                                                ((EditText) currentBinding.searchEdit).addTextChangedListener(new ListSearchWatcher(1, this));

                                                SettingsState rootBinding = this.binding;
                                                if (rootBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                }

                                                RelativeLayout root = (RelativeLayout) rootBinding.root;
                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup above returned null. getResourceName turns missingId into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * Rebuilds the adapter and list from FileListHolder.files after a favourite is removed. The
     * search text is cleared only when ViewerState.isDirty is set; otherwise it is left as typed.
     */
    @Override
    public final void onChanged() {
        // Creates a brand-new adapter and list instead of reusing the old ones, then refills from
        // FileListHolder.files.
        this.setupRecyclerView();
        this.refreshList(this.fileList);
        SettingsState currentBinding;
        // Setting the text fires the search box's TextWatcher, so ListSearchWatcher also runs,
        // this time with an empty query.
        if (ViewerState.isDirty) {
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ((EditText) currentBinding.searchEdit).setText((CharSequence) "");
        }
    }
}
