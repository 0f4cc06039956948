/*
 * Performs a launcher-style run: it resolves the manifest's LAUNCHER activity, builds it, then
 * keeps building each activity from the intent the previous one started. It stops when nothing
 * more starts or after ten screens. The permission screen is the only one answered by hand, by
 * granting access through ShadowStorageAccess and delivering RESULT_OK for the settings request it
 * made. Results go to standard output and, when native graphics are available, to a PNG of the
 * last screen.
 */
package com.cc.pdfreader.pdfviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import host.ShadowStorageAccess;

/**
 * Starts the app under Robolectric as Android's launcher would, doing only the host's part: it
 * places the PDFs of -Dpdfs=FOLDER in the device's Documents folder, launches the LAUNCHER
 * activity, answers the storage-permission screen as a user would (grant), follows the screens the
 * app opens until the main screen shows, prints the texts of its visible views and writes
 * target/start.png. Run it with build/start.sh; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An absent or empty pdfs property skips copying. listFiles returns null for a missing or
        // unreadable folder, which is treated as no files.
        String folder = System.getProperty("pdfs", "");
        if (!folder.isEmpty()) {
            File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            documents.mkdirs();
            // Names ending in .pdf in any letter case are copied, and a copy already in Documents
            // is replaced.
            File[] pdfs = new File(folder).listFiles((dir, name) -> name.toLowerCase().endsWith(".pdf"));
            for (File pdf : pdfs == null ? new File[0] : pdfs) {
                Files.copy(pdf.toPath(), new File(documents, pdf.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("placed " + pdf.getName() + " in " + documents);
            }
        }

        // The query is limited to the app's own package, and the first match becomes the explicit
        // component of the launch intent.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            throw new AssertionError("no LAUNCHER activity in the manifest");
        }
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);

        // Ten hops at most keep a screen that keeps starting others from looping without end. A
        // null from awaitStarted ends the walk early.
        Activity current = start(launch);
        for (int step = 0; step < 10; step++) {
            System.out.println("screen: " + current.getClass().getSimpleName());
            // The permission screen waits for a user, so it is answered before the loop waits for
            // its next launch.
            if (current.getClass().getSimpleName().equals("PermissionActivity")) {
                answerPermission(current);
            }
            Intent next = awaitStarted(current);
            if (next == null) {
                break;
            }
            current = start(next);
        }
        System.out.println("shown: " + current.getClass().getSimpleName());
        printTexts(current.getWindow().getDecorView(), "");
        screenshot(current);
    }

    /**
     * The intent must name an explicit component, or getComponent is null. setup runs create,
     * start and resume, and the idle lets the first posted work run.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The user taps the grant button and switches all-files access on in the settings page. */
    private static void answerPermission(Activity activity) {
        View grant = activity.findViewById(R.id.allow_permission);
        grant.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The grant button must have started an activity for a result. That recorded request is
        // the one the result is later delivered against.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked == null) {
            throw new AssertionError("the permission screen's grant button opened nothing");
        }
        System.out.println("settings page: " + asked.intent.getAction() + " -> granted");
        // The settings page was recorded as started too; it is the host's, not a screen of the app.
        shadowOf(activity).getNextStartedActivity();
        // Access is granted before the result arrives, so any check the app makes while handling
        // RESULT_OK already sees it.
        ShadowStorageAccess.setGranted(true);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that [activity] starts, idling the main looper while the app works. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Up to 500 rounds of idle plus a 10 ms sleep, about five seconds in all. After round 100,
        // about one second, an activity that is not finishing counts as settled and null is
        // returned. A finishing one, such as a splash handing off, gets the full time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (!activity.isFinishing() && i > 100) {
                return null;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /**
     * Walks the view tree depth-first and skips every subtree that is not VISIBLE. It prints only
     * TextViews with non-empty text, which includes Buttons because they extend TextView, indented
     * two spaces per level.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        // Only the NATIVE graphics mode is treated as able to draw. Any other mode prints a note
        // and writes no file.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("no screenshot: this machine lacks Robolectric's native graphics runtime");
            return;
        }
        View root = activity.getWindow().getDecorView();
        // Math.max keeps createBitmap from receiving a zero size when the decor view has no
        // layout; in that case a 1 by 1 image is written.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/start.png");
        // PNG is lossless, so the quality argument has no effect. The relative path resolves
        // against the working directory, and try-with-resources closes the stream even if compress
        // throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
