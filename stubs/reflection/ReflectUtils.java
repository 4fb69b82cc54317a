// Stand-in for kotlin-reflect's internal helpers that app.util.AppUtils calls and Kotlin code outside kotlin-reflect
// cannot name (Java can): toJavaClass of a class descriptor, and a callable's default caller.
package reflection;

import calls.Caller;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static Class<?> getJavaClass(ClassDescriptor descriptor) {
        return UtilKt.toJavaClass(descriptor);
    }

    /** The caller of the callable's $default method, or null if it has none or is not kotlin-reflect's. */
    public static Caller getDefaultCaller(Object callable) {
        KCallableImpl<?> impl = UtilKt.asKCallableImpl(callable);
        kotlin.reflect.jvm.internal.calls.Caller<?> caller = impl != null ? impl.getDefaultCaller() : null;
        return caller != null ? new Caller(caller) : null;
    }
}
