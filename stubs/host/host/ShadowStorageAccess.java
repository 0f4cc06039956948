/*
 * Answers isExternalStorageManager from a static flag, false until setGranted is called, instead
 * of the app's actual permission state.
 */
package host;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Stand-in for the device's all-files-access setting (host side, not app code): Robolectric has no
 * storage volumes behind Environment.isExternalStorageManager(), so this shadow answers from a flag
 * that the host sets when the user grants access on the settings page; the rest is Robolectric's
 * own ShadowEnvironment. Registered for every run in
 * robolectric.properties.
 */
@Implements(Environment.class)
public class ShadowStorageAccess extends ShadowEnvironment {
    private static boolean granted;

    /** The user's answer on the all-files-access settings page. */
    public static void setGranted(boolean value) {
        granted = value;
    }

    @Implementation
    protected static boolean isExternalStorageManager() {
        return granted;
    }
}
