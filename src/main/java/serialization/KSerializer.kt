// Stand-in name for kotlinx.serialization.KSerializer.
package serialization

typealias KSerializer<T> = kotlinx.serialization.KSerializer<T>
