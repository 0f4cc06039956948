/*
 * Holds an item list together with a thumbnail query, a Glide ArrayPool and a ContentResolver; the
 * constructor only stores them, and no member here reads them.
 */
package app.thumbnail;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ThumbnailRepository {
    public final List items;
    public final ThumbnailQuery thumbnailQuery;
    public final ArrayPool loader;
    public final ContentResolver resolver;

    static {
        new Analytics(0);
    }

    public ThumbnailRepository(ArrayList items, ThumbnailQuery thumbnailQuery, ArrayPool loader, ContentResolver resolver) {
        this.thumbnailQuery = thumbnailQuery;
        this.loader = loader;
        this.resolver = resolver;
        this.items = items;
    }
}
