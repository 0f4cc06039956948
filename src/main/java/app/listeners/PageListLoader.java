/*
 * Coroutine body that fills the page slider of PageByPageViewActivity for the current file. It
 * adds one page model per page to the activity's pageList, hands a copy of that list to the
 * adapter's AsyncListDiffer, and then moves the pager to the saved position. create builds a fresh
 * instance bound to the same activity for each run, and invoke starts it with Unit as the resumed
 * value.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.cc.pdfreader.pdfviewer.activities.ui.PageByPageViewActivity;
import com.cc.pdfreader.pdfviewer.adapter.PdfPagesSliderAdapter;
import com.cc.pdfreader.pdfviewer.models.FilePageModel;

import java.util.ArrayList;

import app.layout.binding.PageViewBinding;
import f5.k_2;

public final class PageListLoader extends SuspendLambda implements Function2<Object, Object, Object> {

  public final PageByPageViewActivity activity;

  public PageListLoader(PageByPageViewActivity pageByPageViewActivity, Continuation continuation) {
    super(2, continuation);
    this.activity = pageByPageViewActivity;
  }

  @Override
  public final Object invoke(Object coroutineScope, Object obj) {
    return ((PageListLoader) create(coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new PageListLoader(this.activity, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    int i;
    // Rethrows if the coroutine was resumed with a failure, before any list work starts.
    kotlin.ResultKt.throwOnFailure(obj);
    PageByPageViewActivity pageByPageViewActivity = this.activity;
    // pageCount is read once; a count of zero or less adds no pages and goes straight to
    // submitting the list.
    int i2 = pageByPageViewActivity.pageCount;
    int i3 = 0;
    while (true) {
      ArrayList<FilePageModel> arrayList = pageByPageViewActivity.pageList;
      if (i3 >= i2) {
        PdfPagesSliderAdapter pdfPagesSliderAdapter = pageByPageViewActivity.pagesAdapter;
        if (pdfPagesSliderAdapter != null) {
          androidx.recyclerview.widget.AsyncListDiffer differ = pdfPagesSliderAdapter.getDiffer();
          if (differ != null) {
            // A copy, so that a later refill of pageList (PageListRefresher) is not the differ's own list.
          differ.submitList(new ArrayList<>(arrayList));
          }
        }
        PageViewBinding pageViewBinding = this.activity.binding;
        if (pageViewBinding == null) {
          k_2.D("binding");
          throw null;
        }
        Integer num = pageByPageViewActivity.currentPosition;
        if (num != null) {
          i = num.intValue();
        } else {
          i = 0;
        }
        // A null currentPosition opens page 0; false jumps there without a smooth scroll.
        pageViewBinding.viewPager.setCurrentItem(i, false);
        return Unit.INSTANCE;
      }

      // Page numbers count from 1: a pageCount of 3 adds pages 1, 2 and 3, each with the same
      // filePath and false as the third argument.
      arrayList.add(new FilePageModel(i3 + 1, pageByPageViewActivity.filePath, false));
      i3++;
    }
  }

}
