/*
 * Decodes a structured value from an Android Bundle by walking descriptor elements and reading
 * each present key through the serializer mapped to that key. B advances a cursor of index and key
 * past elements the bundle lacks. The read methods use the serializer for the current key, so B or
 * u must run first. A missing serializer or a null value makes non-nullable reads fail.
 */
package app.state

import android.os.Bundle
import app.config.AppConstants
import codec.ValueAccessor
import claims.ui.t1_2
import app.schema2.g_2
import ta.BundleStore
import v5.LifeRiskSerializer

internal class BundleDecoder(
    bundle: Bundle,
    serializers: LinkedHashMap<String, LifeRiskSerializer>,
) : t1_2(16) {
    private val serializersModule: n8.a_2 = AppConstants.DEFAULT
    private val store = BundleStore(10, bundle, serializers)
    private var currentIndex = -1
    private var currentKey = ""

    // Moves to the next element whose key is present in the bundle; -1 once none is left.
    override fun B(descriptor: g_2): Int {
        // Example: with elements a, b and c, only c in the bundle, and currentIndex 0, the scan
        // skips b and returns 2.
        var i = currentIndex + 1
        while (i < descriptor.d()) {
            val key = descriptor.e(i)
            if ((store.bundle as Bundle).containsKey(key)) {
                currentIndex = i
                currentKey = key
                return i
            }
            i++
        }
        return -1
    }

    override fun Q() = decodeNonNullValue()

    override fun b(deserializer: hk.a_2<*>) = decodeNonNullValue()

    // True when the current key holds a non-null value.
    override fun g(): Boolean {
        val serializer = (store.serializers as LinkedHashMap<*, *>)[currentKey] as LifeRiskSerializer?
        return serializer?.get(currentKey, store.bundle as Bundle) != null
    }

    private fun decodeNonNullValue(): Any {
        val serializer = (store.serializers as LinkedHashMap<*, *>)[currentKey] as LifeRiskSerializer?
        return checkNotNull(serializer?.get(currentKey, store.bundle as Bundle)) {
            "Unexpected null value for non-nullable argument $currentKey"
        }
    }

    override fun t(): n8.a_2 = serializersModule

    // Inline descriptors decode their single element directly.
    override fun u(descriptor: g_2): ValueAccessor {
        if (descriptor.isInlineDescriptor) {
            currentKey = descriptor.e(0)
            currentIndex = 0
        }
        return this
    }

}
