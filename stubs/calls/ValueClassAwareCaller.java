// Stand-in for kotlin-reflect's kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller, a class internal to
// kotlin-reflect that Kotlin code outside it cannot name: it wraps the library's own around the given caller.
package calls;

import java.lang.reflect.Member;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class ValueClassAwareCaller extends Caller {
    public ValueClassAwareCaller(Caller caller, CallableMemberDescriptor descriptor, boolean isDefault) {
        super(new kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller<Member>(descriptor, caller.caller, isDefault));
    }
}
