// Stand-in for OkHttp 3's ConnectionPool (not a dependency here; its members are private anyway), whose cleanup
// runnable app.tasks.DispatchRunnable (kind 4) copies.
package pool;

import java.util.ArrayDeque;

public abstract class ConnectionPool {
    public final ArrayDeque<RealConnection> connections = new ArrayDeque<>();
    public long keepAliveDurationNs;
    public int maxIdleConnections;
    public boolean cleanupRunning;

    public abstract long pruneAndGetAllocationCount(RealConnection connection, long now);
}
