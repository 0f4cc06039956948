/*
 * Robolectric tests of the Favourites screen, which is reached from the Settings tab of
 * MainActivity. The favourites helper starts the app with report, invoice and notes and hearts the
 * named rows on the Documents tab. It then switches tabs, opens Favourites and builds
 * FavouriteActivity from the intent MainActivity started, so every test sees favourites made
 * through the real heart button. The tests check the list or its empty state, search, the options
 * sheet's open, info and share, and removing a heart.
 */
package com.cc.pdfreader.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.activities.ui.FavouriteActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.render.FavoritesStore;
import app.render.FileListHolder;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * Resets static state and the database singleton before every test, as a fresh process would.
     */
    @Before
    public void newProcess() {
        AppRunner.newProcess();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private static List<String> names(android.app.Activity activity, int id) {
        RecyclerView list = list(activity, id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.document_name_txt)).getText().toString());
        }
        return names;
    }

    /** Marks the named files with the heart on the Documents tab, then opens Settings → Favourites. */
    private static FavouriteActivity favourites(String... hearts) throws Exception {
        MainActivity main = AppRunner.startMain("report.pdf", "invoice.pdf", "notes.pdf");
        RecyclerView documents = list(main, R.id.recViewDocuments);
        for (String name : hearts) {
            // Rows are matched by the title they show; a name with no matching row is skipped
            // without an error.
            for (int i = 0; i < documents.getChildCount(); i++) {
                View row = documents.getChildAt(i);
                if (((TextView) row.findViewById(R.id.document_name_txt)).getText().toString().equals(name)) {
                    click(row.findViewById(R.id.unfav));
                }
            }
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_settings);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.card_Favourites));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent, so the activity receives whatever MainActivity put into
        // it.
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTheFavouritesOrTheEmptyState() throws Exception {
        FavouriteActivity none = favourites();
        assertEquals(View.VISIBLE, none.findViewById(R.id.lin_noFiles).getVisibility());

        // The second case in the same test needs its own reset, just as between two tests.
        AppRunner.newProcess();
        FavouriteActivity two = favourites("report", "notes");
        List<String> shown = names(two, R.id.recViewFav);
        // Sorting first means only which files appear is checked, not the order the screen uses.
        shown.sort(null);
        assertEquals(Arrays.asList("notes", "report"), shown);
    }

    @Test
    public void searchFiltersTheFavourites() throws Exception {
        FavouriteActivity activity = favourites("report", "notes");
        click(activity.findViewById(R.id.ic_s));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_rel).getVisibility());
        ((EditText) activity.findViewById(R.id.search_edt)).setText("rep");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("report"), names(activity, R.id.recViewFav));
        click(activity.findViewById(R.id.searchCross));
        assertEquals(View.GONE, activity.findViewById(R.id.search_rel).getVisibility());
    }

    @Test
    public void sheetOpensShowsDetailsAndShares() throws Exception {
        FavouriteActivity activity = favourites("report");
        click(list(activity, R.id.recViewFav).getChildAt(0).findViewById(R.id.folder_wise_options_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.open_Lin));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), viewer.getComponent().getClassName());
        // Only the end of the path is compared, because the Documents directory in front of it
        // depends on the test environment.
        assertTrue(viewer.getStringExtra("path").endsWith("report.pdf"));

        // Each option is reached through a new sheet, opened again from the row before every
        // check.
        click(list(activity, R.id.recViewFav).getChildAt(0).findViewById(R.id.folder_wise_options_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.info_Lin));
        Dialog info = ShadowDialog.getLatestDialog();
        // The info dialog shows the file's path.
        assertTrue(((TextView) info.findViewById(R.id.path_txt)).getText().toString().endsWith("report.pdf"));

        click(list(activity, R.id.recViewFav).getChildAt(0).findViewById(R.id.folder_wise_options_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_lin));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void heartRemovesAFavouriteAndBackCloses() throws Exception {
        FavouriteActivity activity = favourites("report");
        // The path is read from the shared list before the heart is removed, so the test can
        // afterwards check that FavoritesStore no longer holds it.
        String path = FileListHolder.items.stream().filter(m -> m.title.equals("report")).findFirst().get().path;
        click(list(activity, R.id.recViewFav).getChildAt(0).findViewById(R.id.unfav));
        assertFalse(FavoritesStore.getInstance().loadFavorites(activity).paths.contains(path));
        // The row leaves the favourites list at once, without reopening the screen.
        assertEquals(0, list(activity, R.id.recViewFav).getAdapter().getItemCount());
        click(activity.findViewById(R.id.ic_back));
        // ic_back finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
