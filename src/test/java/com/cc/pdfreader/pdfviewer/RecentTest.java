/*
 * Checks the Recent tab: files opened from the Documents tab appear there newest first, can be
 * filtered by search, and can be inspected, shared or removed through the sheet. openedThenRecent
 * builds that state for each UI test: it opens files, waits until DocumentsTest.recentPaths holds
 * them, and then switches tabs. The last test bypasses the UI and runs the DAO tasks directly
 * against AppDatabase on a worker thread, reading rows back by path.
 */
package com.cc.pdfreader.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.database.AppDatabase;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.document.dao.DocModelDeleteTask;
import app.document.dao.DocModelQueryTask;
import app.document.dao.DocModelDao;
import app.document.dao.DocModelWriteTask;
import app.model.PdfFileModel;
import androidx.room.RoomSQLiteQuery;

@RunWith(RobolectricTestRunner.class)
public class RecentTest {
    @org.junit.Before
    public void newProcess() {
        AppRunner.newProcess();
    }


    /**
     * Same as LockUnlockTest.click: the main looper is drained so that work posted by the click
     * has run.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the Recent list out in a 1080 by 2000 box so that its rows exist as children.
     */
    private static RecyclerView recent(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recViewRecent);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /**
     * Only VISIBLE rows are counted, so a row the adapter hides is left out; names come in
     * on-screen order from the top.
     */
    private static List<String> names(MainActivity main) {
        RecyclerView list = recent(main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) {
                names.add(((TextView) list.getChildAt(i).findViewById(R.id.document_name_txt)).getText().toString());
            }
        }
        return names;
    }

    /** Opens each named file from the Documents tab, then shows the Recent tab. */
    private static MainActivity openedThenRecent(String... opened) throws Exception {
        // Always seeds the same three files, so opened names must be among report, invoice and
        // notes.
        MainActivity main = AppRunner.startMain("report.pdf", "invoice.pdf", "notes.pdf");
        RecyclerView documents = main.findViewById(R.id.recViewDocuments);
        documents.measure(0, 0);
        documents.layout(0, 0, 1080, 2000);
        // Each name is matched against every laid-out row and clicked on a match, in the order
        // given, so the last name becomes the newest open.
        for (String name : opened) {
            for (int i = 0; i < documents.getChildCount(); i++) {
                View row = documents.getChildAt(i);
                if (((TextView) row.findViewById(R.id.document_name_txt)).getText().toString().equals(name)) {
                    click(row);
                }
            }
        }
        // The first wait ensures every open was recorded before the tab changes; the second lets
        // the Recent adapter reach the same count.
        AppRunner.await(() -> DocumentsTest.recentPaths().size() == opened.length);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_recent);
        shadowOf(Looper.getMainLooper()).idle();
        AppRunner.await(() -> recent(main).getAdapter() != null && recent(main).getAdapter().getItemCount() == opened.length);
        return main;
    }

    @Test
    public void recentTabListsOpenedFilesNewestFirst() throws Exception {
        MainActivity main = openedThenRecent("report", "notes");
        // Opened report and then notes; newest first puts notes above report.
        assertEquals(Arrays.asList("notes", "report"), names(main));
    }

    @Test
    public void searchFiltersTheRecentFiles() throws Exception {
        MainActivity main = openedThenRecent("report", "notes");
        // The search icon shows the search bar, typing rep keeps only report, and the cross hides
        // the bar with GONE.
        click(main.findViewById(R.id.ic_s));
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_rel).getVisibility());
        ((EditText) main.findViewById(R.id.search_edt)).setText("rep");
        // Idles after typing so the filter posted by the text change is applied before the names
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("report"), names(main));
        click(main.findViewById(R.id.searchCross));
        assertEquals(View.GONE, main.findViewById(R.id.search_rel).getVisibility());
    }

    @Test
    public void sheetRemovesAFileFromRecent() throws Exception {
        MainActivity main = openedThenRecent("report");
        // Removal needs a second, confirming dialog; afterwards the stored recent paths and the
        // list are both empty and the no-files view is shown.
        click(recent(main).getChildAt(0).findViewById(R.id.folder_wise_options_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.remove_Lin_recent));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesRecent));
        AppRunner.await(() -> DocumentsTest.recentPaths().isEmpty());
        AppRunner.await(() -> recent(main).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_noFiles).getVisibility());
    }

    @Test
    public void sheetShowsDetailsAndShares() throws Exception {
        MainActivity main = openedThenRecent("report");
        click(recent(main).getChildAt(0).findViewById(R.id.folder_wise_options_rel));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The info dialog shows the file name with its extension and a path ending in it; ok
        // closes it before the sheet is opened again for sharing.
        click(sheet.findViewById(R.id.info_Lin_recent));
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("report.pdf", ((TextView) info.findViewById(R.id.name_txt)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.path_txt)).getText().toString().endsWith("report.pdf"));
        click(info.findViewById(R.id.ok));

        click(recent(main).getChildAt(0).findViewById(R.id.folder_wise_options_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_lin_recent));
        // Share goes through a chooser whose inner ACTION_SEND intent carries a content URI under
        // the app's provider authority.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.cc.pdfreader.pdfviewer.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void daoInsertsUpdatesFindsAndDeletes() throws Exception {
        // A single worker thread runs the DAO calls; get blocks until the task ends and rethrows a
        // failed assertion wrapped in ExecutionException, so a failure there fails this test.
        java.util.concurrent.ExecutorService background = java.util.concurrent.Executors.newSingleThreadExecutor();
        background.submit(() -> {
            writeFindDelete();
            return null;
        }).get();
        background.shutdown();
    }

    private static void writeFindDelete() throws Exception {
        DocModelDao dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).docModelDao();
        // The first constructor value, 7, is the same value later passed to the delete task.
        PdfFileModel model = new PdfFileModel(7, "report", "/docs/report.pdf", 100L, 2000L, true, 3, false, true);
        new DocModelWriteTask(dao, model, 0).call();
        assertEquals(model, find(dao, "/docs/report.pdf"));

        PdfFileModel renamed = new PdfFileModel(7, "summary", "/docs/summary.pdf", 100L, 2000L, false, 4, true, false);
        // Writing again with the same first value 7 and 1 as the last argument leaves nothing at
        // the old path and the new model at the new one, so this write changed the existing row
        // instead of adding a second.
        new DocModelWriteTask(dao, renamed, 1).call();
        assertNull(find(dao, "/docs/report.pdf"));
        assertEquals(renamed, find(dao, "/docs/summary.pdf"));

        // Deleting by 7 removes that row, after which the new path finds nothing.
        new DocModelDeleteTask(dao, 7).call();
        assertNull(find(dao, "/docs/summary.pdf"));
    }

    private static PdfFileModel find(DocModelDao dao, String path) {
        // One bind slot; SQLite arguments are 1-based, so the path goes into slot 1. A path with
        // no matching row yields null, which the assertNull checks rely on.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DocModel WHERE path = ?", 1);
        query.bindString(1, path);
        return (PdfFileModel) new DocModelQueryTask(dao, query, 1).call();
    }
}
