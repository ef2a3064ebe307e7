/*
 * Encodes and decodes BankAccountRequest as a three-element structure of required strings, with
 * iban at index 0, bic at 1 and holderName at 2. The descriptor names those indices,
 * childSerializers lists a string serializer for each, and serialize and deserialize both follow
 * that numbering. Reading tracks which indices arrived in a bitmask and builds the object only
 * when all three did.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package request

import kotlinx.serialization.ExperimentalSerializationApi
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

/**
 * Generated serializer for [BankAccountRequest].
 */
public object BankAccountRequestSerializer : GeneratedSerializer<BankAccountRequest> {

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            String.serializer(),
        )
    }


    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.domain.entities.more.BankAccountRequest",
        this,
        3
    ).apply {
        // All three elements are non-optional, and the mask check in deserialize enforces this.
        addElement("iban", false)
        addElement("bic", false)
        addElement("holderName", false)
    }

    override fun serialize(encoder: Encoder, value: BankAccountRequest) {
        val sv0 = value.iban
        val sv1 = value.bic
        val sv2 = value.holderName
        val descriptor: SerialDescriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // Each value is written unconditionally, in index order.
        output.encodeStringElement(descriptor, 0, sv0)
        output.encodeStringElement(descriptor, 1, sv1)
        output.encodeStringElement(descriptor, 2, sv2)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BankAccountRequest {
        val serialDesc = descriptor
        var input = decoder.beginStructure(serialDesc)
        // Bits 0x1, 0x2 and 0x4 stand for iban, bic and holderName, so a complete read gives 0x7.
        var bits0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null


        var readStart = true
        loop@ while (readStart) {
            // Elements may come in any order; -1 ends the loop, and any index above 2 throws
            // UnknownFieldException.
            when (val i = input.decodeElementIndex(serialDesc)) {
                0 -> {
                    local0 = input.decodeStringElement(serialDesc, 0)
                    bits0 = bits0 or 0x1
                }
                1 -> {
                    local1 = input.decodeStringElement(serialDesc, 1)
                    bits0 = bits0 or 0x2
                }
                2 -> {
                    local2 = input.decodeStringElement(serialDesc, 2)
                    bits0 = bits0 or 0x4
                }
                -1 -> readStart = false
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(serialDesc)
        // Every field is required
        if ((bits0 and 0x7) != 0x7) {
            // For example, if iban and holderName are present but bic is absent, bits0 = 0x5; 0x5
            // and 0x7 is 0x5, not 0x7, so this throws and bic is reported as missing.
            throwMissingFieldException(bits0, 7, serialDesc)
        }

        // Reaching this point means every local was assigned, so the casts to String hold.
        @Suppress("UNCHECKED_CAST")
        return BankAccountRequest(
            iban = local0 as String,
            bic = local1 as String,
            holderName = local2 as String
        )
    }
}
