/*
 * Converts NewClaimExpenseListRoute to and from kotlinx.serialization formats using a descriptor
 * with a required type and an optional isRecapVisible. serialize always writes type, and writes
 * the flag only when it is false or defaults are asked for. deserialize reads indexed elements
 * until the decoder signals the end, tracks which were present in a bitmask, and throws if type is
 * absent. The type serializer comes from the lazy array on NewClaimExpenseListRoute's companion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package newclaim.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import lu.pelralio.claim.newclaim.data.model.NewClaimExpenseListType

@OptIn(InternalSerializationApi::class)
public object ExpenseListRouteSerializer : GeneratedSerializer<NewClaimExpenseListRoute> {
  override val descriptor: SerialDescriptor

  init {
    // Index 0 is type, which is required, and index 1 is isRecapVisible, which is optional. The
    // indexes used when encoding and decoding follow this order.
    val serialDesc = PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.navigation.NewClaimExpenseListRoute", this, 2)
    serialDesc.addElement("type", false)
    serialDesc.addElement("isRecapVisible", true)
    descriptor = serialDesc
  }

  override fun serialize(encoder: Encoder, `value`: NewClaimExpenseListRoute) {
    val descriptor_: SerialDescriptor = descriptor
    val output: CompositeEncoder = encoder.beginStructure(descriptor_)
    val typeSerializer: KSerializer<Any?> = NewClaimExpenseListRoute.childSerializers[0]!!.value as KSerializer<Any?>
    val type: NewClaimExpenseListType = value.type
    val isRecapVisible: Boolean = value.isRecapVisible
    // type has no default and is written every time.
    output.encodeSerializableElement(descriptor_, 0, typeSerializer, type)
    // The default value (true) is only written when the format asks for defaults
    if (output.shouldEncodeElementDefault(descriptor_, 1) || !isRecapVisible) {
      output.encodeBooleanElement(descriptor_, 1, isRecapVisible)
    }
    output.endStructure(descriptor_)
  }

  override fun childSerializers(): Array<KSerializer<out Any?>> {
    return arrayOf((NewClaimExpenseListRoute.childSerializers[0]!!.value as KSerializer<Any?>), Boolean.serializer())
  }

  override fun deserialize(decoder: Decoder): NewClaimExpenseListRoute {
    val descriptor_: SerialDescriptor = descriptor
    val input: CompositeDecoder = decoder.beginStructure(descriptor_)
    val serializers = NewClaimExpenseListRoute.childSerializers
    var type: NewClaimExpenseListType? = null
    var isRecapVisible: Boolean = true
    // Reading stops when the decoder returns -1. Bit 1 of seen records type and bit 2 records
    // isRecapVisible, and an unknown index throws UnknownFieldException.
    var readMore: Int = 1
    var seen: Int = 0
    while (readMore != 0) {
      val index: Int = input.decodeElementIndex(descriptor_)
      when (index) {
        -1 -> {
          readMore = 0
        }
        0 -> {
          val previous: Any? = type
          // The previously decoded type, or null, is handed to the decoder so that formats that
          // merge into an old value can use it.
          type = input.decodeSerializableElement(descriptor_, index, serializers[index]!!.value as KSerializer<Any?>, previous) as NewClaimExpenseListType
          seen = seen or 1
        }
        1 -> {
          isRecapVisible = input.decodeBooleanElement(descriptor_, index)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor_)
    // The type element is required
    if (1 != (seen and 1)) {
      // For example, seen equal to 2 means only the flag arrived; 2 and 1 is 0, so this throws.
      // seen equal to 1 passes and leaves the flag true.
      throwMissingFieldException(seen, 1, descriptor_)
    }
    // Here the seen bitmask is passed as the first constructor argument, ahead of the decoded type
    // and flag.
    return NewClaimExpenseListRoute(
      seen,
      type!!,
      isRecapVisible,
    )
  }
}
