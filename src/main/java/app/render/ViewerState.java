/*
 * Process-wide viewer state held in static fields that several screens read and write directly.
 * The scalar fields are mutable, while the collection fields keep one object each for the life of
 * the process, so all code that uses them sees the same contents. The setters and getter only read
 * or assign the matching field.
 */
package app.render;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.model.PdfFileModel;

public abstract class ViewerState {
    public static int index = 0;

    public static int offset = 0;

    public static int count = 0;

    /**
     * Final only fixes the list object; its contents can still be changed from anywhere.
     */
    public static final ArrayList history = new ArrayList<>();

    public static final ArrayList queue = new ArrayList<>();

    public static boolean isBusy = false;

    public static boolean isLoading = false;

    public static boolean isReady = false;

    public static PdfFileModel current = null;

    public static PdfFileModel selected = null;

    public static PdfFileModel pending = null;

    public static PdfFileModel last = null;

    public static boolean paused = false;

    public static boolean isDirty = false;

    public static int retries = 0;

    public static final LinkedHashSet recentFiles = new LinkedHashSet();

    public static final ArrayList bookmarks = new ArrayList();

    public static final ArrayList searchResults = new ArrayList();

    public static final ArrayList tasks = new ArrayList();

    public static final ArrayList logs = new ArrayList();

    public static String lastPath = "";

    public static final ArrayList callbacks = new ArrayList();

    public static final ArrayList listeners = new ArrayList();

    // The same lists under the names other screens use: the merge picker's chosen ids (queue) and
    // the pages saved as images (callbacks).
    public static final ArrayList selectedIds = queue;
    /**
     * All three aliases share the object of the field they name, so clearing or adding through any
     * name changes it for every name.
     */
    public static final ArrayList unlockedFileIds = queue;
    public static final ArrayList downloadedPages = callbacks;

    public static void setLastPath(String path) {
        // Assigns without a null check, so the empty default can be replaced by null.
        lastPath = path;
    }

    public static void setIsBusy(boolean busy) {
        isBusy = busy;
    }

    public static boolean getReady() {
        return isReady;
    }

    public static void setDirty(boolean dirty) {
        isDirty = dirty;
    }
}
