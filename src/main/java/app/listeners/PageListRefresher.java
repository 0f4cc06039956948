package app.listeners;

import com.cc.pdfreader.pdfviewer.activities.ui.PageByPageViewActivity;
import com.cc.pdfreader.pdfviewer.adapter.PdfPagesSliderAdapter;
import com.cc.pdfreader.pdfviewer.models.FilePageModel;

import fb.g_2;
import ib.e_2;
import pb.p_2;

/**
 * Rebuilds pageList for newFilePath, makes that path the current one, and passes the list to the
 * adapter's differ.
 */
public final class PageListRefresher extends kb.f_2 implements p_2 {

  public final PageByPageViewActivity activity;

  public PageListRefresher(PageByPageViewActivity pageByPageViewActivity, e_2 continuation) {
    super(continuation);
    this.activity = pageByPageViewActivity;
  }

  @Override
  public final Object d(Object coroutineScope, Object obj) {
    return ((PageListRefresher) e(coroutineScope, (e_2) obj)).h(g_2.a);
  }

  @Override
  public final e_2 e(Object obj, e_2 continuation) {
    return new PageListRefresher(this.activity, continuation);
  }

  @Override
  public final Object h(Object obj) {
    y4.f_2.r(obj);
    PageByPageViewActivity pageByPageViewActivity = this.activity;
    // Cleared first so the list holds exactly pageCount entries, none left from the previous file.
    pageByPageViewActivity.pageList.clear();
    for (int i = 0; i < pageByPageViewActivity.pageCount; i++) {
      pageByPageViewActivity.pageList.add(new FilePageModel(i + 1, pageByPageViewActivity.newFilePath, false, 4, null));
    }
    // Must follow the loop. The entries are built from newFilePath before it is copied to filePath
    // and reset; doing this earlier would build them from the reset value.
    pageByPageViewActivity.filePath = pageByPageViewActivity.newFilePath;
    pageByPageViewActivity.newFilePath = "";
    // With no adapter, only the list and the paths change.
    PdfPagesSliderAdapter pdfPagesSliderAdapter = pageByPageViewActivity.pagesAdapter;
    if (pdfPagesSliderAdapter != null) {
      b1.f_2 differ = pdfPagesSliderAdapter.getDiffer();
      if (differ != null) {
        differ.b(pageByPageViewActivity.pageList);
      }
    }
    return g_2.a;
  }

}
