// Stand-in for androidx.concurrent's AbstractResolvableFuture.Listener, a package-private library class that the
// AtomicHelper copy in app.util.AppUtils cannot reach: a task and its executor, linked to the next one.
package futures;

import java.util.concurrent.Executor;

/**
 * The library class also holds a static TOMBSTONE listener, which this stub does not have.
 */
public final class Listener {
    public final Runnable task;
    public final Executor executor;
    public Listener next;

    public Listener(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
