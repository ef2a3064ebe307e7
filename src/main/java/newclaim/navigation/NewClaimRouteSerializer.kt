/*
 * Converts NewClaimRoute to and from kotlinx.serialization formats. serialize writes
 * topLevelDestination every time, and writes claimRequestId only when it is non-null or defaults
 * are requested. deserialize collects elements into locals, requires topLevelDestination, then
 * builds the result through the no-argument constructor and property assignments, because
 * NewClaimRoute takes no constructor parameters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package newclaim.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object NewClaimRouteSerializer : GeneratedSerializer<NewClaimRoute> {
  override val descriptor: SerialDescriptor

  init {
    val serialDesc = PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.navigation.NewClaimRoute", this, 2)
    // Index 0, topLevelDestination, is required. Index 1, claimRequestId, is optional with a null
    // default.
    serialDesc.addElement("topLevelDestination", false)
    serialDesc.addElement("claimRequestId", true)
    descriptor = serialDesc
  }

  override fun serialize(encoder: Encoder, `value`: NewClaimRoute) {
    val descriptor_: SerialDescriptor = descriptor
    val output: CompositeEncoder = encoder.beginStructure(descriptor_)
    // Reading this lateinit property throws if it was never assigned.
    val topLevelDestination: String = value.topLevelDestination
    val claimRequestId: Long? = value.claimRequestId
    output.encodeStringElement(descriptor_, 0, topLevelDestination)
    // The default value (null) is only written when the format asks for defaults
    if (output.shouldEncodeElementDefault(descriptor_, 1) || claimRequestId != null) {
      output.encodeNullableSerializableElement(descriptor_, 1, Long.serializer(), claimRequestId)
    }
    output.endStructure(descriptor_)
  }

  override fun childSerializers(): Array<KSerializer<out Any?>> {
    // The nullable wrapper lets index 1 carry null, which matches
    // encodeNullableSerializableElement above.
    val claimRequestIdSerializer: KSerializer<out Any?> = Long.serializer().nullable
    return arrayOf(String.serializer(), claimRequestIdSerializer)
  }

  override fun deserialize(decoder: Decoder): NewClaimRoute {
    val descriptor_: SerialDescriptor = descriptor
    val input: CompositeDecoder = decoder.beginStructure(descriptor_)
    var topLevelDestination: String? = null
    var claimRequestId: Long? = null
    var readMore: Int = 1
    // seen gets bit 1 for topLevelDestination and bit 2 for claimRequestId. A repeated element
    // overwrites the value read earlier.
    var seen: Int = 0
    while (readMore != 0) {
      val index: Int = input.decodeElementIndex(descriptor_)
      when (index) {
        -1 -> {
          readMore = 0
        }
        0 -> {
          topLevelDestination = input.decodeStringElement(descriptor_, index)
          seen = seen or 1
        }
        1 -> {
          // The current claimRequestId is passed in as the previous value. An explicit null in the
          // input decodes to null.
          claimRequestId = input.decodeNullableSerializableElement(descriptor_, index, Long.serializer(), claimRequestId)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor_)
    // The topLevelDestination element is required
    if (1 != (seen and 1)) {
      // For example, input with only claimRequestId ends with seen 2, and 2 and 1 is 0, so this
      // throws. Input with only topLevelDestination gives seen 1 and leaves claimRequestId null.
      throwMissingFieldException(seen, 1, descriptor_)
    }
    val args: NewClaimRoute = NewClaimRoute()
    args.topLevelDestination = topLevelDestination!!
    args.claimRequestId = claimRequestId
    return args
  }
}
