/*
 * Converts EstimatesRoute to and from serialized form with a two-element descriptor: an optional
 * showBottomBar boolean at index 0 and a required topLevelDestination string at index 1. Reading
 * records in a bit mask which elements appeared, fails when the destination is absent, and
 * restores the true default when the flag is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.model.payload

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object EstimatesRouteSerializer : GeneratedSerializer<EstimatesRoute> {
  override val descriptor: SerialDescriptor = run {
    val serialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.contract.estimate.navigation.EstimatesRoute", EstimatesRouteSerializer, 2)
    serialDescriptor.addElement("showBottomBar", true)
    serialDescriptor.addElement("topLevelDestination", false)
    serialDescriptor
  }

  override fun serialize(encoder: Encoder, value: EstimatesRoute) {
    val output = encoder.beginStructure(descriptor)
    // showBottomBar is written only when it is false or when defaults are encoded, since true is
    // its default.
    if (output.shouldEncodeElementDefault(descriptor, 0) || !value.showBottomBar)
      output.encodeBooleanElement(descriptor, 0, value.showBottomBar)
    output.encodeStringElement(descriptor, 1, value.topLevelDestination)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): EstimatesRoute {
    // The local starts false, not true. The real default is applied after the loop from the
    // seenFields bit, so this starting value is never used when the key is absent.
    var showBottomBar = false
    var topLevelDestination: String? = null
    var seenFields = 0
    var updated = true
    val composite = decoder.beginStructure(descriptor)
    while (updated) {
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> updated = false
        0 -> {
          showBottomBar = composite.decodeBooleanElement(descriptor, 0)
          seenFields = seenFields or 1
        }
        1 -> {
          topLevelDestination = composite.decodeStringElement(descriptor, 1)
          seenFields = seenFields or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // Bit 2 set means topLevelDestination arrived; without it, the exception reports that required
    // element.
    val missingTopLevelDestination = (seenFields and 2) == 0
    if (missingTopLevelDestination)
      throwMissingFieldException(seenFields, 2, descriptor)
    // Example: input holding only topLevelDestination leaves seenFields at 2, so bit 1 is clear
    // and showBottomBar becomes true. The !! cannot fail, because the missing-destination case
    // already threw above.
    val result = EstimatesRoute(
    showBottomBar = if ((seenFields and 1) == 0) true else showBottomBar, 
    topLevelDestination = topLevelDestination!!)
    return result
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val booleanSerializer = BooleanSerializer

    val stringSerializer = StringSerializer

    return arrayOf(booleanSerializer, stringSerializer)
  }
}
