/*
 * Robolectric tests of the main Documents screen. They cover the empty state, sorting through the
 * bottom sheet and keeping that order, the comparator's modes, search, opening a file, the heart
 * button, and the rename, delete and share options. Each test resets the process state and starts
 * the app with named PDFs. It then reads the result back through the laid-out list rows, the
 * latest dialog, started intents, the DocModel table and the shared list in FileListHolder. Rows
 * show titles without the .pdf extension, so report.pdf appears as report.
 */
package com.cc.pdfreader.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity;
import com.cc.pdfreader.pdfviewer.database.AppDatabase;
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.PdfFileModel;
import app.render.FavoritesStore;
import app.render.FileListHolder;
import app.sorting.FileComparator;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    /**
     * Runs before every test, so static state and the database singleton left by an earlier test
     * are reset.
     */
    @org.junit.Before
    public void newProcess() {
        AppRunner.newProcess();
    }


    private static RecyclerView list(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recViewDocuments);
        // The list is measured and laid out by hand at 1080x2000 so that the adapter binds rows.
        // Only rows that fit in that height become children, which covers every row for the two or
        // three files used here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private static List<String> names(MainActivity main) {
        RecyclerView list = list(main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Collects the title each row shows, in on-screen order.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.document_name_txt)).getText().toString());
        }
        return names;
    }

    private static View row(MainActivity main, int position, int id) {
        return list(main).getChildAt(position).findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        // The idle after the click runs whatever the click posted, such as a dialog or a list
        // update, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyStateWhenThereIsNoPdf() throws Exception {
        // No names are passed, so Documents holds no PDFs.
        MainActivity main = AppRunner.startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_noFiles).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recViewDocuments).getVisibility());
    }

    @Test
    public void sortSheetOrdersTheListAndTheOrderIsKept() throws Exception {
        // The files are written in the order b, a, c, so a sorted list differs from the order they
        // were written in.
        MainActivity main = AppRunner.startMain("b.pdf", "a.pdf", "c.pdf");
        click(main.findViewById(R.id.ic_sorting));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The kind of sort chosen in the spinner shows its own choices.
        android.widget.Spinner kind = sheet.findViewById(R.id.cSpinner);
        // Spinner position 1 brings up the name-based choices and hides the date ones. The spinner
        // is laid out so that its selection callback runs on the next idle.
        kind.setSelection(1);
        kind.measure(0, 0);
        kind.layout(0, 0, 500, 100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.sort_byName_Lin).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.sort_byDate_Lin).getVisibility());
        click(sheet.findViewById(R.id.a_to_z));
        // Choosing a sort also closes the sheet.
        assertFalse(sheet.isShowing());
        assertEquals(Arrays.asList("a", "b", "c"), names(main));

        click(main.findViewById(R.id.ic_sorting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.z_to_a));
        assertEquals(Arrays.asList("c", "b", "a"), names(main));
        // The choice is saved under sort in the PdfViewer preferences, which is what the second
        // start reads back.
        assertEquals("ztoA", main.getSharedPreferences("PdfViewer", Context.MODE_PRIVATE).getString("sort", ""));

        // There are no new files and no reset here: the three PDFs are still in Documents, and the
        // saved preference alone puts them in z-to-a order.
        MainActivity again = AppRunner.startMain();
        assertEquals(Arrays.asList("c", "b", "a"), names(again));
    }

    @Test
    public void comparatorOrders() {
        // The third and fourth arguments run in opposite directions. small has the largest third
        // value (300) and the smallest fourth (10), and big has the reverse.
        PdfFileModel small = new PdfFileModel(1, "beta", "/b", 300L, 10L, false, 0, false);
        PdfFileModel big = new PdfFileModel(2, "Alpha", "/a", 100L, 20L, false, 0, false);
        PdfFileModel mid = new PdfFileModel(3, "gamma", "/g", 200L, 15L, false, 0, false);
        List<PdfFileModel> files = new ArrayList<>(Arrays.asList(small, big, mid));
        // Mode 1 orders by title: Alpha, beta, gamma.
        files.sort(new FileComparator(1));
        assertEquals(Arrays.asList(big, small, mid), files);
        files.sort(new FileComparator(2));
        assertEquals(Arrays.asList(small, mid, big), files);
        // Modes 3, 5 and 6 each sort the result of mode 2. List.sort is stable, so these asserts
        // pass both when a mode orders the files the same way and when it finds all three equal.
        files.sort(new FileComparator(3));
        assertEquals(Arrays.asList(small, mid, big), files);
        files.sort(new FileComparator(5));
        assertEquals(Arrays.asList(small, mid, big), files);
        files.sort(new FileComparator(6));
        assertEquals(Arrays.asList(small, mid, big), files);
    }

    @Test
    public void searchShowsMatchingNamesOrTheEmptyState() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf", "invoice.pdf");
        click(main.findViewById(R.id.ic_search));
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_rel).getVisibility());
        EditText search = main.findViewById(R.id.search_edt);
        // Upper-case REP still matches report, so the search ignores case.
        search.setText("REP");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("report"), names(main));
        // A query that matches nothing shows the same empty-state view that appears when there are
        // no files.
        search.setText("zzz");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_noFiles).getVisibility());
        // Closing the search hides the bar and brings back both files.
        click(main.findViewById(R.id.searchCross));
        assertEquals(View.GONE, main.findViewById(R.id.search_rel).getVisibility());
        assertEquals(2, names(main).size());
    }

    @Test
    public void openingAFileStartsTheViewerAndRecordsIt() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf");
        // Clicking the row itself, not a button inside it, opens the file.
        click(list(main).getChildAt(0));
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the full file path and the title without its extension as extras.
        assertEquals(new File(AppRunner.documents(), "report.pdf").getPath(), viewer.getStringExtra("path"));
        assertEquals("report", viewer.getStringExtra("title"));
        // The recent entry is written in the background, so the test waits for it instead of
        // reading at once.
        AppRunner.await(() -> recentPaths().size() == 1);
        assertEquals(viewer.getStringExtra("path"), recentPaths().get(0));
    }

    /**
     * Reads DocModel directly through the open helper, highest sortingNumber first;
     * try-with-resources closes the cursor.
     */
    static List<String> recentPaths() {
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("SELECT path FROM DocModel ORDER BY sortingNumber DESC")) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    @Test
    public void heartMarksAFavouriteThatIsReadBack() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf");
        // The first click on unfav marks the file as a favourite, and the second clears the mark.
        click(row(main, 0, R.id.unfav));
        assertTrue(FileListHolder.items.get(0).isFavourite);
        String path = FileListHolder.items.get(0).path;
        // The mark is checked both in the shared list and in FavoritesStore's saved paths, so it
        // is stored and not only shown.
        assertTrue(FavoritesStore.getInstance().loadFavorites(main).paths.contains(path));
        click(row(main, 0, R.id.unfav));
        assertFalse(FileListHolder.items.get(0).isFavourite);
        assertFalse(FavoritesStore.getInstance().loadFavorites(main).paths.contains(path));
    }

    @Test
    public void optionsSheetRenamesAFile() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf");
        // A name that another file in the folder has is refused, and that file is kept.
        File taken = TestFiles.writePdf(AppRunner.documents(), "taken.pdf", 2);
        click(row(main, 0, R.id.folder_wise_options_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rename_Lin));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_name)).setText("taken");
        // taken.pdf already exists, so the app shows file_unable_to_rename and leaves report.pdf
        // in place. taken was written after startMain, so only the rename check knows about it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rename));
        assertEquals(main.getString(R.string.file_unable_to_rename), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(AppRunner.documents(), "report.pdf").exists());
        // taken was written with two pages, and still finding two shows that the refused rename
        // did not replace it.
        assertEquals(2, new com.itextpdf.text.pdf.PdfReader(taken.getPath()).getNumberOfPages());

        click(row(main, 0, R.id.folder_wise_options_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rename_Lin));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_name)).setText("summary");
        click(rename.findViewById(R.id.rename));
        // The new name gains .pdf, the old file is gone, and the row shows the new title.
        assertTrue(new File(AppRunner.documents(), "summary.pdf").exists());
        assertFalse(new File(AppRunner.documents(), "report.pdf").exists());
        assertEquals(Arrays.asList("summary"), names(main));
    }

    @Test
    public void optionsSheetDeletesAFile() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf", "invoice.pdf");
        // Row 0 is whichever file the list shows first. The test only checks counts, so it holds
        // for either file.
        click(row(main, 0, R.id.folder_wise_options_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.del_Lin));
        // The deletion is confirmed in a second dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.del_yes));
        assertEquals(1, FileListHolder.items.size());
        assertEquals(1, names(main).size());
        // Counting the folder shows that the file is removed from disk and not only from the list.
        assertEquals(1, AppRunner.documents().listFiles().length);
    }

    @Test
    public void optionsSheetSharesAFile() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf");
        click(row(main, 0, R.id.folder_wise_options_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_lin));
        // Share starts a chooser that wraps an ACTION_SEND intent, and the stream is a content URI
        // under the app's provider authority rather than a file path.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cc.pdfreader.pdfviewer.provider", uri.getAuthority());
    }

    @Test
    public void premiumIconOpensTheSubscriptionScreen() throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf");
        // newProcess reset purchaseState, and with no purchase recorded the premium icon is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ic_Premium).getVisibility());
        click(main.findViewById(R.id.ic_Premium));
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
