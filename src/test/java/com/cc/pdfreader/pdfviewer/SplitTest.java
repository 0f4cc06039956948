/*
 * Exercises the split tool end to end under Robolectric. The tools tab sends unpaid users to the
 * subscription screen, the file picker leads to a page grid, each chosen page becomes one part,
 * and writing the parts produces single-page PDFs. The tests reuse LockUnlockTest's click, tool,
 * row, firstRow and setPasswordFromSheet helpers, plus AppRunner's documents, startMain, await and
 * awaitStarted. StandInStore is emptied around each test so a purchase made in one test does not
 * unlock the tool in another. Each screen is built from the intent the previous one recorded, so
 * the order of clicks fixes the order of screens.
 */
package com.cc.pdfreader.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;
import com.cc.pdfreader.pdfviewer.activities.split.SaveSplitFileActivity;
import com.cc.pdfreader.pdfviewer.activities.split.SelectPagesActivity;
import com.cc.pdfreader.pdfviewer.activities.split.SelectSplitFilesActivity;
import com.cc.pdfreader.pdfviewer.activities.split.SplitPdfActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import app.render.ViewerState;
import app.subscription.AppContext;

@RunWith(RobolectricTestRunner.class)
public class SplitTest {
    @Before
    public void newProcess() {
        AppRunner.newProcess();
        StandInStore.clear();
    }

    @After
    public void emptyStore() {
        StandInStore.clear();
    }

    /**
     * RecyclerView creates child views only after measure and layout, so the list is forced into a
     * 1080 by 4000 box. Without that, childCount stays 0, getChildAt returns null and no row could
     * be clicked.
     */
    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Builds the page selection screen from the given intent, then waits until the split button
     * turns VISIBLE. The tests treat that as the sign that the pages have loaded.
     */
    private static SelectPagesActivity pages(Intent intent) throws Exception {
        SelectPagesActivity pages = Robolectric.buildActivity(SelectPagesActivity.class, intent).setup().get();
        AppRunner.await(() -> pages.findViewById(R.id.fab_split).getVisibility() == View.VISIBLE);
        return pages;
    }

