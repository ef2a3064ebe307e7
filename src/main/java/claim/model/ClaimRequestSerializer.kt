// The primitive serializers and UnknownFieldException are internal to the serialization library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package claim.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Converts a ClaimRequest to and from any kotlinx.serialization format as a structure of 34
 * optional, nullable elements. Each element is a primitive, a list or a nested request object.
 * serialize writes elements in index order and skips nulls unless the format asks for defaults.
 * deserialize reads elements in whatever order the format returns them, records which indices it
 * saw, and then fills a newly constructed ClaimRequest. The element index is the shared key
 * between the descriptor, childSerializers, both when branches and the bit masks, so adding or
 * reordering an element means renumbering it in every one of them.
 */
object ClaimRequestSerializer : GeneratedSerializer<ClaimRequest> {

    /**
     * Elements are listed in index order, and the count argument must equal the number of
     * addElement calls (34, indices 0..33). Passing `this` lets the descriptor obtain element
     * descriptors from childSerializers. The second argument true marks every element optional,
     * and deserialize below accepts input that lacks any of them. The string is the serial name
     * formats see, independent of the Kotlin package.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.data.model.ClaimRequest", this, 34).also { pluginClassDesc ->
        pluginClassDesc.addElement("claimRequestId", true)
        // The names given here are the keys that appear in encoded output. Renaming one changes
        // the wire format even if the Kotlin property keeps its name.
        pluginClassDesc.addElement("autreGroupId", true)
        pluginClassDesc.addElement("bisClaimId", true)
        pluginClassDesc.addElement("bisClaimNumber", true)
        pluginClassDesc.addElement("bisTaskId", true)
        pluginClassDesc.addElement("claimCircumstanceHeaderTranslationKey", true)
        pluginClassDesc.addElement("claimCircumstanceOther", true)
        pluginClassDesc.addElement("claimCircumstanceTranslationKey", true)
        pluginClassDesc.addElement("claimDamagedComponents", true)
        pluginClassDesc.addElement("claimDamageDescription", true)
        pluginClassDesc.addElement("claimDate", true)
        pluginClassDesc.addElement("claimDeclarationDate", true)
        pluginClassDesc.addElement("claimDescription", true)
        pluginClassDesc.addElement("claimHomeRequest", true)
        pluginClassDesc.addElement("claimLiabilityRequest", true)
        pluginClassDesc.addElement("claimNatureTranslationKey", true)
        pluginClassDesc.addElement("claimRequestStatusTranslationKey", true)
        pluginClassDesc.addElement("claimStolenItems", true)
        pluginClassDesc.addElement("claimTravelRequest", true)
        pluginClassDesc.addElement("claimValidationDate", true)
        pluginClassDesc.addElement("claimVehicleRequest", true)
        pluginClassDesc.addElement("constatGroupId", true)
        pluginClassDesc.addElement("deathCertificateGroupId", true)
        pluginClassDesc.addElement("devisGroupId", true)
        pluginClassDesc.addElement("factureAchatGroupId", true)
        pluginClassDesc.addElement("factureGroupId", true)
        pluginClassDesc.addElement("isValidated", true)
        pluginClassDesc.addElement("medicalReportGroupId", true)
        pluginClassDesc.addElement("paymentProofGroupId", true)
        pluginClassDesc.addElement("photoGroupId", true)
        pluginClassDesc.addElement("photoIdentiteGroupId", true)
        pluginClassDesc.addElement("procesVerbalGroupId", true)
        pluginClassDesc.addElement("riskGroupTranslationKey", true)
        pluginClassDesc.addElement("riskId", true)
    }

    /**
     * Writes each of the 34 elements in descriptor order inside one beginStructure/endStructure
     * pair. An element is written when its value is non-null or when the format's
     * shouldEncodeElementDefault returns true for that index. For example, with a JSON
     * configuration that does not encode defaults, a request holding only claimRequestId = 7 and
     * riskId = 3 produces just those two keys.
     */
    override fun serialize(encoder: Encoder, value: ClaimRequest) {
        val serialDesc = descriptor
        // These nine properties are read once into locals, so the null test and the write for each
        // use the same value. The remaining properties are read inline, once for the test and once
        // for the write.
        val photoIdentiteGroupId1 = value.photoIdentiteGroupId
        val claimValidationDate1 = value.claimValidationDate
        val claimRequestStatusTranslationKey1 = value.claimRequestStatusTranslationKey
        val claimLiabilityRequest1 = value.claimLiabilityRequest
        val claimDeclarationDate1 = value.claimDeclarationDate
        val bisTaskId1 = value.bisTaskId
        val bisClaimNumber1 = value.bisClaimNumber
        val bisClaimId1 = value.bisClaimId
        val autreGroupId1 = value.autreGroupId
        // Every element write goes through this composite encoder. It is closed by endStructure at
        // the end even when no element was written, which yields an empty structure.
        val output = encoder.beginStructure(serialDesc)
        // A null is skipped unless defaults are requested, so an absent key in the output means
        // the property was null. When defaults are requested, the null itself is encoded through
        // the nullable element call.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.claimRequestId != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, LongSerializer, value.claimRequestId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || autreGroupId1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, autreGroupId1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || bisClaimId1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, bisClaimId1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || bisClaimNumber1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, bisClaimNumber1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || bisTaskId1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, bisTaskId1)
        }
        // Translation keys are written as plain strings; nothing here checks or resolves them.
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.claimCircumstanceHeaderTranslationKey != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, value.claimCircumstanceHeaderTranslationKey)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || value.claimCircumstanceOther != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, value.claimCircumstanceOther)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || value.claimCircumstanceTranslationKey != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, value.claimCircumstanceTranslationKey)
        }
        // An empty list is non-null and is therefore written, unlike a null list, which is
        // skipped.
        if (output.shouldEncodeElementDefault(serialDesc, 8) || value.claimDamagedComponents != null) {
            // The unchecked cast to KSerializer<Any> lets the list serializer take the property's
            // declared type.
            output.encodeNullableSerializableElement(serialDesc, 8, ListSerializer(String.serializer()) as KSerializer<Any>, value.claimDamagedComponents)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || value.claimDamageDescription != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer, value.claimDamageDescription)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || value.claimDate != null) {
            output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer, value.claimDate)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || claimDeclarationDate1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 11, StringSerializer, claimDeclarationDate1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 12) || value.claimDescription != null) {
            output.encodeNullableSerializableElement(serialDesc, 12, StringSerializer, value.claimDescription)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 13) || value.claimHomeRequest != null) {
            // Nested request objects are written as sub-structures by their own serializer
            // objects, and a null one is omitted like any other null element.
            output.encodeNullableSerializableElement(serialDesc, 13, ClaimHomeRequestSerializer, value.claimHomeRequest)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 14) || claimLiabilityRequest1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 14, ClaimLiabilityRequestSerializer, claimLiabilityRequest1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 15) || value.claimNatureTranslationKey != null) {
            output.encodeNullableSerializableElement(serialDesc, 15, StringSerializer, value.claimNatureTranslationKey)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 16) || claimRequestStatusTranslationKey1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 16, StringSerializer, claimRequestStatusTranslationKey1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 17) || value.claimStolenItems != null) {
            // Each stolen item is encoded by ClaimStolenItemSerializer as its own nested structure
            // inside the list.
            output.encodeNullableSerializableElement(serialDesc, 17, ListSerializer(ClaimStolenItemSerializer) as KSerializer<Any>, value.claimStolenItems)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 18) || value.claimTravelRequest != null) {
            output.encodeNullableSerializableElement(serialDesc, 18, ClaimTravelRequestSerializer, value.claimTravelRequest)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 19) || claimValidationDate1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 19, StringSerializer, claimValidationDate1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 20) || value.claimVehicleRequest != null) {
            // This element gets its serializer from the companion serializer() of
            // ClaimVehicleRequest rather than from a named serializer object. The same lookup
            // appears in childSerializers and deserialize, and all three must stay in step.
            output.encodeNullableSerializableElement(serialDesc, 20, ClaimVehicleRequest.serializer(), value.claimVehicleRequest)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 21) || value.constatGroupId != null) {
            output.encodeNullableSerializableElement(serialDesc, 21, StringSerializer, value.constatGroupId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 22) || value.deathCertificateGroupId != null) {
            output.encodeNullableSerializableElement(serialDesc, 22, StringSerializer, value.deathCertificateGroupId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 23) || value.devisGroupId != null) {
            output.encodeNullableSerializableElement(serialDesc, 23, StringSerializer, value.devisGroupId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 24) || value.factureAchatGroupId != null) {
            output.encodeNullableSerializableElement(serialDesc, 24, StringSerializer, value.factureAchatGroupId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 25) || value.factureGroupId != null) {
            output.encodeNullableSerializableElement(serialDesc, 25, StringSerializer, value.factureGroupId)
        }
        // isValidated is a nullable Boolean, so false is written while null is skipped, which lets
        // readers tell false apart from an absent value.
        if (output.shouldEncodeElementDefault(serialDesc, 26) || value.isValidated != null) {
            output.encodeNullableSerializableElement(serialDesc, 26, BooleanSerializer, value.isValidated)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 27) || value.medicalReportGroupId != null) {
            output.encodeNullableSerializableElement(serialDesc, 27, StringSerializer, value.medicalReportGroupId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 28) || value.paymentProofGroupId != null) {
            output.encodeNullableSerializableElement(serialDesc, 28, StringSerializer, value.paymentProofGroupId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 29) || value.photoGroupId != null) {
            output.encodeNullableSerializableElement(serialDesc, 29, StringSerializer, value.photoGroupId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 30) || photoIdentiteGroupId1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 30, StringSerializer, photoIdentiteGroupId1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 31) || value.procesVerbalGroupId != null) {
            output.encodeNullableSerializableElement(serialDesc, 31, StringSerializer, value.procesVerbalGroupId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 32) || value.riskGroupTranslationKey != null) {
            output.encodeNullableSerializableElement(serialDesc, 32, StringSerializer, value.riskGroupTranslationKey)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 33) || value.riskId != null) {
            output.encodeNullableSerializableElement(serialDesc, 33, LongSerializer, value.riskId)
        }
        // Closes the structure opened above; no element may be written after this call.
        output.endStructure(serialDesc)
    }

    /**
     * Returns one serializer per element, at the same index as in the descriptor. Each entry has
     * the same type used in serialize and deserialize, and each is wrapped in nullable because
     * every property accepts null. A missing or shifted entry would pair an element with the wrong
     * element descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val longSerializer = LongSerializer
        val stringSerializer = StringSerializer
        // Entries 0 and 33 are the Long elements and entry 26 is the Boolean. Entries 8 and 17 are
        // the lists, and 13, 14, 18 and 20 are the nested requests. The other 24 entries are
        // strings.
        return arrayOf(
            longSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            (ListSerializer(String.serializer()) as KSerializer<Any>).nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            ClaimHomeRequestSerializer.nullable,
            ClaimLiabilityRequestSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            (ListSerializer(ClaimStolenItemSerializer) as KSerializer<Any>).nullable,
            ClaimTravelRequestSerializer.nullable,
            stringSerializer.nullable,
            ClaimVehicleRequest.serializer().nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            BooleanSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            longSerializer.nullable
        )
    }

    /**
     * Reads elements in the order the decoder yields their indices, keeping each value in a local
     * and setting one bit per index seen. After the decoder reports the end, it builds a
     * ClaimRequest with the no-argument constructor and assigns every property. An element that
     * never appeared is assigned null.
     */
    override fun deserialize(decoder: Decoder): ClaimRequest {
        val serialDesc = descriptor;
        // All element reads go through this composite decoder, which is closed by endStructure
        // before the object is built.
        val codec = decoder.beginStructure(serialDesc)
        // Every local starts as null, so an element that is absent and one present with an
        // explicit null both leave null here. Only the bit masks tell the two apart.
        var claimRequestId1: Long? = null
        var autreGroupId1: String? = null
        var bisClaimId1: String? = null
        var bisClaimNumber1: String? = null
        var bisTaskId1: String? = null
        var claimCircumstanceHeaderTranslationKey1: String? = null
        var claimCircumstanceOther1: String? = null
        var claimCircumstanceTranslationKey1: String? = null
        var claimDamagedComponents1: List<String>? = null
        var claimDamageDescription1: String? = null
        var claimDate1: String? = null
        var claimDeclarationDate1: String? = null
        var claimDescription1: String? = null
        var claimHomeRequest1: ClaimHomeRequest? = null
        var claimLiabilityRequest1: ClaimLiabilityRequest? = null
        var claimNatureTranslationKey1: String? = null
        var claimRequestStatusTranslationKey1: String? = null
        var claimStolenItems1: List<ClaimStolenItem>? = null
        var claimTravelRequest1: ClaimTravelRequest? = null
        var claimValidationDate1: String? = null
        var claimVehicleRequest1: ClaimVehicleRequest? = null
        var constatGroupId1: String? = null
        var deathCertificateGroupId1: String? = null
        var devisGroupId1: String? = null
        var factureAchatGroupId1: String? = null
        var factureGroupId1: String? = null
        var isValidated1: Boolean? = null
        var medicalReportGroupId1: String? = null
        var paymentProofGroupId1: String? = null
        var photoGroupId1: String? = null
        var photoIdentiteGroupId1: String? = null
        var procesVerbalGroupId1: String? = null
        var riskGroupTranslationKey1: String? = null
        var riskId1: Long? = null

        // One bit per element index that was read: elements 0..31 in bitMask0, 32..33 in bitMask1.
        var bitMask0: Int = 0
        var bitMask1: Int = 0
        // Stays true until decodeElementIndex returns -1, the end-of-structure marker.
        var decoding: Boolean = true

        while (decoding) {
            // Returns the descriptor index of the next element present in the input, or -1 when
            // the structure is finished. A format may return the same index twice if a key
            // repeats, and the later read is then handed the earlier value as its previous value.
            val index = codec.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    // The current local is passed as the previous value and replaced by the
                    // result. Bit 0 (value 1) records that index 0 appeared, even when the decoded
                    // value is null.
                    claimRequestId1 = codec.decodeNullableSerializableElement(serialDesc, 0, LongSerializer, claimRequestId1)
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    autreGroupId1 = codec.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, autreGroupId1)
                    // Index i sets bit i of bitMask0, so index 1 ORs in 2, index 2 ORs in 4 and
                    // index 5 ORs in 32. OR is idempotent, so a repeated key leaves the mask
                    // unchanged.
                    bitMask0 = bitMask0 or 2
                }

                2 -> {
                    bisClaimId1 = codec.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, bisClaimId1)
                    bitMask0 = bitMask0 or 4
                }

                3 -> {
                    bisClaimNumber1 = codec.decodeNullableSerializableElement(serialDesc, 3, StringSerializer, bisClaimNumber1)
                    bitMask0 = bitMask0 or 8
                }

                4 -> {
                    bisTaskId1 = codec.decodeNullableSerializableElement(serialDesc, 4, StringSerializer, bisTaskId1)
                    bitMask0 = bitMask0 or 16
                }

                5 -> {
                    claimCircumstanceHeaderTranslationKey1 = codec.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, claimCircumstanceHeaderTranslationKey1)
                    bitMask0 = bitMask0 or 32
                }

                6 -> {
                    claimCircumstanceOther1 = codec.decodeNullableSerializableElement(serialDesc, 6, StringSerializer, claimCircumstanceOther1)
                    bitMask0 = bitMask0 or 64
                }

                7 -> {
                    claimCircumstanceTranslationKey1 = codec.decodeNullableSerializableElement(serialDesc, 7, StringSerializer, claimCircumstanceTranslationKey1)
                    bitMask0 = bitMask0 or 128
                }

                8 -> {
                    // An empty list in the input decodes to an empty list, not to null. Only an
                    // explicit null or a missing key leaves null.
                    claimDamagedComponents1 = codec.decodeNullableSerializableElement(
                        serialDesc,
                        8,
                        ListSerializer(String.serializer()) as KSerializer<Any>,
                        claimDamagedComponents1
                    ) as List<String>?
                    bitMask0 = bitMask0 or 256
                }

                9 -> {
                    claimDamageDescription1 = codec.decodeNullableSerializableElement(serialDesc, 9, StringSerializer, claimDamageDescription1)
                    bitMask0 = bitMask0 or 512
                }

                10 -> {
                    claimDate1 = codec.decodeNullableSerializableElement(serialDesc, 10, StringSerializer, claimDate1)
                    bitMask0 = bitMask0 or 1024
                }

                11 -> {
                    claimDeclarationDate1 = codec.decodeNullableSerializableElement(serialDesc, 11, StringSerializer, claimDeclarationDate1)
                    bitMask0 = bitMask0 or 2048
                }

                12 -> {
                    claimDescription1 = codec.decodeNullableSerializableElement(serialDesc, 12, StringSerializer, claimDescription1)
                    bitMask0 = bitMask0 or 4096
                }

                13 -> {
                    // The nested object is decoded as a sub-structure by the same serializer
                    // object that writes it in serialize.
                    claimHomeRequest1 = codec.decodeNullableSerializableElement(serialDesc, 13, ClaimHomeRequestSerializer, claimHomeRequest1)
                    bitMask0 = bitMask0 or 8192
                }

                14 -> {
                    claimLiabilityRequest1 = codec.decodeNullableSerializableElement(serialDesc, 14, ClaimLiabilityRequestSerializer, claimLiabilityRequest1)
                    bitMask0 = bitMask0 or 16384
                }

                15 -> {
                    claimNatureTranslationKey1 = codec.decodeNullableSerializableElement(serialDesc, 15, StringSerializer, claimNatureTranslationKey1)
                    // This constant is ORed in here and tested again when
                    // claimNatureTranslationKey is assigned below. Both places must use the same
                    // value, or the decoded key is replaced by null.
                    bitMask0 = bitMask0 or '耀'.code
                }

                16 -> {
                    claimRequestStatusTranslationKey1 = codec.decodeNullableSerializableElement(serialDesc, 16, StringSerializer, claimRequestStatusTranslationKey1)
                    bitMask0 = bitMask0 or 65536
                }

                17 -> {
                    // The result is cast back to the property's list type; erasure leaves the
                    // element type unchecked.
                    claimStolenItems1 = codec.decodeNullableSerializableElement(
                        serialDesc,
                        17,
                        ListSerializer(ClaimStolenItemSerializer) as KSerializer<Any>,
                        claimStolenItems1
                    ) as List<ClaimStolenItem>?
                    bitMask0 = bitMask0 or 131072
                }

                18 -> {
                    claimTravelRequest1 = codec.decodeNullableSerializableElement(serialDesc, 18, ClaimTravelRequestSerializer, claimTravelRequest1)
                    bitMask0 = bitMask0 or 262144
                }

                19 -> {
                    claimValidationDate1 = codec.decodeNullableSerializableElement(serialDesc, 19, StringSerializer, claimValidationDate1)
                    bitMask0 = bitMask0 or 524288
                }

                20 -> {
                    claimVehicleRequest1 = codec.decodeNullableSerializableElement(serialDesc, 20, ClaimVehicleRequest.serializer(), claimVehicleRequest1)
                    // Index 20 sets 1048576, which is 1 shl 20, and the same power of two is
                    // tested in the assignment to claimVehicleRequest.
                    bitMask0 = bitMask0 or 1048576
                }

                21 -> {
                    constatGroupId1 = codec.decodeNullableSerializableElement(serialDesc, 21, StringSerializer, constatGroupId1)
                    bitMask0 = bitMask0 or 2097152
                }

                22 -> {
                    deathCertificateGroupId1 = codec.decodeNullableSerializableElement(serialDesc, 22, StringSerializer, deathCertificateGroupId1)
                    bitMask0 = bitMask0 or 4194304
                }

                23 -> {
                    devisGroupId1 = codec.decodeNullableSerializableElement(serialDesc, 23, StringSerializer, devisGroupId1)
                    bitMask0 = bitMask0 or 8388608
                }

                24 -> {
                    factureAchatGroupId1 = codec.decodeNullableSerializableElement(serialDesc, 24, StringSerializer, factureAchatGroupId1)
                    bitMask0 = bitMask0 or 16777216
                }

                25 -> {
                    factureGroupId1 = codec.decodeNullableSerializableElement(serialDesc, 25, StringSerializer, factureGroupId1)
                    bitMask0 = bitMask0 or 33554432
                }

                26 -> {
                    // A null Boolean in the input stays null, distinct from false, and still sets
                    // the bit for index 26.
                    isValidated1 = codec.decodeNullableSerializableElement(serialDesc, 26, BooleanSerializer, isValidated1)
                    bitMask0 = bitMask0 or 67108864
                }

                27 -> {
                    medicalReportGroupId1 = codec.decodeNullableSerializableElement(serialDesc, 27, StringSerializer, medicalReportGroupId1)
                    bitMask0 = bitMask0 or 134217728
                }

                28 -> {
                    paymentProofGroupId1 = codec.decodeNullableSerializableElement(serialDesc, 28, StringSerializer, paymentProofGroupId1)
                    bitMask0 = bitMask0 or 268435456
                }

                29 -> {
                    photoGroupId1 = codec.decodeNullableSerializableElement(serialDesc, 29, StringSerializer, photoGroupId1)
                    bitMask0 = bitMask0 or 536870912
                }

                30 -> {
                    photoIdentiteGroupId1 = codec.decodeNullableSerializableElement(serialDesc, 30, StringSerializer, photoIdentiteGroupId1)
                    bitMask0 = bitMask0 or 1073741824
                }

                31 -> {
                    procesVerbalGroupId1 = codec.decodeNullableSerializableElement(serialDesc, 31, StringSerializer, procesVerbalGroupId1)
                    // Index 31 is the sign bit of an Int, so its flag is Int.MIN_VALUE, and
                    // bitMask0 becomes negative once this element is read.
                    bitMask0 = bitMask0 or Int.MIN_VALUE
                }

                32 -> {
                    riskGroupTranslationKey1 = codec.decodeNullableSerializableElement(serialDesc, 32, StringSerializer, riskGroupTranslationKey1)
                    // An Int has only 32 bits, so indices 32 and 33 continue in bitMask1 as bits 0
                    // and 1: index 32 sets 1 and index 33 sets 2.
                    bitMask1 = bitMask1 or 1
                }

                33 -> {
                    riskId1 = codec.decodeNullableSerializableElement(serialDesc, 33, LongSerializer, riskId1)
                    bitMask1 = bitMask1 or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Runs only after the decoder reports the end. An index outside 0..33 throws
        // UnknownFieldException out of the loop, so neither this call nor the construction below
        // is reached.
        codec.endStructure(serialDesc)
        // The object is built with the no-argument constructor and then mutated, so ClaimRequest
        // needs that constructor and a settable property for each of the 34 elements.
        val claimRequest = ClaimRequest()
        // Each assignment tests the element's bit: a clear bit gives null, and a set bit gives the
        // decoded value, which may itself be null. For example, input holding only claimRequestId
        // = 7 leaves bitMask0 = 1 and bitMask1 = 0. That sets claimRequestId to 7 and every other
        // property to null, whatever the constructor initialized them to.
        claimRequest.claimRequestId = if (bitMask0 and 1 == 0) null else claimRequestId1
        claimRequest.autreGroupId = if (bitMask0 and 2 == 0) null else autreGroupId1
        claimRequest.bisClaimId = if (bitMask0 and 4 == 0) null else bisClaimId1
        claimRequest.bisClaimNumber = if (bitMask0 and 8 == 0) null else bisClaimNumber1
        claimRequest.bisTaskId = if (bitMask0 and 16 == 0) null else bisTaskId1
        claimRequest.claimCircumstanceHeaderTranslationKey = if (bitMask0 and 32 == 0) null else claimCircumstanceHeaderTranslationKey1
        claimRequest.claimCircumstanceOther = if (bitMask0 and 64 == 0) null else claimCircumstanceOther1
        claimRequest.claimCircumstanceTranslationKey = if (bitMask0 and 128 == 0) null else claimCircumstanceTranslationKey1
        claimRequest.claimDamagedComponents = if (bitMask0 and 256 == 0) null else claimDamagedComponents1
        claimRequest.claimDamageDescription = if (bitMask0 and 512 == 0) null else claimDamageDescription1
        claimRequest.claimDate = if (bitMask0 and 1024 == 0) null else claimDate1
        claimRequest.claimDeclarationDate = if (bitMask0 and 2048 == 0) null else claimDeclarationDate1
        claimRequest.claimDescription = if (bitMask0 and 4096 == 0) null else claimDescription1
        claimRequest.claimHomeRequest = if (bitMask0 and 8192 == 0) null else claimHomeRequest1
        claimRequest.claimLiabilityRequest = if (bitMask0 and 16384 == 0) null else claimLiabilityRequest1
        claimRequest.claimNatureTranslationKey = if (bitMask0 and '耀'.code == 0) null else claimNatureTranslationKey1
        claimRequest.claimRequestStatusTranslationKey = if (bitMask0 and 65536 == 0) null else claimRequestStatusTranslationKey1
        claimRequest.claimStolenItems = if (bitMask0 and 131072 == 0) null else claimStolenItems1
        claimRequest.claimTravelRequest = if (bitMask0 and 262144 == 0) null else claimTravelRequest1
        claimRequest.claimValidationDate = if (bitMask0 and 524288 == 0) null else claimValidationDate1
        claimRequest.claimVehicleRequest = if (bitMask0 and 1048576 == 0) null else claimVehicleRequest1
        claimRequest.constatGroupId = if (bitMask0 and 2097152 == 0) null else constatGroupId1
        claimRequest.deathCertificateGroupId = if (bitMask0 and 4194304 == 0) null else deathCertificateGroupId1
        claimRequest.devisGroupId = if (bitMask0 and 8388608 == 0) null else devisGroupId1
        claimRequest.factureAchatGroupId = if (bitMask0 and 16777216 == 0) null else factureAchatGroupId1
        claimRequest.factureGroupId = if (bitMask0 and 33554432 == 0) null else factureGroupId1
        claimRequest.isValidated = if (bitMask0 and 67108864 == 0) null else isValidated1
        claimRequest.medicalReportGroupId = if (bitMask0 and 134217728 == 0) null else medicalReportGroupId1
        claimRequest.paymentProofGroupId = if (bitMask0 and 268435456 == 0) null else paymentProofGroupId1
        claimRequest.photoGroupId = if (bitMask0 and 536870912 == 0) null else photoGroupId1
        claimRequest.photoIdentiteGroupId = if (bitMask0 and 1073741824 == 0) null else photoIdentiteGroupId1
        // The and-test with Int.MIN_VALUE is non-zero exactly when the sign bit is set, so it
        // works for the negative mask too.
        claimRequest.procesVerbalGroupId = if (bitMask0 and Int.MIN_VALUE == 0) null else procesVerbalGroupId1
        // The last two properties test bitMask1, matching where indices 32 and 33 were recorded.
        claimRequest.riskGroupTranslationKey = if (bitMask1 and 1 == 0) null else riskGroupTranslationKey1
        claimRequest.riskId = if (bitMask1 and 2 == 0) null else riskId1
        // All 34 properties have been assigned, so none keeps a value from the constructor.
        return claimRequest
    }
}
