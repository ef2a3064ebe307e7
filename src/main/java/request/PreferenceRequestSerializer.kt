/*
 * Encodes and decodes PreferenceRequest as three optional nullable booleans, with emailNotify at
 * index 0, paperless at 1 and marketingOptin at 2. The descriptor and childSerializers share that
 * index order, and each element goes through the nullable form of the Boolean serializer. On
 * writing, a null value is emitted only if the format asks for defaults. On reading, any absent
 * element stays null, so an omitted field comes back as the constructor default.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package request

import kotlinx.serialization.ExperimentalSerializationApi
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

/**
 * Generated serializer for [PreferenceRequest].
 */
public object PreferenceRequestSerializer : GeneratedSerializer<PreferenceRequest> {

    /**
     * Each entry is wrapped with nullable so that a format can carry an explicit null as well as
     * true or false.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
        )
    }


    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.domain.entities.more.PreferenceRequest",
        this,
        3
    ).apply {
        // A true flag marks every element optional, so an input with none of them is valid.
        addElement("emailNotify", true)
        addElement("paperless", true)
        addElement("marketingOptin", true)
    }

    override fun serialize(encoder: Encoder, value: PreferenceRequest) {
        // The locals are read in reverse order: sv0 holds marketingOptin and sv2 holds
        // emailNotify, which is why index 0 below writes sv2 and index 2 writes sv0.
        val sv0 = value.marketingOptin
        val sv1 = value.paperless
        val sv2 = value.emailNotify
        val descriptor: SerialDescriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // Null defaults are only written when the format asks for defaults
        if (output.shouldEncodeElementDefault(descriptor, 0)) {
            output.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), sv2)
        } else {
            if (sv2 != null) {
                output.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), sv2)
            }
        }
        // The same rule holds for paperless: with defaults off, a null paperless is left out and a
        // reader restores it as null.
        if (output.shouldEncodeElementDefault(descriptor, 1)) {
            output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), sv1)
        } else {
            if (sv1 != null) {
                output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), sv1)
            }
        }
        if (output.shouldEncodeElementDefault(descriptor, 2)) {
            output.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), sv0)
        } else {
            if (sv0 != null) {
                output.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), sv0)
            }
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PreferenceRequest {
        val serialDesc = descriptor
        var input = decoder.beginStructure(serialDesc)
        var bits0 = 0
        var local0: Boolean? = null
        var local1: Boolean? = null
        var local2: Boolean? = null


        var readStart = true
        loop@ while (readStart) {
            when (val i = input.decodeElementIndex(serialDesc)) {
                0 -> {
                    // The current local is passed in as the previous value, and if the key
                    // repeats, the newer read replaces it.
                    local0 = input.decodeNullableSerializableElement(serialDesc, 0, Boolean.serializer(), local0)
                    bits0 = bits0 or 0x1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(serialDesc, 1, Boolean.serializer(), local1)
                    bits0 = bits0 or 0x2
                }
                2 -> {
                    local2 = input.decodeNullableSerializableElement(serialDesc, 2, Boolean.serializer(), local2)
                    bits0 = bits0 or 0x4
                }
                -1 -> readStart = false
                else -> throw UnknownFieldException(i)
            }
        }
        // No missing-field check follows, since every element is optional and an unread element
        // keeps its initial null.
        input.endStructure(serialDesc)

        return PreferenceRequest(
            emailNotify = local0,
            paperless = local1,
            marketingOptin = local2
        )
    }
    
    

}
