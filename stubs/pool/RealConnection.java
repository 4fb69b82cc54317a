// Stand-in for OkHttp 3's RealConnection (not a dependency here) as app.tasks.DispatchRunnable (kind 4) reads it:
// the time it became idle and its socket.
package pool;

import java.io.Closeable;

public class RealConnection {
    public long idleAtNanos;
    public Closeable socket;
}
