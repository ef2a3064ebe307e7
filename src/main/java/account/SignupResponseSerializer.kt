/*
 * A kotlinx serializer for SignupResponse whose descriptor holds a single optional, nullable
 * element named status. serialize writes status only when it is non-null or when the encoder asks
 * for default values to be written. deserialize accepts input with no status and leaves it null,
 * so no missing-field check is needed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package account

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object SignupResponseSerializer : GeneratedSerializer<SignupResponse> {
    /**
     * Passing true marks status optional, matching the null default in SignupResponse.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.account.SignupResponse", this, 1) {
            init {
              this.addElement("status", true)
            }
          }
    
    override fun serialize(encoder: Encoder, value: SignupResponse) {
      val descriptor_ = descriptor
      val output = encoder.beginStructure(descriptor_)
      val status_ = value.status
      // The format decides whether to emit a value equal to its default. For example, status "OK"
      // is always written, while null is written only when shouldEncodeElementDefault returns
      // true.
      if (output.shouldEncodeElementDefault(descriptor = descriptor_, index = 0) || status_ != null) output.encodeNullableSerializableElement(descriptor = descriptor_, index = 0, serializer = String.serializer(), value = status_)
      output.endStructure(descriptor_)
    }
    
    override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(String.serializer().nullable)
    
    override fun deserialize(decoder: Decoder): SignupResponse {
      val descriptor_ = descriptor
      val composite = decoder.beginStructure(descriptor_)
      var local0: String? = null
      var readAll: Boolean = true
      while (readAll) {
        val index = composite.decodeElementIndex(descriptor = descriptor_)
        when (index) {
          -1 -> {
            readAll = false
          }
          
          0 -> {
            // previousValue gives the decoder whatever status was already read, in case the key
            // appears more than once.
            local0 = composite.decodeNullableSerializableElement(descriptor = descriptor_, index = 0, deserializer = String.serializer(), previousValue = local0)
          }
          
          else -> {
            // Any index other than 0 ends the decode with an exception.
            throw UnknownFieldException(index)
          }
        }
      }
      composite.endStructure(descriptor_)
      // If status never appeared, local0 is still null, which equals the class default.
      return SignupResponse(status = local0)
    }
  }
