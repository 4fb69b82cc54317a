// Stand-in for Material's ClearTextEndIconDelegate, a package-private library class that app.tasks.DispatchRunnable
// (kind 1, its tearDown runnable) cannot reach; setVisible is its private animateIcon.
package listeners;

public interface ToggleListener {
    void setVisible(boolean visible);
}
