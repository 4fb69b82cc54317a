/*
 * Stateless helpers exposed to Java as statics: drawable loading through AppCompat, track-length
 * formatting, album-art uris and decoding, and rasterizing drawables. albumArtUri and loadAlbumArt
 * pair up: the first appends an album id to the album-art content uri, and the second opens and
 * decodes it, turning any failure into null.
 */
package parcel

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.appcompat.content.res.AppCompatResources
import java.util.Locale

/** Drawable, bitmap and duration helpers of the media lists. */
object DrawableUtils {
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    /** A duration in milliseconds as "m:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun formatDuration(durationMs: Long): String {
        // Integer division truncates, so 59,999 ms shows as "0:59". For example, 3,725,000 ms
        // gives 3725 s, so h 1, m 62 % 60 = 2 and s 5, which prints "1:02:05".
        val seconds = durationMs / 1000
        val h = seconds / 3600
        val m = seconds / 60 % 60
        val s = seconds % 60
        // Locale.ROOT keeps ASCII digits whatever the device locale is.
        return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.ROOT, "%d:%02d", m, s)
    }

    @JvmStatic
    fun albumArtUri(albumId: Long): Uri =
        ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId)

    /** The album art behind uri, or null when the provider has none. */
    @JvmStatic
    fun loadAlbumArt(context: Context, uri: Uri): Bitmap? = try {
        // use closes the stream. A null stream or undecodable data also yields null.
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

    /** The drawable drawn at its own size, or null when it has none. */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        // A BitmapDrawable's own bitmap is returned as is, so the caller shares it with the
        // drawable.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // setBounds changes the drawable's bounds for its later draws as well.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
