// Stand-in for androidx.activity's ComponentActivity report-fully-drawn executor, a non-public library class that
// app.tasks.DispatchRunnable (kind 8, its execute runnable) cannot reach: task is the runnable it runs once.
package activity;

public abstract class PendingTask {
    public Runnable task;
}
