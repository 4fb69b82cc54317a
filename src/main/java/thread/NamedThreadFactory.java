/*
 * Makes Glide worker threads: each runnable is wrapped in a TaskRunnable holding this factory and
 * runs on a new WorkerThread named from the prefix and a running count.
 */
package thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import tasks.TaskRunnable;
import worker.WorkerThread;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadCreator delegate;
    public final String prefix;
    public final GlideExecutor.UncaughtThrowableStrategy uncaughtHandler;
    public final boolean preventNetworkOperations;
    public final AtomicInteger threadCount = new AtomicInteger();

    public NamedThreadFactory(ThreadCreator delegate, String prefix, boolean preventNetworkOperations) {
        this.delegate = delegate;
        this.prefix = prefix;
        this.uncaughtHandler = GlideExecutor.UncaughtThrowableStrategy.DEFAULT;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        TaskRunnable task = new TaskRunnable(7, this, runnable);
        // This throws NullPointerException if delegate is null; the thread itself is not obtained
        // from delegate.
        this.delegate.getClass();
        Thread result = new WorkerThread(task);
        // The atomic counter gives concurrent calls distinct numbers: with prefix "source" the
        // threads are named glide-source-thread-0, then glide-source-thread-1.
        result.setName("glide-" + this.prefix + "-thread-" + this.threadCount.getAndIncrement());
        return result;
    }
}
