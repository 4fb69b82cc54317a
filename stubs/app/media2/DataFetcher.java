// Stand-in for Glide's ThumbnailQuery (com.bumptech.glide.load.data.mediastore), a package-private library
// interface that app.media2.MediaLoaderConfig cannot reach.
package app.media2;

import android.database.Cursor;
import android.net.Uri;

public interface DataFetcher {
    Cursor query(Uri uri);
}
