/*
 * spUtilsMap caches one instance per preferences name in a ConcurrentHashMap, so threads can look
 * up and add entries concurrently. sp is public and set by whoever creates the instance.
 */
package prefs;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A SharedPreferences holder, one per preferences name (see app.common.AppUtils.getSpUtils). */
public class SpUtils {

    /** Instances by preferences name. */
    public static final Map<String, SpUtils> spUtilsMap = new ConcurrentHashMap<>();

    public SharedPreferences sp;
}
