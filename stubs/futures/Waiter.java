// Stand-in for androidx.concurrent's AbstractResolvableFuture.Waiter, a package-private library class that the
// AtomicHelper copy in app.util.AppUtils cannot reach: a thread waiting on the future, linked to the next one.
package futures;

public final class Waiter {
    /**
     * Unlike the library's Waiter, whose no-argument constructor stores the creating thread, a
     * Waiter made here starts with a null thread.
     */
    public volatile Thread thread;
    public volatile Waiter next;
}
