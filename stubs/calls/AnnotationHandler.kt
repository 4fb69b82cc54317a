/*
 * Backs an annotation proxy as its InvocationHandler; in equals, array-valued members compare by
 * content, not identity, and with a null values map every member lookup other than the four
 * handled names throws.
 */
package calls

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

/**
 * The proxy handler that kotlin-reflect's createAnnotationInstance builds as a synthetic lambda:
 * annotationType, toString and hashCode from the lazies, equals against the members, and the
 * values by member name.
 */
class AnnotationHandler(
    private val annotationClass: Class<*>,
    private val values: Map<*, *>?,
    private val toString: Lazy<String>,
    private val hashCode: Lazy<Int>,
    private val methods: List<*>,
) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? =
        when (val name = method.name) {
            "annotationType" -> annotationClass
            "toString" -> toString.value
            "hashCode" -> hashCode.value
            else -> when {
                name == "equals" && args?.size == 1 -> annotationEquals(args.single())
                values != null && values.containsKey(name) -> values[name]
                else -> throw KotlinReflectionInternalError("Method is not supported: $method (args: ${args.orEmpty().toList()})")
            }
        }

    private fun annotationEquals(other: Any?): Boolean =
        (other as? Annotation)?.annotationClass?.java == annotationClass &&
            methods.all { m ->
                m as Method
                val ours = values?.get(m.name)
                val theirs = m(other)
                when (ours) {
                    is BooleanArray -> ours contentEquals theirs as BooleanArray
                    is CharArray -> ours contentEquals theirs as CharArray
                    is ByteArray -> ours contentEquals theirs as ByteArray
                    is ShortArray -> ours contentEquals theirs as ShortArray
                    is IntArray -> ours contentEquals theirs as IntArray
                    is FloatArray -> ours contentEquals theirs as FloatArray
                    is LongArray -> ours contentEquals theirs as LongArray
                    is DoubleArray -> ours contentEquals theirs as DoubleArray
                    is Array<*> -> ours contentEquals theirs as Array<*>
                    else -> ours == theirs
                }
            }
}
