// Stand-in for kotlin-reflect's JvmBuiltInsCustomizer as the DFS neighbours of its getJdkMethodStatus (copied in
// app.audio.DelegateHolder.getNeighbors) read it: getJavaAnalogue is private in the library class.
package reflection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface JvmBuiltInsCustomizer {
    ClassDescriptor getJavaAnalogue(ClassDescriptor descriptor);
}
