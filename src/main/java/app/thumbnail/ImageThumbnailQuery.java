/*
 * Finds the thumbnail file path for an image Uri by querying MediaStore's image thumbnail table
 * for rows of kind 1 whose image_id is the Uri's last segment; for example, a Uri ending in
 * /media/42 queries image_id "42".
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImageThumbnailQuery implements ThumbnailQuery {
    public static final String[] PROJECTION = new String[]{"_data"};
    public final ContentResolver resolver;

    public ImageThumbnailQuery(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Cursor query(Uri uri) {
        String[] selectionArgs = new String[]{uri.getLastPathSegment()};
        return this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND image_id = ?", selectionArgs, null);
    }
}
