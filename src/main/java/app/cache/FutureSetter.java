/*
 * Holds one process-wide LruCache of page bitmaps, reached through getInstance. sizeOf is not
 * overridden, so the limit counts entries and a 21st put evicts the least recently used.
 */
package app.cache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/** The rendered page images of the page-by-page view, by "path_page", at most 20 kept. */
public final class FutureSetter {
    private static final FutureSetter INSTANCE = new FutureSetter();

    public final LruCache<String, Bitmap> bitmapCache = new LruCache<>(20);

    private FutureSetter() {
    }

    public static FutureSetter getInstance() {
        return INSTANCE;
    }
}
