// Stand-in for OkHttp 3's ConnectionPool (not a dependency here; its members are private anyway), whose cleanup
// runnable app.tasks.DispatchRunnable (kind 4) copies: queue is its connections, idleTime its
// pruneAndGetAllocationCount, idleTimeoutNanos its keepAliveDurationNs, maxIdleTasks its maxIdleConnections and
// running its cleanupRunning.
package pool;

import java.util.ArrayDeque;

public abstract class TaskRunner {
    public final ArrayDeque<Task> queue = new ArrayDeque<>();
    public long idleTimeoutNanos;
    public int maxIdleTasks;
    public boolean running;

    public abstract long idleTime(Task task, long now);
}