    /**
     * Without a purchase, the Split entry on the tools tab starts SubscriptionActivity instead of
     * the tool.
     */
    @Test
    public void splitToolAsksUnpaidUsersToSubscribe() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_tools);
        shadowOf(Looper.getMainLooper()).idle();
        LockUnlockTest.click(main.findViewById(R.id.lin_Split));
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splitToolWritesOneFilePerChosenPage() throws Exception {
        // A 3-page report.pdf is written and a monthly purchase stored. AppContext is then
        // initialised and the looper idled, so the tool is unlocked before the main screen starts.
        TestFiles.writePdf(AppRunner.documents(), "report.pdf", 3);
        StandInStore.addPurchase(new Purchase(Collections.singletonList("reader_monthly")));
        AppContext.initContext(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = AppRunner.startMain();
        SelectSplitFilesActivity picker = LockUnlockTest.tool(main, R.id.lin_Split, SelectSplitFilesActivity.class);
        LockUnlockTest.click(LockUnlockTest.row(picker, R.id.recViewFiles, "report"));
        SelectPagesActivity pages = pages(shadowOf(picker).getNextStartedActivity());
        RecyclerView grid = list(pages, R.id.pagesRecyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());

        // Tapping pages 1 and 3 gives a count of 2, and tapping page 3 again drops it to 1. Adding
        // page 2 leaves pages 1 and 2, which is why the split screen lists two parts, the first
        // labelled "Pages: 1".
        LockUnlockTest.click(grid.getChildAt(0));
        LockUnlockTest.click(grid.getChildAt(2));
        assertEquals("2", ((TextView) pages.findViewById(R.id.txt_count)).getText().toString());
        LockUnlockTest.click(grid.getChildAt(2));
        assertEquals("1", ((TextView) pages.findViewById(R.id.txt_count)).getText().toString());
        LockUnlockTest.click(grid.getChildAt(1));

        LockUnlockTest.click(pages.findViewById(R.id.fab_split));
        SplitPdfActivity parts = Robolectric.buildActivity(SplitPdfActivity.class, shadowOf(pages).getNextStartedActivity()).setup().get();
        assertEquals(2, list(parts, R.id.recViewParts).getAdapter().getItemCount());
        assertEquals("Pages: 1", ((TextView) list(parts, R.id.recViewParts).getChildAt(0).findViewById(R.id.txt_Page_Number_Split)).getText().toString());

        // A part that cannot be written: the progress closes with a message, and a retry works.
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "Documents/Pdf Reader/Split");
        // The parent folders are made first so createNewFile succeeds. A plain file now sits where
        // the Split output folder belongs, and the folder cannot be created.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        LockUnlockTest.click(parts.findViewById(R.id.txt_split));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closes asynchronously, so the test waits for it before reading the
        // latest toast.
        AppRunner.await(() -> !progress.isShowing());
        assertEquals(parts.getString(R.string.unable_to_save_the_file), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Deleting the blocking file lets the second attempt create the folder and write both
        // parts.
        assertTrue(folder.delete());

        LockUnlockTest.click(parts.findViewById(R.id.txt_split));
        // The split screen hands over to SaveSplitFileActivity only after writing. awaitStarted
        // idles until that launch is recorded.
        Intent result = AppRunner.awaitStarted(parts);
        assertEquals(SaveSplitFileActivity.class.getName(), result.getComponent().getClassName());
        SaveSplitFileActivity saved = Robolectric.buildActivity(SaveSplitFileActivity.class, result).setup().get();
        assertEquals(2, list(saved, R.id.recViewSplitFiles).getAdapter().getItemCount());
        // The save screen's selectedFilePath must name an existing file, and iText must read
        // exactly one page from it.
        File first = new File(saved.selectedFilePath);
        assertTrue(first.exists());
        PdfReader reader = new PdfReader(first.getPath());
        assertEquals(1, reader.getNumberOfPages());
        reader.close();
    }

    /**
     * This path reaches the split from a document row's options sheet, with no purchase stored. On
     * a 4-page file, select all sets the count to 4 and a second tap clears it to 0. While all
     * pages are chosen, ViewerState.recentFiles is also expected to hold 4 entries.
     */
    @Test
    public void selectAllChoosesEveryPage() throws Exception {
        TestFiles.writePdf(AppRunner.documents(), "report.pdf", 4);
        MainActivity main = AppRunner.startMain();
        LockUnlockTest.click(LockUnlockTest.firstRow(main, R.id.recViewDocuments).findViewById(R.id.folder_wise_options_rel));
        LockUnlockTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.lin_Split_Pdf));
        SelectPagesActivity pages = pages(shadowOf(main).getNextStartedActivity());
        LockUnlockTest.click(pages.findViewById(R.id.cb_select_all));
        assertEquals("4", ((TextView) pages.findViewById(R.id.txt_count)).getText().toString());
        assertEquals(4, ViewerState.recentFiles.size());
        LockUnlockTest.click(pages.findViewById(R.id.cb_select_all));
        assertEquals("0", ((TextView) pages.findViewById(R.id.txt_count)).getText().toString());
    }

    /**
     * A password is set on the 2-page file through the sheet, so choosing Split first asks for it.
     * Entering "secret" starts the pages screen on a path whose parent is temppdf in the app's
     * cache directory.
     */
    @Test
    public void aProtectedFileIsSplitFromAPrivateCopyThatGoesAfterwards() throws Exception {
        TestFiles.writePdf(AppRunner.documents(), "report.pdf", 2);
        MainActivity main = AppRunner.startMain();
        LockUnlockTest.setPasswordFromSheet(main, "secret");
        LockUnlockTest.click(LockUnlockTest.firstRow(main, R.id.recViewDocuments).findViewById(R.id.folder_wise_options_rel));
        LockUnlockTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.lin_Split_Pdf));
        Dialog password = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) password.findViewById(R.id.edt_Remove_Password)).setText("secret");
        LockUnlockTest.click(password.findViewById(R.id.rel_Yes_remove));
        Intent intent = shadowOf(main).getNextStartedActivity();
        File copy = new File(intent.getStringExtra("path"));
        assertEquals(new File(main.getCacheDir(), "temppdf"), copy.getParentFile());

        // The controller is kept so the activity can be driven through pause, stop and destroy.
        // The cached copy must still load both pages and must be gone once destroy has run.
        org.robolectric.android.controller.ActivityController<SelectPagesActivity> controller =
                Robolectric.buildActivity(SelectPagesActivity.class, intent).setup();
        SelectPagesActivity pages = controller.get();
        AppRunner.await(() -> pages.findViewById(R.id.fab_split).getVisibility() == View.VISIBLE);
        assertEquals(2, list(pages, R.id.pagesRecyclerView).getAdapter().getItemCount());
        LockUnlockTest.click(pages.findViewById(R.id.ic_back));
        assertTrue(pages.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(!copy.exists());
    }
}
