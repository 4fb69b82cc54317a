/*
 * Thread factory that hands each runnable straight to a new WorkerThread, with no wrapping or
 * naming.
 */
package thread;

import java.util.concurrent.ThreadFactory;

import worker.WorkerThread;

public final class ThreadCreator implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new WorkerThread(runnable);
    }
}
