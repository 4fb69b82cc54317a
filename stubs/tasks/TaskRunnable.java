// Stand-in for the Runnable that Glide's GlideExecutor.DefaultThreadFactory wraps each task in: an anonymous,
// package-private library class that thread.NamedThreadFactory cannot reach.
package tasks;

import android.os.StrictMode;

import thread.NamedThreadFactory;

public final class TaskRunnable implements Runnable {
    private final NamedThreadFactory factory;
    private final Runnable runnable;

    // kind is the shrinker's case number of its merged Runnable class (7 for this wrapper).
    public TaskRunnable(int kind, NamedThreadFactory factory, Runnable runnable) {
        // The kind argument is neither stored nor read, so this wrapper acts the same whatever
        // case number it gets.
        this.factory = factory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (factory.preventNetworkOperations) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
        }
        try {
            runnable.run();
        } catch (Throwable t) {
            factory.uncaughtHandler.handle(t);
        }
    }
}
