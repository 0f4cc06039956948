package app.thumbnail;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.List;

import app.loader.ThumbnailHelper;

public final class ThumbnailRepository {
    public final List items;
    public final ThumbnailQuery thumbnailQuery;
    public final ThumbnailHelper loader;
    public final ContentResolver resolver;

    static {
        // The instance is discarded, so only its constructor's effect matters. It runs once, when
        // this class first loads.
        new Analytics(0);
    }

    public ThumbnailRepository(ArrayList items, ThumbnailQuery thumbnailQuery, ThumbnailHelper loader, ContentResolver resolver) {
        this.thumbnailQuery = thumbnailQuery;
        this.loader = loader;
        this.resolver = resolver;
        // The list is kept by reference, so later changes by the caller show here.
        this.items = items;
    }
}
