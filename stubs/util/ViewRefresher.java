// Stand-in for the library class, not identified here, whose posted runnable app.tasks.DispatchRunnable (kind 11)
// copies: it calls the class's refresh.
package util;

public interface ViewRefresher {
    void refresh();
}
