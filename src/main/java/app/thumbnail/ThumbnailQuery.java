/*
 * Contract for looking up a media thumbnail cursor from a content Uri.
 */
package app.thumbnail;

import android.database.Cursor;
import android.net.Uri;

public interface ThumbnailQuery {
    Cursor query(Uri uri);
}
