/*
 * Holds static state that every subclass shares: one wake lock reference, its last acquire time
 * and a counter, which start at null and zero. A logger, a tag and a mutex are built once when the
 * class loads.
 */
package app.audio;

import android.content.BroadcastReceiver;
import android.os.PowerManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WakeLockReceiver extends BroadcastReceiver {
    public static final Logger logger;
    public static final String tag;
    public static final WakeLockMutex mutex;
    public static PowerManager.WakeLock wakeLock;
    public static long lastAcquireTime;
    public static int wakeLockCount;

    static {
        Logger log = LoggerFactory.getLogger(WakeLockReceiver.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(log, "getLogger(...)");
        logger = log;
        tag = WakeLockReceiver.class.getSimpleName();
        mutex = new WakeLockMutex(0);
    }
}
