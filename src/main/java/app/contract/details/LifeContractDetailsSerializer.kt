/*
 * Reads and writes LifeContractDetails as a six-element structure described by a hand-built
 * descriptor. deserialize takes element indices from the decoder in whatever order they arrive and
 * records each one it reads in a bit mask. It then checks that both required ids were present and
 * fills absent optional values with null or empty lists. serialize always writes the two ids and
 * writes the other elements only when the format asks for defaults or the value differs from its
 * default. childSerializers, deserialize and serialize all share one index order and take the
 * three list serializers from LifeContractDetails.lazySerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

@file:OptIn(InternalSerializationApi::class)

package app.contract.details

import app.claim.Claim
import app.serializers.Document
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
import kotlinx.serialization.internal.throwMissingFieldException

object LifeContractDetailsSerializer : GeneratedSerializer<LifeContractDetails> {
    /**
     * The descriptor receives this serializer so it can build element descriptors from
     * childSerializers. The addElement flag marks an element as optional, which means it may be
     * missing from the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.LifeContractDetails", this, 6)
            .apply {
                addElement("advisorId", false)
                addElement("contractId", false)
                addElement("contractNumber", true)
                addElement("documents", true)
                addElement("risks", true)
                addElement("claims", true)
            }

    /**
     * Entries must follow the addElement order, and slots 3 to 5 of lazySerializers must be
     * non-null or !! throws NullPointerException.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = LifeContractDetails.lazySerializers
        return arrayOf(
            Long.serializer(),
            Long.serializer(),
            String.serializer().nullable,
            lazySerializers[3]!!.value,
            lazySerializers[4]!!.value,
            lazySerializers[5]!!.value
        )
    }

    override fun deserialize(decoder: Decoder): LifeContractDetails {
        val accessor = decoder.beginStructure(descriptor)
        val lazySerializers = LifeContractDetails.lazySerializers
        var advisorId = 0L
        var contractId = 0L
        var contractNumber: String? = null
        // The lists stay untyped while decoding and are cast to their element types only when the
        // object is built.
        var documents: List<Any>? = null
        var risks: List<Any>? = null
        var claims: List<Any>? = null
        // One bit per element index, set for every element that was read
        var bitMask = 0
        var shouldContinue = true

        while (shouldContinue) {
            // The decoder returns -1 when the structure has no more elements; any index above 5 is
            // rejected with UnknownFieldException instead of being skipped.
            when (val index = accessor.decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                0 -> {
                    advisorId = accessor.decodeLongElement(descriptor, 0)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    contractId = accessor.decodeLongElement(descriptor, 1)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    // The current value is passed as previousValue, so a key that appears twice is
                    // decoded with the first result available; for the Long elements a repeated
                    // key simply overwrites.
                    contractNumber = accessor.decodeNullableSerializableElement(descriptor, 2, String.serializer(), contractNumber) as String?
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    documents = accessor.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = lazySerializers[3]!!.value as KSerializer<Any?>,
                        previousValue = documents
                    ) as List<Any>?
                    bitMask = bitMask or 0x8
                }
                4 -> {
                    risks = accessor.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = lazySerializers[4]!!.value as KSerializer<Any?>,
                        previousValue = risks
                    ) as List<Any>?
                    bitMask = bitMask or 0x10
                }
                5 -> {
                    claims = accessor.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 5,
                        deserializer = lazySerializers[5]!!.value as KSerializer<Any?>,
                        previousValue = claims
                    ) as List<Any>?
                    bitMask = bitMask or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure runs before the required-field check. Example: input holding only advisorId
        // leaves bitMask at 0x1, and 0x1 and 0x3 is not 0x3, so the missing-field error is raised;
        // optional elements never affect this check.
        accessor.endStructure(descriptor)
        // advisorId and contractId are required
        if ((bitMask and 0x3) != 0x3) throwMissingFieldException(bitMask, 0x3, descriptor)
        return LifeContractDetails(
            advisorId = advisorId,
            contractId = contractId,
            contractNumber = contractNumber,
            documents = (documents ?: emptyList()) as List<Document>,
            risks = (risks ?: emptyList()) as List<LifeRisk>,
            claims = (claims ?: emptyList()) as List<Claim>
        )
    }

    override fun serialize(encoder: Encoder, value: LifeContractDetails) {
        val lazySerializers = LifeContractDetails.lazySerializers
        val accessor = encoder.beginStructure(descriptor)

        // advisorId and contractId are required by the descriptor, so they are written every time.
        accessor.encodeLongElement(descriptor, 0, value.advisorId)
        accessor.encodeLongElement(descriptor, 1, value.contractId)
        // Optional elements are skipped when they equal their default (null, or a list equal to an
        // empty one) unless the format is set to encode defaults; deserialize falls back to the
        // same defaults, so a round trip returns equal values.
        if (accessor.shouldEncodeElementDefault(descriptor, 2) || value.contractNumber != null) {
            accessor.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.contractNumber)
        }
        if (accessor.shouldEncodeElementDefault(descriptor, 3) || value.documents != emptyList<Any>()) {
            accessor.encodeSerializableElement(descriptor, 3, lazySerializers[3]!!.value as KSerializer<Any?>, value.documents)
        }
        if (accessor.shouldEncodeElementDefault(descriptor, 4) || value.risks != emptyList<Any>()) {
            accessor.encodeSerializableElement(descriptor, 4, lazySerializers[4]!!.value as KSerializer<Any?>, value.risks)
        }
        if (accessor.shouldEncodeElementDefault(descriptor, 5) || value.claims != emptyList<Any>()) {
            accessor.encodeSerializableElement(descriptor, 5, lazySerializers[5]!!.value as KSerializer<Any?>, value.claims)
        }

        accessor.endStructure(descriptor)
    }
}
