/*
 * Converts ClaimHomeRequest to and from any kotlinx.serialization format by hand, and the class
 * points at this object through its @Serializable(with = ...) annotation. The descriptor fixes
 * eleven optional elements at indices 0 to 10, and serialize, deserialize and childSerializers all
 * address fields by those same indices. The two list slots reuse the lazy serializers kept in
 * ClaimHomeRequest.childSerializers. Writing skips null fields unless the format asks for
 * defaults, while reading gathers elements in any order into locals before it builds the result.
 * The file-level suppression lets this code reference BooleanSerializer and StringSerializer,
 * which the library marks internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package claim.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Opting into InternalSerializationApi is required to implement GeneratedSerializer, whose
 * childSerializers() a format can call to look up the serializer of each element.
 */
@OptIn(InternalSerializationApi::class)
object ClaimHomeRequestSerializer : GeneratedSerializer<ClaimHomeRequest> {
    /**
     * Eleven elements are declared and each is flagged optional, so a decoder accepts input that
     * leaves out any key; formats see the serial name string as the type name rather than the
     * Kotlin class name.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.claim.newclaim.data.model.ClaimHomeRequest",
        this,
        11
    ).apply {
        // The order of the addElement calls assigns the indices, from boilerWorking at 0 to
        // theftHome at 10. Moving one line would shift every index used below and in the
        // ClaimHomeRequest.childSerializers array.
        addElement("boilerWorking", true)
        addElement("claimHomeDeviceRequests", true)
        addElement("claimHomeThirdPersonRequests", true)
        addElement("indoorOutdoorTranslationKey", true)
        addElement("mainsElectricity", true)
        addElement("originLeak", true)
        addElement("otherPerson", true)
        addElement("quoteOrBillTranslationKey", true)
        addElement("repairerContact", true)
        addElement("theftAddress", true)
        addElement("theftHome", true)
    }

    override fun serialize(encoder: Encoder, value: ClaimHomeRequest) {
        val output = encoder.beginStructure(descriptor)
        val childSerializers = ClaimHomeRequest.childSerializers

        // Field 0: boilerWorking
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.boilerWorking != null) {
            // A field is written when the format wants defaults encoded or when the value is
            // non-null. For example, with Json's default settings a request whose only set field
            // is boilerWorking = true yields {"boilerWorking":true}, while encodeDefaults = true
            // writes all eleven keys, nulls included.
            output.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer, value.boilerWorking)
        }

        // Field 1: claimHomeDeviceRequests
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.claimHomeDeviceRequests != null) {
            // Slot 1 of the companion array holds the device list serializer. The !! relies on
            // that slot being non-null, and the lazy value is built on first use.
            output.encodeNullableSerializableElement(descriptor, 1, childSerializers[1]!!.value, value.claimHomeDeviceRequests)
        }

        // Field 2: claimHomeThirdPersonRequests
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.claimHomeThirdPersonRequests != null) {
            output.encodeNullableSerializableElement(descriptor, 2, childSerializers[2]!!.value, value.claimHomeThirdPersonRequests)
        }

        // Field 3: indoorOutdoorTranslationKey
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.indoorOutdoorTranslationKey != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.indoorOutdoorTranslationKey)
        }

        // Field 4: mainsElectricity
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.mainsElectricity != null) {
            output.encodeNullableSerializableElement(descriptor, 4, BooleanSerializer, value.mainsElectricity)
        }

        // Field 5: originLeak
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.originLeak != null) {
            output.encodeNullableSerializableElement(descriptor, 5, BooleanSerializer, value.originLeak)
        }

        // Field 6: otherPerson
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.otherPerson != null) {
            output.encodeNullableSerializableElement(descriptor, 6, BooleanSerializer, value.otherPerson)
        }

        // Field 7: quoteOrBillTranslationKey
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.quoteOrBillTranslationKey != null) {
            output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.quoteOrBillTranslationKey)
        }

        // Field 8: repairerContact
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.repairerContact != null) {
            output.encodeNullableSerializableElement(descriptor, 8, BooleanSerializer, value.repairerContact)
        }

        // Field 9: theftAddress
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.theftAddress != null) {
            output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.theftAddress)
        }

        // Field 10: theftHome
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.theftHome != null) {
            output.encodeNullableSerializableElement(descriptor, 10, BooleanSerializer, value.theftHome)
        }

        // Closing the structure after the last element lets the format finish the object, such as
        // writing the closing brace in JSON.
        output.endStructure(descriptor)
    }

    /**
     * Returns one serializer per element in descriptor order, each wrapped as nullable because
     * every property may be null; the list entries come from the same lazy slots that serialize
     * and deserialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ClaimHomeRequest.childSerializers
        return arrayOf(
            BooleanSerializer.nullable,
            childSerializers[1]!!.value.nullable,
            childSerializers[2]!!.value.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ClaimHomeRequest {
        val input = decoder.beginStructure(descriptor)
        val childSerializers = ClaimHomeRequest.childSerializers

        // Temporary variables for deserialization
        var boilerWorking: Boolean? = null
        // The list locals are untyped because the shared list serializers are declared as
        // KSerializer<List<*>>; the element type is restored by casts when the result is built.
        var claimHomeDeviceRequests: List<*>? = null
        var claimHomeThirdPersonRequests: List<*>? = null
        var indoorOutdoorTranslationKey: String? = null
        var mainsElectricity: Boolean? = null
        var originLeak: Boolean? = null
        var otherPerson: Boolean? = null
        var quoteOrBillTranslationKey: String? = null
        var repairerContact: Boolean? = null
        var theftAddress: String? = null
        var theftHome: Boolean? = null

        // Bitmask to track which fields were read (0-10 = 11 fields)
        var bits = 0

        var shouldContinue = true
        while (shouldContinue) {
            // decodeElementIndex gives the index of the next element in input order, or -1 once
            // the structure ends; any other value outside 0..10 is rejected with
            // UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> shouldContinue = false

                0 -> {
                    // The current local is passed as the previous value, which a format may use if
                    // the same key appears twice, and the bit marks the field as seen. For input
                    // {"originLeak":false,"theftHome":true}, bits ends as 32 or 1024, which is
                    // 1056.
                    boilerWorking = input.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, boilerWorking) as Boolean?
                    bits = bits or (1 shl 0)
                }

                1 -> {
                    claimHomeDeviceRequests = input.decodeNullableSerializableElement(descriptor, 1, childSerializers[1]!!.value, claimHomeDeviceRequests) as List<*>?
                    bits = bits or (1 shl 1)
                }

                2 -> {
                    claimHomeThirdPersonRequests = input.decodeNullableSerializableElement(descriptor, 2, childSerializers[2]!!.value, claimHomeThirdPersonRequests) as List<*>?
                    bits = bits or (1 shl 2)
                }

                3 -> {
                    indoorOutdoorTranslationKey = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, indoorOutdoorTranslationKey) as String?
                    bits = bits or (1 shl 3)
                }

                4 -> {
                    mainsElectricity = input.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer, mainsElectricity) as Boolean?
                    bits = bits or (1 shl 4)
                }

                5 -> {
                    originLeak = input.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, originLeak) as Boolean?
                    bits = bits or (1 shl 5)
                }

                6 -> {
                    otherPerson = input.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, otherPerson) as Boolean?
                    bits = bits or (1 shl 6)
                }

                7 -> {
                    quoteOrBillTranslationKey = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, quoteOrBillTranslationKey) as String?
                    bits = bits or (1 shl 7)
                }

                8 -> {
                    repairerContact = input.decodeNullableSerializableElement(descriptor, 8, BooleanSerializer, repairerContact) as Boolean?
                    bits = bits or (1 shl 8)
                }

                9 -> {
                    theftAddress = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer, theftAddress) as String?
                    bits = bits or (1 shl 9)
                }

                10 -> {
                    theftHome = input.decodeNullableSerializableElement(descriptor, 10, BooleanSerializer, theftHome) as Boolean?
                    bits = bits or (1 shl 10)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure is called only after the loop has seen -1, so the decoder can finish
        // reading the object.
        input.endStructure(descriptor)

        // Build result object, setting fields based on the bitmask
        val result = ClaimHomeRequest()

        // Assign values based on which bits are set
        if ((bits and (1 shl 0)) != 0) result.boilerWorking = boilerWorking else result.boilerWorking = null
        // A clear bit leaves the field null, the same as the constructor default, so keys absent
        // from the input come out null. The cast is unchecked, but ListSerializer already decoded
        // each element with the device serializer, so the cast only restores the static type.
        if ((bits and (1 shl 1)) != 0) result.claimHomeDeviceRequests = claimHomeDeviceRequests as List<ClaimHomeDeviceRequest>? else result.claimHomeDeviceRequests = null
        if ((bits and (1 shl 2)) != 0) result.claimHomeThirdPersonRequests = claimHomeThirdPersonRequests as List<ClaimHomeThirdPersonRequest>? else result.claimHomeThirdPersonRequests = null
        if ((bits and (1 shl 3)) != 0) result.indoorOutdoorTranslationKey = indoorOutdoorTranslationKey else result.indoorOutdoorTranslationKey = null
        if ((bits and (1 shl 4)) != 0) result.mainsElectricity = mainsElectricity else result.mainsElectricity = null
        if ((bits and (1 shl 5)) != 0) result.originLeak = originLeak else result.originLeak = null
        if ((bits and (1 shl 6)) != 0) result.otherPerson = otherPerson else result.otherPerson = null
        if ((bits and (1 shl 7)) != 0) result.quoteOrBillTranslationKey = quoteOrBillTranslationKey else result.quoteOrBillTranslationKey = null
        if ((bits and (1 shl 8)) != 0) result.repairerContact = repairerContact else result.repairerContact = null
        if ((bits and (1 shl 9)) != 0) result.theftAddress = theftAddress else result.theftAddress = null
        if ((bits and (1 shl 10)) != 0) result.theftHome = theftHome else result.theftHome = null

        // The result is built with the no-argument constructor and then changed field by field, so
        // ClaimHomeRequest must keep a default value for every property.
        return result
    }
}
