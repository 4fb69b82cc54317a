// Stand-in for androidx.activity.FullyDrawnReporter's report runnable (reportRunnable$lambda$2, private to the
// library), which app.tasks.DispatchRunnable (kind 9) calls with the reporter.
package activity;

public interface FullyDrawnReporter {
    void report();

    static void runReport(FullyDrawnReporter reporter) {
        reporter.report();
    }
}
