package com.cc.pdfreader.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.model.PdfFileModel;
import host.ShadowStorageAccess;
import app.render.FileListHolder;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void clear() {
        FileListHolder.items.clear();
        ShadowStorageAccess.setGranted(false);
    }

    /** Waits, idling the main looper, until the activity has started another one. */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no activity was started");
    }

    @Test
    public void launcherScansDocumentsAndOpensMainScreen() throws Exception {
        File pdf = TestFiles.writePdf(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "report.pdf");
        ShadowStorageAccess.setGranted(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, FileListHolder.items.size());
        PdfFileModel model = FileListHolder.items.get(0);
        assertEquals(pdf.getPath(), model.path);
        assertEquals("report", model.title);
        assertFalse(model.isFavourite);
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void refusedStorageAccessKeepsThePermissionScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitStarted(splash);
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        Intent settings = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        permission.settingsLauncher.launch(settings);
        Intent asked = shadowOf(permission).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", asked.getAction());
        shadowOf(permission).receiveResult(asked, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        assertFalse(permission.isFinishing());
    }
}
