// Stand-in for the package-private and private members of Material's SideSheetBehavior and
// BottomSheetBehavior (viewRef, viewDragHelper, setStateInternal) that the state-settling tracker
// copies in app.tasks.PlaybackNotifier (modes 0 and 1) use; both behaviours name them alike.
package sidesheet;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class SheetInternals {
    private SheetInternals() {
    }

    private static Object field(Object behavior, String name) {
        try {
            Field field = behavior.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static WeakReference viewRef(Object behavior) {
        return (WeakReference) field(behavior, "viewRef");
    }

    public static ViewDragHelper viewDragHelper(Object behavior) {
        return (ViewDragHelper) field(behavior, "viewDragHelper");
    }

    public static void setStateInternal(Object behavior, int state) {
        try {
            Method method = behavior.getClass().getDeclaredMethod("setStateInternal", int.class);
            method.setAccessible(true);
            method.invoke(behavior, state);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
