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

    /**
     * Finds the member by reflection, walking from the runtime class up through its superclasses,
     * where the library's own code reads it directly; a name that none of them declares ends in an
     * IllegalStateException.
     */
    private static Object field(Object behavior, String name) {
        try {
            for (Class<?> type = behavior.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getName().equals(name)) {
                        field.setAccessible(true);
                        return field.get(behavior);
                    }
                }
            }
            throw new NoSuchFieldException(name);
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
            for (Class<?> type = behavior.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    // Matches on the name alone, with no check of the parameter list, whereas a
                    // direct call in the library is bound by the compiler to
                    // setStateInternal(int).
                    if (method.getName().equals("setStateInternal")) {
                        method.setAccessible(true);
                        method.invoke(behavior, state);
                        return;
                    }
                }
            }
            throw new NoSuchMethodException("setStateInternal");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
