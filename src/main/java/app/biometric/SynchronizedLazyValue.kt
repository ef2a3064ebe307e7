/*
 * Computes a value lazily with double-checked locking: the volatile field serves reads without
 * locking, and the lock lets one initializer run at a time.
 */
package app.biometric

import kotlin.reflect.KProperty

internal class SynchronizedLazyValue(private val initializer: () -> Any?) {
    @kotlin.jvm.Volatile
    private var cachedValue: Any? = null

    private val lock = Any()

    fun getValue(property: KProperty<*>): Any? {
        var value = cachedValue
        if (value != null) {
            return value as Any
        }
        return synchronized(lock) {
            value = cachedValue
            if (value != null) {
                return@synchronized value as Any
            }
            // A null result is not cached, so the initializer runs again on the next read.
            val answer: Any? = initializer()
            cachedValue = answer
            answer
        }
    }

}
