/*
 * Holds up to maxPoolSize released objects in a fixed array used as a stack: acquire pops the most
 * recently released one, or returns null when the pool is empty.
 */
package app.pool

open class ObjectPool(maxPoolSize: Int = 256) {

    private var size = 0
    private val pool: Array<Any?>

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxPoolSize)
    }

    open fun acquire(): Any? {
        if (size > 0) {
            size--
            val instance = pool[size]
            // Clears the slot so the pool keeps no reference to the handed-out object.
            pool[size] = null
            return instance
        }
        return null
    }

    open fun release(instance: Any) {
        // A full pool drops the instance.
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    open fun releaseIfAbsent(instance: Any): Boolean {
        var i = 0
        while (i < size) {
            // Compares identity, not equals; a duplicate throws instead of returning false.
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
            i++
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

}
