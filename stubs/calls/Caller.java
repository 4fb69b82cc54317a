// Stand-in for kotlin-reflect's kotlin.reflect.jvm.internal.calls.Caller, an interface internal to kotlin-reflect
// that Kotlin code outside it cannot name (Java can): it wraps one and passes its member and calls through.
package calls;

import java.lang.reflect.Member;

public class Caller {
    final kotlin.reflect.jvm.internal.calls.Caller<?> caller;

    public Caller(kotlin.reflect.jvm.internal.calls.Caller<?> caller) {
        this.caller = caller;
    }

    public Member getMember() {
        return caller.getMember();
    }

    public Object call(Object[] args) {
        return caller.call(args);
    }
}
