package lambdas

/**
 * The hashCode of an annotation instance made by kotlin-reflect's createAnnotationInstance, as
 * the annotation contract defines it. [kind] is the index the shrinker's merged lambda class
 * gave it (21); it has no other use.
 */
class AnnotationHashCode(@Suppress("UNUSED_PARAMETER") kind: Int, private val values: Map<*, *>?) : () -> Int {
    override fun invoke(): Int =
        values.orEmpty().entries.sumOf { (key, value) ->
            val valueHash = when (value) {
                is BooleanArray -> value.contentHashCode()
                is CharArray -> value.contentHashCode()
                is ByteArray -> value.contentHashCode()
                is ShortArray -> value.contentHashCode()
                is IntArray -> value.contentHashCode()
                is FloatArray -> value.contentHashCode()
                is LongArray -> value.contentHashCode()
                is DoubleArray -> value.contentHashCode()
                is Array<*> -> value.contentHashCode()
                else -> value.hashCode()
            }
            127 * key.hashCode() xor valueHash
        }
}
