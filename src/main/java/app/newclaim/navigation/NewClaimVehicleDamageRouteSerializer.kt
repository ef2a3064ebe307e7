/*
 * Converts NewClaimVehicleDamageRoute to and from any kotlinx.serialization format. The
 * descriptor, childSerializers and both methods address the two elements by index: 0 is type and 1
 * is isRecapVisible. Their order must therefore stay aligned. Only type is required. A missing
 * isRecapVisible decodes as true, which matches the secondary constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.newclaim.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType

@OptIn(InternalSerializationApi::class)
object NewClaimVehicleDamageRouteSerializer : GeneratedSerializer<NewClaimVehicleDamageRoute> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.mobility.navigation.NewClaimVehicleDamageRoute", this, 2)
          .apply {
            // The second argument marks optionality. Here type is not optional, so the final check
            // rejects input without it.
            addElement("type", false)
            addElement("isRecapVisible", true)
          }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(serializer<NewClaimVehicleDamageType>(), Boolean.serializer())

  override fun deserialize(decoder: Decoder): NewClaimVehicleDamageRoute = decoder.decodeStructure(descriptor) {
    var type: NewClaimVehicleDamageType? = null
    var isRecapVisible: Boolean? = null
    // Bit 0 of seen records that type was read. The check below compares it against the required
    // mask 1.
    var seen = 0
    while (true) {
      when (val index = decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> {
          // The value read so far is passed as the previous value for a repeated type key.
          type = decodeSerializableElement(descriptor, 0, serializer<NewClaimVehicleDamageType>(), type)
          seen = seen or 1
        }
        // When this element is absent, isRecapVisible stays null and becomes true at construction.
        1 -> isRecapVisible = decodeBooleanElement(descriptor, 1)
        else -> throw UnknownFieldException(index)
      }
    }
    // "type" is required
    if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
    // This uses the internal constructor so that a decoded false for isRecapVisible is kept.
    NewClaimVehicleDamageRoute(
        type = type!!,
        isRecapVisible = isRecapVisible ?: true,
    )
  }

  override fun serialize(encoder: Encoder, value: NewClaimVehicleDamageRoute) =
      encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, serializer<NewClaimVehicleDamageType>(), value.type)
        // The flag is written only when it is false or the format asks for defaults. A
        // visible-recap route therefore encodes just its type, and decoding restores true anyway.
        if (shouldEncodeElementDefault(descriptor, 1) || value.isRecapVisible != true) encodeBooleanElement(descriptor, 1,
            value.isRecapVisible)
      }
}
