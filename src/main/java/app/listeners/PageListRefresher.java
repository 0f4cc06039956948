/*
 * Coroutine body that rebuilds the page slider of PageByPageViewActivity for the replacement file
 * held in newFilePath. It clears pageList, adds one page model per page for the new path, moves
 * newFilePath into filePath, empties newFilePath, and then submits a copy of the list to the
 * adapter's differ. create and invoke follow the same pattern as PageListLoader.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.cc.pdfreader.pdfviewer.activities.ui.PageByPageViewActivity;
import com.cc.pdfreader.pdfviewer.adapter.PdfPagesSliderAdapter;
import com.cc.pdfreader.pdfviewer.models.FilePageModel;


public final class PageListRefresher extends SuspendLambda implements Function2<Object, Object, Object> {

  public final PageByPageViewActivity activity;

  public PageListRefresher(PageByPageViewActivity pageByPageViewActivity, Continuation continuation) {
    super(2, continuation);
    this.activity = pageByPageViewActivity;
  }

  @Override
  public final Object invoke(Object coroutineScope, Object obj) {
    return ((PageListRefresher) create(coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new PageListRefresher(this.activity, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.ResultKt.throwOnFailure(obj);
    PageByPageViewActivity pageByPageViewActivity = this.activity;
    // Clearing first leaves pageList with exactly pageCount entries afterwards.
    pageByPageViewActivity.pageList.clear();
    for (int i = 0; i < pageByPageViewActivity.pageCount; i++) {
      // The models are built from newFilePath before the swap below; doing the swap first would
      // give every page an empty path.
      pageByPageViewActivity.pageList.add(new FilePageModel(i + 1, pageByPageViewActivity.newFilePath, false));
    }
    pageByPageViewActivity.filePath = pageByPageViewActivity.newFilePath;
    // After the swap newFilePath is empty, so a second run without a new path would build pages
    // with an empty path.
    pageByPageViewActivity.newFilePath = "";
    PdfPagesSliderAdapter pdfPagesSliderAdapter = pageByPageViewActivity.pagesAdapter;
    if (pdfPagesSliderAdapter != null) {
      androidx.recyclerview.widget.AsyncListDiffer differ = pdfPagesSliderAdapter.getDiffer();
      if (differ != null) {
        // A copy: the differ ignores its own list handed back, and pageList changes on the next file.
        differ.submitList(new java.util.ArrayList<>(pageByPageViewActivity.pageList));
      }
    }
    return Unit.INSTANCE;
  }

}
