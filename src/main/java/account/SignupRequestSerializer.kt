/*
 * A kotlinx serializer for SignupRequest that fills in the GeneratedSerializer contract by hand,
 * with a descriptor of six required elements. serialize writes the four strings and then the two
 * Booleans in descriptor index order. deserialize takes elements in whatever order the decoder
 * reports them and records each one in a bitmask. It builds the object only after all six have
 * appeared. The visibility suppression lets it use internal library members such as
 * PluginGeneratedSerialDescriptor and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package account

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SignupRequestSerializer : GeneratedSerializer<SignupRequest> {
    /**
     * The serial name and the element names and indexes define the wire schema. Passing false to
     * addElement marks each element as not optional.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.account.SignupRequest", this, 6) {
            init {
              this.addElement("clientId", false)
              this.addElement("contractId", false)
              this.addElement("email", false)
              this.addElement("phoneNumber", false)
              this.addElement("paperless", false)
              this.addElement("marketing", false)
            }
          }
    
    override fun serialize(encoder: Encoder, value: SignupRequest) {
      val descriptor_ = descriptor
      // beginStructure and endStructure must bracket every element write, or the encoder leaves
      // the structure unopened or unclosed.
      val output = encoder.beginStructure(descriptor_)
      output.encodeStringElement(descriptor = descriptor_, index = 0, value = value.clientId)
      output.encodeStringElement(descriptor = descriptor_, index = 1, value = value.contractId)
      output.encodeStringElement(descriptor = descriptor_, index = 2, value = value.email)
      output.encodeStringElement(descriptor = descriptor_, index = 3, value = value.phoneNumber)
      output.encodeBooleanElement(descriptor = descriptor_, index = 4, value = value.paperless)
      output.encodeBooleanElement(descriptor = descriptor_, index = 5, value = value.marketing)
      output.endStructure(descriptor_)
    }
    
    /**
     * The order must match the element indexes: four strings at 0–3 and Booleans at 4–5.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), Boolean.serializer())
    
    override fun deserialize(decoder: Decoder): SignupRequest {
      val descriptor_ = descriptor
      val composite = decoder.beginStructure(descriptor_)
      var local0: String? = null
      var local1: String? = null
      var local2: String? = null
      var local3: String? = null
      var local4: Boolean = false
      var local5: Boolean = false
      var readAll: Boolean = true
      // bit per element that has been read
      var seen = 0
      while (readAll) {
        // This returns the next element's index, or -1 once the structure ends, so elements may
        // arrive in any order.
        val index = composite.decodeElementIndex(descriptor = descriptor_)
        when (index) {
          -1 -> {
            readAll = false
          }
          
          0 -> {
            local0 = composite.decodeStringElement(descriptor_, 0)
            // OR keeps bit 0 set if index 0 is reported again, and the later string simply
            // overwrites local0.
            seen = seen or 1
          }
          
          1 -> {
            local1 = composite.decodeStringElement(descriptor_, 1)
            seen = seen or 2
          }
          
          2 -> {
            local2 = composite.decodeStringElement(descriptor_, 2)
            seen = seen or 4
          }
          
          3 -> {
            local3 = composite.decodeStringElement(descriptor_, 3)
            seen = seen or 8
          }
          
          4 -> {
            local4 = composite.decodeBooleanElement(descriptor_, 4)
            seen = seen or 16
          }
          
          5 -> {
            local5 = composite.decodeBooleanElement(descriptor_, 5)
            seen = seen or 32
          }
          
          else -> {
            // Any index outside 0..5 aborts the decode instead of being skipped.
            throw UnknownFieldException(index)
          }
        }
      }
      composite.endStructure(descriptor_)
      // all six elements are required
      if (63 != (seen and 63)) {
        throwMissingFieldException(seen, 63, descriptor_)
      }
      // The !! operators cannot fail here, because the mask check above guarantees all four
      // strings were decoded.
      return SignupRequest(clientId = local0!!, contractId = local1!!, email = local2!!, phoneNumber = local3!!, paperless = local4, marketing = local5)
    }
  }
