/*
 * Encodes and decodes ClaimRequestResponse as a structure with one required element, value, whose
 * contents go through ClaimRequestSerializer in both directions. The descriptor declares that
 * element, serialize writes it at index 0, and deserialize reads indices until the input reports
 * it is done. While reading, it records in a bit mask which elements were seen, so a missing value
 * fails before the object is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package claim.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ClaimRequestResponseSerializer : GeneratedSerializer<ClaimRequestResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.data.model.ClaimRequestResponse", this, 1).also {
        it.addElement("value", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: ClaimRequestResponse) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeSerializableElement(descriptor, 0, ClaimRequestSerializer, value.value)
        compositeOutput.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ClaimRequestSerializer)
    }

    override fun deserialize(decoder: Decoder): ClaimRequestResponse {
        val inputStructure = decoder.beginStructure(descriptor)
        var flag = true
        var localValue: ClaimRequest? = null
        var index0 = 0
        while (flag) {
            when (val i = inputStructure.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    localValue = inputStructure.decodeSerializableElement(descriptor, 0, ClaimRequestSerializer, localValue)
                    index0 = index0 or (1 shl 0)
                }
                else -> throw UnknownFieldException(i)
            }
        }

        inputStructure.endStructure(descriptor)
        // Bit 0 of index0 is set only when element 0 was read. For input with no value key, index0
        // stays 0, the comparison with 1 fails and throwMissingFieldException is raised, so
        // localValue!! below is reached only after value was decoded.
        if (1 != index0) throwMissingFieldException(index0, 1, descriptor)
        return ClaimRequestResponse(localValue!!)
    }
}
