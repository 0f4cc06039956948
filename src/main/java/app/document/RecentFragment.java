/*
 * Lists documents from the app database and opens them in PdfViewActivity. onCreateView binds the
 * layout, builds a DocModelViewModel over AppDatabase's docModelDao and observes its flow with the
 * view's lifecycle owner, so each emitted value reaches an ActivityActionLambda. Opening a row
 * re-inserts its record with a counter kept in shared preferences. The options callback opens a
 * bottom sheet with remove, info and share actions. filterByName is a static helper that narrows a
 * document list by title. binding and viewModel are set only in onCreateView, and each later read
 * throws if that has not happened.
 */
package app.document;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PdfListAdapter2;
import androidx.viewbinding.ViewBindings;
import app.listeners.OnItemClickListener;
import app.listeners.OnOptionsClickListener;
import app.document.dao.DocModelDao;
import app.document.dao.DocModelStore;
import app.document.dao.DocModelViewModel;
import app.utils.FileSizeUtils;
import app.utils.DialogUtils;
import app.layout.binding.SettingsState;
import app.listeners.ActivityActionLambda;
import app.model.PdfFileModel;
import app.pdf.listeners.MultiActionClickListener;
import app.render.FavoritesStore;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.subscription.AppContext;
import app.utils.StringUtils;
import app.thumbnail.Analytics;
import com.airbnb.lottie.LottieAnimationView;
import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity;
import com.cc.pdfreader.pdfviewer.database.AppDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecentFragment extends Fragment implements OnItemClickListener, OnOptionsClickListener {
   public List recentFiles;
   public PdfListAdapter2 recentAdapter;
   public SettingsState binding;
   /**
    * Created directly in onCreateView, so onItemClick throws UninitializedPropertyAccessException
    * if it runs before that.
    */
   public DocModelViewModel viewModel;
   public static final int DEFAULT_POSITION = 0;

   public RecentFragment() {
   }

   /**
    * Builds an ObjectAnimator that takes the view's alpha from 0 to 1 and passes it, with 250L, to
    * DialogUtils.playAnimator.
    */
   public final void fadeIn(View view) {
      DialogUtils.playAnimator(ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.ALPHA, new float[]{0.0F, 1.0F})}),250L);
   }

   /**
    * Scales X and Y together from 0.5 to 1 in one animator, so the view grows from half size about
    * its pivot. The animator goes to playAnimator with 250L.
    */
   public final void zoomIn(View view) {
      DialogUtils.playAnimator(ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.SCALE_X, new float[]{0.5F, 1.0F}), PropertyValuesHolder.ofFloat(View.SCALE_Y, new float[]{0.5F, 1.0F})}),250L);
   }

   /**
    * Hides the premium icon on every resume while AppContext.isPremium() is true. The icon is only
    * ever hidden here; otherwise it keeps the visibility set by the layout.
    */
   @Override
   public final void onResume() {
      super.onResume();
      Context appContext = AppContext.context;
      if (AppContext.isPremium()) {
         SettingsState currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         ((LottieAnimationView) currentBinding.icPremium).setVisibility(View.GONE);
      }

   }

   /**
    * Builds and shows a bottom sheet from bottom_sheet_recent_files. Its header shows the file
    * name and a "size , date" line. Remove, info and share rows get listeners carrying the model
    * and the dialog, and each row is wired only if the layout contains it.
    */
   @Override
   public final void onOptionsClick(int position, PdfFileModel dataModel) {
      Intrinsics.checkNotNullParameter(dataModel, "dataModel");
      Analytics.logEvent(this.requireActivity(), "menu_RecentFragment");
      // Captured once and handed to both the remove and the info listener.
      Context context = this.requireContext();
      BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this.requireContext());
      mBottomSheetDialog.setContentView(R.layout.bottom_sheet_recent_files);
      mBottomSheetDialog.setOnShowListener(new BottomSheetShowListener(3));
      TextView nameText = (TextView)mBottomSheetDialog.findViewById(R.id.bs_name_txt);
      TextView dateText = (TextView)mBottomSheetDialog.findViewById(R.id.bs_date_time_txt);
      LinearLayout removeLayout = (LinearLayout)mBottomSheetDialog.findViewById(R.id.remove_Lin_recent);
      LinearLayout infoLayout = (LinearLayout)mBottomSheetDialog.findViewById(R.id.info_Lin_recent);
      LinearLayout shareLayout = (LinearLayout)mBottomSheetDialog.findViewById(R.id.share_lin_recent);

      // File.length() returns 0 when the file is gone, so the sheet still opens for entries whose
      // file no longer exists.
      File fileItem = new File(dataModel.path);
      String size = FavoritesStore.formatFileSize(fileItem.length());
      String name = FileSizeUtils.getFileName(fileItem);
      SimpleDateFormat dateFormat = new SimpleDateFormat("MMM-dd-yyyy  hh:mm a");
      String date = DialogUtils.formatDate(fileItem, dateFormat);
      if (nameText != null) {
         nameText.setText((CharSequence)name);
      }

      if (dateText != null) {
         dateText.setText((CharSequence)(size + " , " + date));
      }

      if (removeLayout != null) {
         // Remove and info use RecentFileDialogListener through two constructors told apart by
         // argument order: model then context, or context then model. Share uses
         // MultiActionClickListener with code 11.
         removeLayout.setOnClickListener(new RecentFileDialogListener(this, dataModel, context, mBottomSheetDialog));
      }

      if (infoLayout != null) {
         infoLayout.setOnClickListener(new RecentFileDialogListener(this, context, dataModel, mBottomSheetDialog));
      }

      if (shareLayout != null) {
         shareLayout.setOnClickListener(new MultiActionClickListener(this, dataModel, mBottomSheetDialog, 11));
      }

      mBottomSheetDialog.show();
   }

   /**
    * Each open bumps a counter. "num" is read from the "Prefs" file, incremented, stored in a copy
    * of the model, and saved back. Example: a stored 4 gives novalue 5 in both the copy and prefs,
    * and the next open gives 6. The default is 0, so the first open gives 1. At Integer.MAX_VALUE
    * the increment wraps to a negative number.
    */
   @Override
   public final void onItemClick(PdfFileModel dataModel) {
      Intrinsics.checkNotNullParameter(dataModel, "dataModel");
      Analytics.logEvent(this.requireActivity(), "itemClick_RecentFragment");
      // Mode 0 is Context.MODE_PRIVATE.
      SharedPreferences sp = this.requireContext().getSharedPreferences("Prefs", 0);
      int num = sp.getInt("num", 0);
      int novalue = num + 1;
      // Every constructor argument is copied from the old model except the seventh, which takes
      // novalue. The id is kept, so the inserted copy has the same id as the deleted record.
      PdfFileModel updatedModel = new PdfFileModel(dataModel.id, dataModel.title, dataModel.path, dataModel.dateAdded, dataModel.size, dataModel.isFavourite, novalue, dataModel.isLocked);
      Intent intent = new Intent(this.requireActivity(), PdfViewActivity.class);
      intent.putExtra("title", dataModel.title);
      intent.putExtra("path", dataModel.path);
      this.startActivity(intent);
      DocModelViewModel currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      // The old record is deleted by id first and the copy inserted afterwards. The final prefs
      // write uses apply, which saves in the background.
      currentViewModel.deleteById(dataModel.id);
      currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      currentViewModel.insertDocument(updatedModel);
      SharedPreferences.Editor editor = this.requireContext().getSharedPreferences("Prefs", 0).edit();
      editor.putInt("num", novalue);
      editor.apply();
   }

   /**
    * Inflates fragment_recent, binds the children, connects the database view model and its
    * observer, wires the premium and search controls, and returns the root. A missing child view
    * throws a NullPointerException that names it.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      inflater = getLayoutInflater();
      if (inflater == null) {
         inflater = onGetLayoutInflater(null);
      }

      View view = inflater.inflate(R.layout.fragment_recent, null, false);
      // missingId is updated before each lookup, so the final exception names the first view that
      // was not found.
      int missingId = R.id.action_bar;
      RelativeLayout actionBar = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.action_bar);
      if (actionBar != null) {
         missingId = R.id.ic_Premium;
         LottieAnimationView icPremium = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.ic_Premium);
         if (icPremium != null) {
            missingId = R.id.ic_s;
            ImageView icS = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_s);
            if (icS != null) {
               missingId = R.id.ic_search;
               ImageView icSearch = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_search);
               if (icSearch != null) {
                  missingId = R.id.lin_noFiles;
                  LinearLayout linNoFiles = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lin_noFiles);
                  if (linNoFiles != null) {
                     missingId = R.id.recViewRecent;
                     RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recViewRecent);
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
                                    this.binding = new SettingsState((RelativeLayout) view, actionBar, icPremium, icS, icSearch, linNoFiles, recyclerView, searchCross, searchCrossIcon, searchEdit, searchRel);
                                    // Builds the data chain: the DAO from the shared AppDatabase,
                                    // wrapped in DocModelStore, then in DocModelViewModel. The
                                    // view model is stored in viewModel before the observer is
                                    // attached.
                                    DocModelDao dao = AppDatabase.INSTANCE.getDatabase(this.requireContext()).docModelDao();
                                    DocModelStore store = new DocModelStore(dao);
                                    DocModelViewModel model = this.viewModel = new DocModelViewModel(store);
                                    // Observing through the view's lifecycle owner ties delivery
                                    // to the view. Updates stop and the observer is dropped when
                                    // the view is destroyed, so a recreated view starts with a
                                    // fresh observer.
                                    LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
                                    if (lifecycleOwner == null) {
                                       throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                                    }

                                    // Each value the flow emits goes through
                                    // LiveDataObserverWrapper.onChanged to this lambda, built with
                                    // code 1 and this fragment.
                                    ActivityActionLambda onDocuments = new ActivityActionLambda(1, this);
                                    LiveDataObserverWrapper observer = new LiveDataObserverWrapper(onDocuments);
                                    model.flow.observe(lifecycleOwner, observer);
                                    // Both SubscriptionClickListener modes open
                                    // SubscriptionActivity. The search icon and clear control use
                                    // RecentSearchClickListener, chosen by argument order, and the
                                    // search box feeds ListSearchWatcher with code 2.
                                    SettingsState currentBinding = this.binding;
                                    if (currentBinding == null) {
                                       Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    }

                                    ((LottieAnimationView) currentBinding.icPremium).setOnClickListener(new SubscriptionClickListener(this, 0));
                                    ((LottieAnimationView) currentBinding.icPremium).setOnClickListener(new SubscriptionClickListener(this, 1));
                                    ((ImageView) currentBinding.icS).setOnClickListener(new RecentSearchClickListener(this, currentBinding));
                                    ((RelativeLayout) currentBinding.searchCrossLayout).setOnClickListener(new RecentSearchClickListener(currentBinding, this));
                                    ((EditText) currentBinding.searchEdit).addTextChangedListener(new ListSearchWatcher(2, this));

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

      // getResourceName gives the package:type/name form of missingId for the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
   }

   /**
    * Returns a new ArrayList of the entries whose title passes StringUtils.contains(title, query,
    * true), keeping list order. A null list gives null and an empty list gives an empty result.
    * Each element must be a PdfFileModel, or the cast throws ClassCastException.
    */
   public static final ArrayList filterByName(RecentFragment fragment, List list, String query) {
      // Its only effect is a NullPointerException when fragment is null.
      fragment.getClass();
      ArrayList result;
      if (list == null) {
         result = null;
      } else {
         ArrayList matches = new ArrayList<>();
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            if (StringUtils.contains(((PdfFileModel)element).title, query, true)) {
               matches.add(element);
            }
         }

         // Copies the matches into a second ArrayList holding the same elements before returning.
         result = new ArrayList<>(matches);
      }

      return result;
   }
}
