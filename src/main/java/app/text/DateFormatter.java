/*
 * Appends the time to the given label as yyyy-MM-dd HH:mm, in the default locale and time zone; a
 * new formatter is built on every call.
 */
package app.text;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a time in milliseconds for display after a label. */
public final class DateFormatter {

    public static String format(String prefix, long millis) {
        return prefix + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
