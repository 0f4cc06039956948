/*
 * Writes each event as an info line to the Android log; the context or activity passed in is never
 * read.
 */
package app.thumbnail;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * The app's own event log: each event the screens report goes to the Android log under the tag
 * "Analytics". No analytics service is joined.
 */
public final class Analytics {
    public static final String TAG = "Analytics";

    private Analytics() {
    }

    /** The merged form of the optimised build, created with its kind by ThumbnailRepository's static block. */
    Analytics(int kind) {
    }

    public static void logEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    /**
     * Forwards to logEvent, with the activity as the context.
     */
    public static void track(Activity activity, String event) {
        logEvent(activity, event);
    }
}
