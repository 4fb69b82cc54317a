// Stand-in for OkHttp 3's RealConnection (not a dependency here) as app.tasks.DispatchRunnable (kind 4) reads it:
// enqueueNanos is its idleAtNanos and closeable its socket.
package pool;

import java.io.Closeable;

public class Task {
    public long enqueueNanos;
    public Closeable closeable;
}
