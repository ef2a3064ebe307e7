/*
 * Wraps a serializer for nullable values, returning it unchanged when its descriptor already
 * accepts null, and references StringSerializer so that its object is initialized.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package descriptors

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.StringSerializer

fun <T: Any> KSerializer<T>.asNullable(): KSerializer<T?> {
    return if (descriptor.isNullable) this as KSerializer<T?> else NullableSerializer(this)
}

fun String.Companion.initStringSerializer() {
    StringSerializer
}
