/*
 * Maps the uris the app passes around to java.io.File. getFile works from the uri text alone, and
 * resolveFile adds a content resolver query for other content uris; the audio service uses
 * resolveFile for track titles and paths. showToast only forwards to AppUtils.
 */
package common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import app.filemgr.media.AppUtils;

import java.io.File;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Maps the uris the app hands around (plain paths, file: uris, its own FileProvider's content: uris) to files. */
public final class FileUtils {
    public static final Logger logger = LoggerFactory.getLogger("FileUtils");

    /** The app's FileProvider authority, the package name. */
    private static final String AUTHORITY = "com.welrilio.filemgr";

    private FileUtils() {
    }

    /**
     * The file of a path uri, a file: uri or a uri of the app's FileProvider (whose root "external"
     * is the external storage); null for other uris.
     */
    public static File getFile(Uri uri) {
        String scheme = uri.getScheme();
        // A uri without a scheme counts as a plain path, so the parsed string /sdcard/a.mp3 gives
        // that file.
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath() != null ? new File(uri.getPath()) : null;
        }
        List<String> segments = uri.getPathSegments();
        // A content uri of this authority with the path external/Music/a.mp3 becomes Music/a.mp3
        // under the external storage directory; the size check rejects a path that is only
        // external.
        if ("content".equals(scheme) && AUTHORITY.equals(uri.getAuthority()) && segments.size() > 1
                && "external".equals(segments.get(0))) {
            File file = Environment.getExternalStorageDirectory();
            // getPathSegments returns decoded segments, so each one is a literal file name.
            for (String segment : segments.subList(1, segments.size())) {
                file = new File(file, segment);
            }
            return file;
        }
        return null;
    }

    /** Shows message in a short toast. */
    public static void showToast(Context context, String message) {
        AppUtils.showToast(context, message);
    }

    /** As getFile, and for other content: uris the media store's _data column; null if unknown. */
    public static File resolveFile(Context context, Uri uri) {
        File file = getFile(uri);
        // Only content uris that getFile could not map go on to the query; everything else returns
        // getFile's answer, null included.
        if (file != null || !"content".equals(uri.getScheme())) {
            return file;
        }
        // try-with-resources closes the cursor, and it accepts a null cursor without closing
        // anything.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            // A provider without a _data column gives index -1, and the method returns null; any
            // exception from the query is logged and also gives null.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex("_data") >= 0) {
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                return path != null ? new File(path) : null;
            }
        } catch (Exception e) {
            logger.warn("no file for " + uri, e);
        }
        return null;
    }
}
