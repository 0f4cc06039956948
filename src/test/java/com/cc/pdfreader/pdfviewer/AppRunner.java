/*
 * Test helpers that drive the app under Robolectric the way a user would. startMain writes PDFs
 * into the shared Documents folder, grants storage access, runs SplashActivity and builds
 * MainActivity from the intent it started. awaitStarted and await poll the main looper with short
 * sleeps so background work can finish, and give up after about 30 seconds. newProcess has to run
 * before each test, because the static lists, flags, a LiveData and the database singleton
 * otherwise carry state from one test into the next.
 */
package com.cc.pdfreader.pdfviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.SplashActivity;

import org.robolectric.Robolectric;

import java.io.File;

import app.render.FileListHolder;
import app.render.ViewerState;
import com.cc.pdfreader.pdfviewer.database.AppDatabase;
import host.ShadowStorageAccess;

/** Starts the app as the launcher does, with the given PDFs in Documents, up to the main screen. */
public final class AppRunner {
    private AppRunner() {
    }

    public static File documents() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    }

    /** Idles the main looper until [activity] has started another activity. */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        // 3000 rounds with a 10 ms sleep bound the wait at about 30 seconds plus idling time.
        for (int i = 0; i < 3000; i++) {
            // Idling runs whatever has been posted to the main looper, so an activity start posted
            // from a background callback is picked up on a later round.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no activity was started");
    }

    /** Idles the main looper, giving background work (Room, renderers) time, until [done] holds. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle delivers work posted by the final background step before the condition is
        // checked again.
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** The app's process-wide state starts afresh for each test, as for a new process. */
    public static void newProcess() {
        FileListHolder.items.clear();
        // LiveData has no public way back to its never-set state, so purchaseState is reset
        // through reflection.
        unset(app.subscription.AppContext.purchaseState);
        for (java.util.Collection<?> shared : java.util.Arrays.asList(ViewerState.history, ViewerState.queue, ViewerState.recentFiles,
                ViewerState.bookmarks, ViewerState.searchResults, ViewerState.tasks, ViewerState.logs, ViewerState.callbacks,
                ViewerState.listeners)) {
            shared.clear();
        }
        ViewerState.isBusy = false;
        ViewerState.isLoading = false;
        ViewerState.isReady = false;
        ViewerState.isDirty = false;
        ViewerState.paused = false;
        // Closing before clearing the field releases the connection that the earlier test held.
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.close();
            AppDatabase.INSTANCE = null;
        }
    }

    /** A LiveData of the app's process-wide state back to "never set". */
    private static void unset(androidx.lifecycle.LiveData<?> data) {
        try {
            java.lang.reflect.Field value = androidx.lifecycle.LiveData.class.getDeclaredField("mData");
            java.lang.reflect.Field notSet = androidx.lifecycle.LiveData.class.getDeclaredField("NOT_SET");
            java.lang.reflect.Field version = androidx.lifecycle.LiveData.class.getDeclaredField("mVersion");
            value.setAccessible(true);
            notSet.setAccessible(true);
            version.setAccessible(true);
            // mData set to the NOT_SET sentinel and mVersion set to -1 match a LiveData that never
            // had a value, so a new observer is not given an earlier test's value.
            value.set(data, notSet.get(null));
            version.setInt(data, -1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static MainActivity startMain(String... pdfs) throws Exception {
        // Clearing here as well means a second startMain in the same test starts from an empty
        // list.
        FileListHolder.items.clear();
        for (String name : pdfs) {
            TestFiles.writePdf(documents(), name);
        }
        // Access is granted before SplashActivity is built, so its first run already sees it.
        ShadowStorageAccess.setGranted(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = awaitStarted(splash);
        // MainActivity is built from the intent the splash screen actually started, which keeps
        // any extras it carried.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
