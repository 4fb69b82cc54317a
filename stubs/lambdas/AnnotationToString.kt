package lambdas

/**
 * The toString of an annotation instance made by kotlin-reflect's createAnnotationInstance:
 * `@name(key=value, ...)`. [kind] is the index the shrinker's merged lambda class gave it (12);
 * it has no other use.
 */
class AnnotationToString(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val annotationClass: Class<*>,
    private val values: Map<*, *>?,
) : () -> String {
    override fun invoke(): String = buildString {
        append('@')
        append(annotationClass.canonicalName)
        values.orEmpty().entries.joinTo(this, separator = ", ", prefix = "(", postfix = ")") { (key, value) ->
            val valueString = when (value) {
                is BooleanArray -> value.contentToString()
                is CharArray -> value.contentToString()
                is ByteArray -> value.contentToString()
                is ShortArray -> value.contentToString()
                is IntArray -> value.contentToString()
                is FloatArray -> value.contentToString()
                is LongArray -> value.contentToString()
                is DoubleArray -> value.contentToString()
                is Array<*> -> value.contentToString()
                else -> value.toString()
            }
            "$key=$valueString"
        }
    }
}
