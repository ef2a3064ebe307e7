// Stand-in name for kotlinx.serialization.encoding.Encoder.
package encoding

typealias Encoder = kotlinx.serialization.encoding.Encoder
