package app.listeners;

import com.cc.pdfreader.pdfviewer.activities.ui.PageByPageViewActivity;
import com.cc.pdfreader.pdfviewer.adapter.PdfPagesSliderAdapter;
import com.cc.pdfreader.pdfviewer.models.FilePageModel;

import java.util.ArrayList;

import app.layout.binding.PageViewBinding;
import f5.k_2;
import fb.g_2;
import ib.e_2;
import pb.p_2;

/**
 * Fills the activity's pageList with one entry per page of filePath, passes the list to the
 * adapter's differ, then moves the pager to the saved position. The list is added to, not cleared
 * first, so entries already present stay ahead of the new ones.
 */
public final class PageListLoader extends kb.f_2 implements p_2 {

  public final PageByPageViewActivity activity;

  public PageListLoader(PageByPageViewActivity pageByPageViewActivity, e_2 continuation) {
    super(continuation);
    this.activity = pageByPageViewActivity;
  }

  @Override
  public final Object d(Object coroutineScope, Object obj) {
    return ((PageListLoader) e(coroutineScope, (e_2) obj)).h(g_2.a);
  }

  @Override
  public final e_2 e(Object obj, e_2 continuation) {
    // Each call builds a fresh instance bound to the same activity and the given continuation.
    return new PageListLoader(this.activity, continuation);
  }

  @Override
  public final Object h(Object obj) {
    int i;
    y4.f_2.r(obj);
    PageByPageViewActivity pageByPageViewActivity = this.activity;
    // pageCount is read once. A count of 0 adds nothing but still passes the list on and
    // repositions the pager.
    int i2 = pageByPageViewActivity.pageCount;
    int i3 = 0;
    while (true) {
      ArrayList<FilePageModel> arrayList = pageByPageViewActivity.pageList;
      if (i3 >= i2) {
        PdfPagesSliderAdapter pdfPagesSliderAdapter = pageByPageViewActivity.pagesAdapter;
        if (pdfPagesSliderAdapter != null) {
          b1.f_2 differ = pdfPagesSliderAdapter.getDiffer();
          if (differ != null) {
            differ.b(arrayList);
          }
        }
        PageViewBinding pageViewBinding = this.activity.binding;
        if (pageViewBinding == null) {
          k_2.D("binding");
          throw null;
        }
        // A null currentPosition falls back to the first page, index 0.
        Integer num = pageByPageViewActivity.currentPosition;
        if (num != null) {
          i = num.intValue();
        } else {
          i = 0;
        }
        pageViewBinding.viewPager.b(i, false);
        return g_2.a;
      }

      // Page numbers are 1-based: a pageCount of 3 adds pages 1, 2 and 3.
      arrayList.add(new FilePageModel(i3 + 1, pageByPageViewActivity.filePath, false, 4, null));
      i3++;
    }
  }

}
