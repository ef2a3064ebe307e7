/*
 * Serializer for AliasRequest that reads and writes its two nullable fields by position. The
 * descriptor names customLabel as element 0 and riskId as element 1, and childSerializers,
 * deserialize and serialize all depend on that order. Decoding asks the decoder for element
 * indices until it reports done, so fields may arrive in any order or be absent and stay null.
 * Encoding skips a null field unless the format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package alias

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object AliasRequestSerializer : GeneratedSerializer<AliasRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.contract.detail.data.model.AliasRequest", this, 2).also { pluginClassDesc ->
        pluginClassDesc.addElement("customLabel", true)
        pluginClassDesc.addElement("riskId", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        LongSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): AliasRequest {
        val dec = decoder.beginStructure(descriptor)
        var customLabel: String? = null
        var riskId: Long? = null
        var result = true
        while (result) {
            // Any index other than 0, 1 or DECODE_DONE is rejected, so the when must stay in step
            // with the descriptor's elements.
            when (val partialResult = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> result = false
                0 -> customLabel = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, customLabel)
                1 -> riskId = dec.decodeNullableSerializableElement(descriptor, 1, LongSerializer, riskId)
                else -> throw UnknownFieldException(partialResult)
            }
        }
        dec.endStructure(descriptor)
        return AliasRequest(customLabel, riskId)
    }

    override fun serialize(encoder: Encoder, value: AliasRequest) {
        val dec = encoder.beginStructure(descriptor)
        // A null field equals its default, so it is written only when the format encodes defaults:
        // riskId = 5 is always written, while riskId = null is written only then.
        if (dec.shouldEncodeElementDefault(descriptor, 0) || value.customLabel != null) dec.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.customLabel)
        if (dec.shouldEncodeElementDefault(descriptor, 1) || value.riskId != null) dec.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.riskId)
        dec.endStructure(descriptor)
    }

}
