// Stand-in for the Thread that Glide's GlideExecutor.DefaultPriorityThreadFactory creates: an anonymous,
// package-private library class that the thread package cannot reach.
package worker;

import android.os.Process;

public class WorkerThread extends Thread {
    public WorkerThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        super.run();
    }
}
