/*
 * One Kotlin function object that serves four unrelated callbacks, chosen by the type code given
 * at construction. Code 0 restores the page pager after an error, 1 binds a loaded recent-file
 * list to a fragment, 2 cuts a substring, and any other code tries to rebuild a Throwable. The
 * target is cast to a different class in each branch, so a type code must be paired with a target
 * of the matching class, or invoke fails with a ClassCastException. Branches 0 and 1 return Unit,
 * 2 returns the substring, and the default returns a Throwable or null.
 */
package app.listeners;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.activities.ui.PageByPageViewActivity;
import com.cc.pdfreader.pdfviewer.adapter.PdfPagesSliderAdapter;

import java.util.List;

import app.adapters.PdfListAdapter2;
import app.document.RecentFragment;
import app.layout.binding.PageViewBinding;
import app.layout.binding.SettingsState;
import app.render.ViewerState;
import f5.k_2;
import kotlin.jvm.functions.Function1;

public final class ActivityActionLambda extends kotlin.jvm.internal.Lambda<Object> implements Function1<Object, Object> {

  /**
   * Branch selector read on every invoke; 0, 1 and 2 have their own cases, and every other value
   * takes the default branch.
   */
  public final int type;
  /**
   * Receiver of the action: a PageByPageViewActivity for 0, a RecentFragment for 1, a CharSequence
   * for 2, and a Function1 from Throwable to Throwable for any other code.
   */
  public final Object target;

  public ActivityActionLambda(int i, Object obj) {
    super(1);
    this.type = i;
    this.target = obj;
  }

  @Override
  public final Object invoke(Object obj) {
    kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
    int i;
    int i2;
    Object obj2 = null;
    switch (this.type) {
      case 0: {
        // The throwable is never inspected; any failure just puts the pager back on the saved
        // page.
        Throwable th = (Throwable) obj;
        PageByPageViewActivity pageByPageViewActivity = (PageByPageViewActivity) this.target;
        PageViewBinding pageViewBinding = pageByPageViewActivity.binding;
        if (pageViewBinding == null) {
          k_2.D("binding");
          throw null;
        }
        // A null currentPosition falls back to page 0, both here and for the adapter refresh
        // below.
        Integer num = pageByPageViewActivity.currentPosition;
        if (num != null) {
          i = num.intValue();
        } else {
          i = 0;
        }
        // Passing false jumps to the page without a smooth scroll.
        pageViewBinding.viewPager.setCurrentItem(i, false);
        PdfPagesSliderAdapter pagesAdapter = pageByPageViewActivity.pagesAdapter;
        if (pagesAdapter != null) {
          Integer num2 = pageByPageViewActivity.currentPosition;
          if (num2 != null) {
            i2 = num2.intValue();
          } else {
            i2 = 0;
          }
          // Rebinds only that one page so it is drawn again; this is skipped when the adapter does
          // not exist yet.
          pagesAdapter.notifyItemChanged(i2);
        }
        return unitValue;
      }
      case 1: {
        List list = (List) obj;
        RecentFragment recentFragment = (RecentFragment) this.target;
        // The list is stored and the static loading flag cleared before any binding check, so both
        // happen even when a null binding makes this branch throw later.
        recentFragment.recentFiles = list;
        ViewerState.isLoading = false;
        k_2.h(list, "it");
        Context context = recentFragment.requireContext();
        // Each arriving list gets a new adapter that replaces any earlier one; the fragment fills
        // both of the last two constructor arguments.
        recentFragment.recentAdapter = new PdfListAdapter2(context, list, recentFragment, recentFragment);
        SettingsState binding = recentFragment.binding;
        if (binding != null) {
          RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
          recentFragment.requireContext();
          recyclerView.setLayoutManager(new LinearLayoutManager(context));
          SettingsState binding2 = recentFragment.binding;
          if (binding2 != null) {
            RecyclerView recyclerView2 = (RecyclerView) binding2.recyclerView;
            PdfListAdapter2 pdfListAdapter2 = recentFragment.recentAdapter;
            if (pdfListAdapter2 != null) {
              recyclerView2.setAdapter(pdfListAdapter2);
              // An empty list shows the empty view with VISIBLE (0); otherwise the view is removed
              // with GONE (8).
              if (list.size() == 0) {
                SettingsState binding3 = recentFragment.binding;
                if (binding3 != null) {
                  ((LinearLayout) binding3.emptyView).setVisibility(0);
                } else {
                  k_2.D("binding");
                  throw null;
                }
              } else {
                SettingsState binding4 = recentFragment.binding;
                if (binding4 != null) {
                  ((LinearLayout) binding4.emptyView).setVisibility(8);
                } else {
                  k_2.D("binding");
                  throw null;
                }
              }
              return unitValue;
            } else {
              k_2.D("recentAdapter");
              throw null;
            }
          } else {
            k_2.D("binding");
            throw null;
          }
        } else {
          k_2.D("binding");
          throw null;
        }
      }
      case 2: {
        kotlin.ranges.IntRange range = (kotlin.ranges.IntRange) obj;
        k_2.i(range, "it");
        // The range end is inclusive: for target "abcdef" and range 1..3 the result is "bcd".
        return kotlin.text.StringsKt.substring((CharSequence) this.target, range);
      }
      default: {
        Throwable th2 = (Throwable) obj;
        Function1 function1 = (Function1) this.target;
        try {
          // Builds a new throwable from the original through the target function.
          Throwable th3 = (Throwable) function1.invoke(th2);
          // The new throwable is kept only if one of the two k_2.a tests on the messages holds,
          // the second one using the original's toString(); otherwise obj2 stays null and null is
          // returned.
          if (k_2.a(th2.getMessage(), th3.getMessage()) || k_2.a(th3.getMessage(), th2.toString())) {
            obj2 = th3;
          }
        } catch (Throwable th4) {
          // A throw from the target function is wrapped as a Result failure, which the check below
          // turns into a null return.
          obj2 = kotlin.ResultKt.createFailure(th4);
        }
        if (obj2 instanceof kotlin.Result.Failure) {
          return null;
        }
        return obj2;
      }
    }
  }
}
