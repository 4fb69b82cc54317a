// Stand-in for OkHttp's okhttp3.internal.Util (not a dependency here), for the closeQuietly that
// app.tasks.DispatchRunnable (kind 4) calls.
package common;

import java.io.Closeable;

public final class Util {
    private Util() {
    }

    /** Closes closeable, ignoring any checked exception; a RuntimeException still propagates. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
