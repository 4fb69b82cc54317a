// Stand-in for Material's com.google.android.material.timepicker.RadialViewGroup, a package-private library class
// that app.tasks.DispatchRunnable (kind 7, its updateLayoutParametersRunnable) cannot reach.
package timepicker;

public interface RadialViewGroup {
    void updateLayoutParams();
}
