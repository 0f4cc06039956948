/*
 * Checks the app's start-up path under Robolectric. The splash screen scans for PDFs and forwards
 * to the main screen, or to the permission screen when access is refused. The tests also cover the
 * main screen's bottom bar and its back handling. Each test resets the process and denies storage
 * access, so a test that wants the scan must grant access through ShadowStorageAccess before
 * building the splash screen. Scan results are read from the static FileListHolder.items, the same
 * list whose size the main screen's documents list must match.
 */
package com.cc.pdfreader.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.PermissionActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.document.DocumentFragment;
import app.document.RecentFragment;
import app.document.SettingsFragment;
import app.document.ToolsFragment;

import java.io.File;

import app.model.PdfFileModel;
import host.ShadowStorageAccess;
import app.render.FileListHolder;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Access starts refused, so only tests that grant it reach the scanning path.
     */
    @Before
    public void clear() {
        AppRunner.newProcess();
        ShadowStorageAccess.setGranted(false);
    }

    @Test
    public void launcherScansDocumentsAndOpensMainScreen() throws Exception {
        // With one PDF in public Documents and access granted, the splash must forward to
        // MainActivity and finish itself. It must also leave exactly one model holding the file's
        // path, the title "report" without the extension, and no favourite mark.
        File pdf = TestFiles.writePdf(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "report.pdf");
        ShadowStorageAccess.setGranted(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppRunner.awaitStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, FileListHolder.items.size());
        PdfFileModel model = FileListHolder.items.get(0);
        assertEquals(pdf.getPath(), model.path);
        assertEquals("report", model.title);
        assertFalse(model.isFavourite);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recViewDocuments);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** MediaStore's index: one row without a stored path, one for a PDF outside the scanned folders. */
    public static class MediaIndex extends android.content.ContentProvider {
        /**
         * The path returned in the second row. It is static, so the test sets it before
         * registering the provider, and query reads it on every call.
         */
        static String indexedPath;

        /**
         * Each row has three values placed in the caller's projection order. MatrixCursor rejects
         * a row whose length differs from the column count, so the scan's projection must have
         * exactly three columns. The first row's null path is the row the scan must skip.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[]{null, "application/pdf", 0});
            cursor.addRow(new Object[]{indexedPath, "application/pdf", 10});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only query returns data; the other operations return null or 0.
         */
        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void scanSkipsAMediaStoreRowWithoutPath() throws Exception {
        // The indexed PDF sits in the cache directory, outside the public folders, so finding it
        // shows that rows from the media provider are used. The null-path row is dropped, which
        // leaves exactly one item.
        MediaIndex.indexedPath = TestFiles.writePdf(RuntimeEnvironment.getApplication().getCacheDir(), "indexed.pdf").getPath();
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        ShadowStorageAccess.setGranted(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppRunner.awaitStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, FileListHolder.items.size());
        assertEquals(MediaIndex.indexedPath, FileListHolder.items.get(0).path);
    }

    @Test
    public void bottomBarSwitchesTabs() {
        ShadowStorageAccess.setGranted(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // Tab ids and fragment classes are paired by index. After each selection and idle,
        // main_container must hold the matching fragment.
        int[] tabs = {R.id.tab_recent, R.id.tab_tools, R.id.tab_settings, R.id.tab_documents};
        Class<?>[] shown = {RecentFragment.class, ToolsFragment.class, SettingsFragment.class, DocumentFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            bar.setSelectedItemId(tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
        }
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        // Back must show an exit dialog rather than finish. Cancel closes the dialog and keeps the
        // activity, while a second back followed by exit finishes it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());

        dialog.findViewById(R.id.cancel_exit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedStorageAccessKeepsThePermissionScreen() throws Exception {
        // Without granted access, the splash forwards to PermissionActivity. Its grant button asks
        // for the all-files-access settings page for a result, and a RESULT_CANCELED answer must
        // show the toast and leave the screen open.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppRunner.awaitStarted(splash);
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        permission.findViewById(R.id.allow_permission).performClick();
        Intent asked = shadowOf(permission).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", asked.getAction());
        shadowOf(permission).receiveResult(asked, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        assertFalse(permission.isFinishing());
    }
}
