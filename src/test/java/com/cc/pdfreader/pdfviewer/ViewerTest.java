/*
 * Drives the PDF viewer end to end under Robolectric. Most tests write PDFs into
 * AppRunner.documents(), start MainActivity, tap the first Documents row, and build
 * PdfViewActivity by hand from the intent that the tap recorded, because Robolectric records a
 * started activity but does not launch it. Loading and rendering finish later, so tests poll with
 * AppRunner.await on pageCount or on a view state before asserting. Dialog steps always act on
 * ShadowDialog.getLatestDialog(), so a dialog that is replaced must be looked up again. Print jobs
 * collect in the static ShadowPrintSpooler.queued list, which tests that count jobs clear first.
 */
package com.cc.pdfreader.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.PdfPrintAdapter;
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.PageByPageViewActivity;
import app.listeners.PageListRefresher;
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity;
import com.cc.pdfreader.pdfviewer.utils.TouchImageView;
import com.github.barteksc.pdfviewer.PDFView;

import host.ShadowPrintSpooler;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    @Before
    public void newProcess() {
        AppRunner.newProcess();
    }

    /** Documents tab → the first file, in the viewer. */
    static PdfViewActivity open(int pages) throws Exception {
        // The file is always named report.pdf. setup() runs the activity through create, start and
        // resume, but it does not wait for the document. Callers await pageCount before relying on
        // pages.
        TestFiles.writePdf(AppRunner.documents(), "report.pdf", pages);
        MainActivity main = AppRunner.startMain();
        LockUnlockTest.click(LockUnlockTest.firstRow(main, R.id.recViewDocuments));
        Intent viewer = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PdfViewActivity.class, viewer).setup().get();
    }

    @Test
    public void theDocumentIsRendered() throws Exception {
        PdfViewActivity viewer = open(3);
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        // pageCount is set only once the document has loaded, so it is polled instead of being
        // read straight after setup().
        AppRunner.await(() -> viewer.pageCount == 3);
        assertEquals(3, pdfView.getPageCount());
        // The title drops the extension: "report.pdf" is shown as "report".
        assertEquals("report", ((android.widget.TextView) viewer.findViewById(R.id.txt_file_name)).getText().toString());
    }

    /** The file protected with user password "secret" (PDFBox, AES-128). */
    static void protect(File file) throws Exception {
        // The file is saved over itself. With a user password set, PDFBox no longer opens it
        // without one, so ShadowPdfRenderer throws SecurityException and the viewer falls back to
        // its password dialog.
        try (PDDocument document = Loader.loadPDF(file)) {
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", "secret", new AccessPermission());
            policy.setEncryptionKeyLength(128);
            document.protect(policy);
            document.save(file);
        }
    }

    /**
     * This always targets the newest dialog. fieldId and buttonId must belong to it, or
     * findViewById returns null and the cast or click fails. The dialog is returned so that the
     * caller can check isShowing.
     */
    static Dialog enter(int fieldId, String text, int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(fieldId)).setText(text);
        LockUnlockTest.click(dialog.findViewById(buttonId));
        return dialog;
    }

    @Test
    public void aProtectedFileAsksForItsPasswordUntilItOpens() throws Exception {
        protect(TestFiles.writePdf(AppRunner.documents(), "report.pdf", 2));
        MainActivity main = AppRunner.startMain();
        LockUnlockTest.click(LockUnlockTest.firstRow(main, R.id.recViewDocuments));
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The first plain open fails on the password, so the viewer has already raised its dialog
        // by the time setup() returns.
        assertTrue(viewer.passwordDialogShown);

        // An empty entry only shows a toast and leaves the same dialog open.
        Dialog first = enter(R.id.edt_pdf, "", R.id.open);
        assertEquals(viewer.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());
        assertTrue(first.isShowing());

        // A wrong password dismisses this dialog. A fresh one appears only after the retry fails
        // asynchronously, so the await waits for a newer dialog that is showing.
        enter(R.id.edt_pdf, "wrong", R.id.open);
        assertFalse(first.isShowing());
        AppRunner.await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());

        enter(R.id.edt_pdf, "secret", R.id.open);
        AppRunner.await(() -> viewer.pageCount == 2);

        // An encrypted file stays out of the page-by-page view, and the viewer says why.
        LockUnlockTest.click(viewer.findViewById(R.id.lin_page_by_page));
        // null means that tapping page-by-page started no activity.
        assertEquals(null, shadowOf(viewer).getNextStartedActivity());
        // The reason is looked for among every TextView in the window, not as a toast.
        assertTrue(shownTexts(viewer.getWindow().getDecorView()).contains(viewer.getString(R.string.encrypted_files_can_t_open_in_page_by_page_view)));
    }

    /**
     * Walks the tree depth first and collects the text of every TextView, which includes EditTexts
     * and Buttons. There is no visibility check, so hidden views count too. Other leaf views add
     * nothing.
     */
    static java.util.List<String> shownTexts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void cancellingThePasswordClosesTheViewer() throws Exception {
        protect(TestFiles.writePdf(AppRunner.documents(), "report.pdf", 1));
        MainActivity main = AppRunner.startMain();
        LockUnlockTest.click(LockUnlockTest.firstRow(main, R.id.recViewDocuments));
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Cancelling the password dialog finishes the activity instead of leaving an empty viewer.
        LockUnlockTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.pdf_cancel));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void goToPageKeepsToThePages() throws Exception {
        PdfViewActivity viewer = open(3);
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        AppRunner.await(() -> viewer.pageCount == 3);
        LockUnlockTest.click(viewer.findViewById(R.id.lin_goto_page));
        // An empty page number gives a toast, and the dialog stays open for another try.
        Dialog dialog = enter(R.id.jump_edt, "", R.id.jump);
        assertEquals(viewer.getString(R.string.please_enter_page_no), ShadowToast.getTextOfLatestToast());
        // Page numbers typed here are 1-based and the document has 3 pages, so "0" and "4" fall
        // just outside on each side.
        for (String outside : new String[]{"0", "4"}) {
            // Reset so that each attempt must raise its own toast. Otherwise the equal text from
            // the previous attempt would pass the check.
            ShadowToast.reset();
            enter(R.id.jump_edt, outside, R.id.jump);
            assertEquals(viewer.getString(R.string.page_does_not_exist), ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        enter(R.id.jump_edt, "3", R.id.jump);
        assertFalse(dialog.isShowing());
        // Typed page 3 is 1-based, while getCurrentPage is 0-based, so the wait is for 2.
        AppRunner.await(() -> pdfView.getCurrentPage() == 2);

        LockUnlockTest.click(viewer.findViewById(R.id.lin_goto_page));
        // The toolbar icon stays selected while its dialog is open, and cancelling the dialog
        // clears it.
        assertTrue(viewer.findViewById(R.id.ic_goto_page).isSelected());
        Dialog again = ShadowDialog.getLatestDialog();
        LockUnlockTest.click(again.findViewById(R.id.jump_cancel));
        assertFalse(again.isShowing());
        assertFalse(viewer.findViewById(R.id.ic_goto_page).isSelected());
    }

    @Test
    public void viewAndModeChoicesAreRemembered() throws Exception {
        PdfViewActivity viewer = open(2);
        AppRunner.await(() -> viewer.pageCount == 2);
        LockUnlockTest.click(viewer.findViewById(R.id.lin_view));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.rel_hv).getVisibility());
        assertTrue(viewer.findViewById(R.id.ic_vertical).isSelected());
        // Choosing horizontal reloads the document. Zeroing pageCount keeps the await below from
        // passing on the old count before the reload is done.
        viewer.pageCount = 0; // set again when the reload has loaded
        LockUnlockTest.click(viewer.findViewById(R.id.lin_horizontal));
        assertEquals(View.GONE, viewer.findViewById(R.id.rel_hv).getVisibility());
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        AppRunner.await(() -> !pdfView.isSwipeVertical() && viewer.pageCount == 2);

        LockUnlockTest.click(viewer.findViewById(R.id.lin_view_mode));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.rel_dl).getVisibility());
        assertTrue(viewer.findViewById(R.id.ic_light).isSelected());
        LockUnlockTest.click(viewer.findViewById(R.id.lin_dark));
        assertEquals(View.GONE, viewer.findViewById(R.id.rel_dl).getVisibility());

        // This is a new activity built from the same intent. The swipe direction and the dark mode
        // chosen above must come back, so they are kept outside the activity instance.
        PdfViewActivity again = Robolectric.buildActivity(PdfViewActivity.class, viewer.getIntent()).setup().get();
        PDFView reopened = again.findViewById(R.id.pdfView);
        AppRunner.await(() -> again.pageCount == 2);
        assertFalse(reopened.isSwipeVertical());
        LockUnlockTest.click(again.findViewById(R.id.lin_view_mode));
        assertTrue(again.findViewById(R.id.ic_dark).isSelected());
        assertFalse(again.findViewById(R.id.ic_light).isSelected());
    }

    @Test
    public void shareAndPrintHandOnTheFile() throws Exception {
        // queued is static, so jobs left over from earlier tests are dropped before the count or
        // index checks.
        ShadowPrintSpooler.queued.clear();
        PdfViewActivity viewer = open(1);
        LockUnlockTest.click(viewer.findViewById(R.id.ic_Share));
        // Share goes through a chooser: the started intent wraps the ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a content Uri from the app's own provider authority, not a file path.
        assertEquals("com.cc.pdfreader.pdfviewer.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        LockUnlockTest.click(viewer.findViewById(R.id.ic_Print));
        // Print hands the spooler a PdfPrintAdapter that carries the viewer's own filePath.
        assertEquals(viewer.filePath, ((PdfPrintAdapter) ShadowPrintSpooler.queued.get(0)).filePath);
    }

    @Test
    public void aTapHidesTheBarsAndBackClosesOneThingAtATime() throws Exception {
        PdfViewActivity viewer = open(2);
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        AppRunner.await(() -> viewer.pageCount == 2);
        long now = SystemClock.uptimeMillis();
        // A tap is DOWN then UP at the same point, 50 ms apart. Idling the main looper for 2 s
        // lets the tap detection and the bar hiding run.
        pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(viewer.controlsHidden);
        assertEquals(View.GONE, viewer.findViewById(R.id.action_bar).getVisibility());

        // With the bars hidden and the horizontal/vertical panel open, back must first close the
        // panel, then show the bars, and only the third press finishes the viewer.
        LockUnlockTest.click(viewer.findViewById(R.id.lin_view));
        viewer.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, viewer.findViewById(R.id.rel_hv).getVisibility());
        viewer.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(viewer.controlsHidden);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.action_bar).getVisibility());
        assertFalse(viewer.isFinishing());
        viewer.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void pageByPageShowsEachPageFromTheCurrentOne() throws Exception {
        ShadowPrintSpooler.queued.clear();
        PdfViewActivity viewer = open(3);
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        AppRunner.await(() -> viewer.pageCount == 3);
        // Jumping to index 1 before opening page-by-page makes the pager start on the second page,
        // which is checked below.
        pdfView.jumpTo(1);
        LockUnlockTest.click(viewer.findViewById(R.id.lin_page_by_page));
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        // total_pages carries the page count to PageByPageViewActivity, with 0 as the default if
        // it is missing.
        assertEquals(3, intent.getIntExtra("total_pages", 0));
        PageByPageViewActivity pages = Robolectric.buildActivity(PageByPageViewActivity.class, intent).setup().get();
        ViewPager2 pager = pages.findViewById(R.id.viewPager);
        AppRunner.await(() -> pager.getAdapter().getItemCount() == 3);
        assertEquals(1, pager.getCurrentItem());
        // ViewPager2 holds a RecyclerView as its child. The page counts as shown once position 1
        // is laid out and its TouchImageView has a drawable.
        AppRunner.await(() -> {
            View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(1);
            return page != null && ((TouchImageView) page.findViewById(R.id.pageImgView)).getDrawable() != null;
        });

        // Another file on the same screen: the pager is told of its pages.
        File other = TestFiles.writePdf(AppRunner.documents(), "other.pdf", 2);
        // A one-element array lets the anonymous observer set the flag.
        boolean[] told = {false};
        pager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] = true;
            }
        });
        // The new file is set in newFilePath and pageCount before PageListRefresher runs with null
        // arguments. The adapter is then expected to replace its list and report the 2 items as
        // inserted.
        pages.newFilePath = other.getPath();
        pages.pageCount = 2;
        new PageListRefresher(pages, null).invoke(null, null);
        AppRunner.await(() -> told[0]);
        assertEquals(2, pager.getAdapter().getItemCount());
        // The first item of the new list points at other.pdf, not report.pdf.
        assertEquals(other.getPath(), pages.pagesAdapter.getDiffer().getCurrentList().get(0).getPath());

        LockUnlockTest.click(pages.findViewById(R.id.ic_Share));
        assertEquals(Intent.ACTION_SEND, ((Intent) shadowOf(pages).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        LockUnlockTest.click(pages.findViewById(R.id.ic_Print));
        // Exactly one job, because the list was cleared at the start of this test.
        assertEquals(1, ShadowPrintSpooler.queued.size());
        LockUnlockTest.click(pages.findViewById(R.id.ic_back));
        assertTrue(pages.isFinishing());
    }

    @Test
    public void aPageImageOfAMissingFileStillAnswers() throws Exception {
        boolean[] answered = {false};
        android.widget.ImageView view = new android.widget.ImageView(org.robolectric.RuntimeEnvironment.getApplication());
        // A page image of a file that does not exist must still call back, with a null bitmap. The
        // Kotlin callback has to return Unit.INSTANCE.
        new app.render.PdfThumbnailLoader(view, new File(AppRunner.documents(), "gone.pdf"), 0, bitmap -> {
            answered[0] = bitmap == null;
            return kotlin.Unit.INSTANCE;
        }).launch();
        AppRunner.await(() -> answered[0]);
    }
}
