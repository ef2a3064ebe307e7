// The primitive serializers, the plugin descriptor and UnknownFieldException are internal to kotlinx.serialization.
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
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
internal object ClaimTravelRequestSerializer : GeneratedSerializer<ClaimTravelRequest> {
    /**
     * The serial name is the given string, which formats see in place of the class's own qualified
     * name. The 15 passed here must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.data.model.ClaimTravelRequest", this, 15).apply {
            // Indices come from call order, so cancellingDate is 0 and travelExpenditures is 14.
            // Passing true marks every element optional, so a format such as Json accepts input
            // that leaves any of them out.
            addElement("cancellingDate", true)
            addElement("delayReason", true)
            addElement("destinationAddress", true)
            addElement("destinationLatitude", true)
            addElement("destinationLongitude", true)
            addElement("eventCancellerDate", true)
            addElement("haveOtherInsurance", true)
            addElement("insuredTravelerId", true)
            addElement("otherInsuranceName", true)
            addElement("otherInsuredTraveler", true)
            addElement("outwardDate", true)
            addElement("reservationDate", true)
            addElement("returnDate", true)
            addElement("tourParticipants", true)
            addElement("travelExpenditures", true)
        }

    /**
     * PluginGeneratedSerialDescriptor takes its element descriptors from this array, so it must
     * hold one entry per addElement call, in the same order. Each entry is made nullable to match
     * the nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        DoubleSerializer.nullable,
        DoubleSerializer.nullable,
        StringSerializer.nullable,
        BooleanSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        OtherInsuredInfoSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        (ClaimTravelRequest.childSerializers[13]!!.value as KSerializer<List<ParticipantInfo>>).nullable,
        (ClaimTravelRequest.childSerializers[14]!!.value as KSerializer<List<Expenditures>>).nullable
    )

    /**
     * Reads elements in whatever order the decoder reports them and keeps each one in a local
     * variable. It marks the elements it has seen in a bit mask and builds the object only after
     * the structure is closed.
     */
    override fun deserialize(decoder: Decoder): ClaimTravelRequest {
        // The composite decoder opened here must be closed with endStructure once the loop ends.
        val dec = decoder.beginStructure(descriptor)
        var cancellingDate: String? = null
        var delayReason: String? = null
        var destinationAddress: String? = null
        var destinationLatitude: Double? = null
        var destinationLongitude: Double? = null
        var eventCancellerDate: String? = null
        var haveOtherInsurance: Boolean? = null
        var insuredTravelerId: String? = null
        var otherInsuranceName: String? = null
        var otherInsuredTraveler: OtherInsuredInfo? = null
        var outwardDate: String? = null
        var reservationDate: String? = null
        var returnDate: String? = null
        var tourParticipants: List<ParticipantInfo>? = null
        var travelExpenditures: List<Expenditures>? = null
        var flag = true
        // Bit mask of the elements that were present in the input
        var index = 0
        // Each pass asks for the next element index. A return of -1 (DECODE_DONE) stops the loop,
        // 0 to 14 select a property, and any other value throws UnknownFieldException.
        while (flag) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    // previousValue gives the decoder the value already read for this index, in
                    // case a format meets the same element twice.
                    cancellingDate = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = StringSerializer,
                        previousValue = cancellingDate
                    )
                    // Element n sets bit 1 shl n; here bit 0 has the value 1. For example, index 9
                    // later sets 0x200, which is 512.
                    index = index or 0x00000001
                }

                1 -> {
                    delayReason = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = StringSerializer,
                        previousValue = delayReason
                    )
                    index = index or 0x00000002
                }

                2 -> {
                    destinationAddress = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = StringSerializer,
                        previousValue = destinationAddress
                    )
                    index = index or 0x00000004
                }

                3 -> {
                    destinationLatitude = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = DoubleSerializer,
                        previousValue = destinationLatitude
                    )
                    index = index or 0x00000008
                }

                4 -> {
                    destinationLongitude = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = DoubleSerializer,
                        previousValue = destinationLongitude
                    )
                    index = index or 0x00000010
                }

                5 -> {
                    eventCancellerDate = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 5,
                        deserializer = StringSerializer,
                        previousValue = eventCancellerDate
                    )
                    index = index or 0x00000020
                }

                6 -> {
                    haveOtherInsurance = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 6,
                        deserializer = BooleanSerializer,
                        previousValue = haveOtherInsurance
                    )
                    index = index or 0x00000040
                }

                7 -> {
                    insuredTravelerId = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 7,
                        deserializer = StringSerializer,
                        previousValue = insuredTravelerId
                    )
                    index = index or 0x00000080
                }

                8 -> {
                    otherInsuranceName = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 8,
                        deserializer = StringSerializer,
                        previousValue = otherInsuranceName
                    )
                    index = index or 0x00000100
                }

                // The nested OtherInsuredInfo is read with OtherInsuredInfoSerializer, the same
                // object that childSerializers and serialize use for index 9.
                9 -> {
                    otherInsuredTraveler = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 9,
                        deserializer = OtherInsuredInfoSerializer,
                        previousValue = otherInsuredTraveler
                    )
                    index = index or 0x00000200
                }

                10 -> {
                    outwardDate = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 10,
                        deserializer = StringSerializer,
                        previousValue = outwardDate
                    )
                    index = index or 0x00000400
                }

                11 -> {
                    reservationDate = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 11,
                        deserializer = StringSerializer,
                        previousValue = reservationDate
                    )
                    index = index or 0x00000800
                }

                12 -> {
                    returnDate = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 12,
                        deserializer = StringSerializer,
                        previousValue = returnDate
                    )
                    index = index or 0x00001000
                }

                // Reading .value builds the lazy list serializer on first use. The cast is
                // unchecked and holds only while companion slot 13 contains a list serializer for
                // ParticipantInfo.
                13 -> {
                    tourParticipants = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 13,
                        deserializer = ClaimTravelRequest.childSerializers[13]!!.value as KSerializer<List<ParticipantInfo>>,
                        previousValue = tourParticipants
                    )
                    index = index or 0x00002000
                }

                // Same as index 13, but uses companion slot 14 and the Expenditures list
                // serializer.
                14 -> {
                    travelExpenditures = dec.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 14,
                        deserializer = ClaimTravelRequest.childSerializers[14]!!.value as KSerializer<List<Expenditures>>,
                        previousValue = travelExpenditures
                    )
                    // Bit 14 (0x4000, or 16384) is the highest bit set. With all fifteen elements
                    // present, index ends as 0x7FFF, which is 32767.
                    index = index or 0x00004000
                }

                else -> throw UnknownFieldException(i)
            }
        }
        // Closes the structure opened by beginStructure, after the last decodeElementIndex call
        // and before the result is built.
        dec.endStructure(descriptor)
        // The object is made with the no-argument constructor, and then every property is
        // assigned.
        val result = ClaimTravelRequest()
        // A clear bit yields null. The locals start as null and change only in the branch that
        // sets their bit, so this matches the local's own value. For example, with index = 0x5,
        // cancellingDate and destinationAddress are copied and the other thirteen properties stay
        // null.
        result.cancellingDate = if (index and 0x00000001 == 0) null else cancellingDate
        result.delayReason = if (index and 0x00000002 == 0) null else delayReason
        result.destinationAddress = if (index and 0x00000004 == 0) null else destinationAddress
        result.destinationLatitude = if (index and 0x00000008 == 0) null else destinationLatitude
        result.destinationLongitude = if (index and 0x00000010 == 0) null else destinationLongitude
        result.eventCancellerDate = if (index and 0x00000020 == 0) null else eventCancellerDate
        result.haveOtherInsurance = if (index and 0x00000040 == 0) null else haveOtherInsurance
        result.insuredTravelerId = if (index and 0x00000080 == 0) null else insuredTravelerId
        result.otherInsuranceName = if (index and 0x00000100 == 0) null else otherInsuranceName
        result.otherInsuredTraveler = if (index and 0x00000200 == 0) null else otherInsuredTraveler
        result.outwardDate = if (index and 0x00000400 == 0) null else outwardDate
        result.reservationDate = if (index and 0x00000800 == 0) null else reservationDate
        result.returnDate = if (index and 0x00001000 == 0) null else returnDate
        result.tourParticipants = if (index and 0x00002000 == 0) null else tourParticipants
        result.travelExpenditures = if (index and 0x00004000 == 0) null else travelExpenditures
        return result
    }

    /**
     * Writes elements in index order from 0 to 14. A null property is skipped unless
     * shouldEncodeElementDefault asks for defaults at that index, so null acts as the default for
     * every element. With Json's default configuration, a request with only returnDate set writes
     * just that one key.
     */
    override fun serialize(encoder: Encoder, value: ClaimTravelRequest) {
        // The composite encoder opened here is closed by endStructure after the last element is
        // written.
        val enc = encoder.beginStructure(descriptor)
        // If the encoder wants defaults written, a null here is written explicitly through the
        // nullable element call.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.cancellingDate != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = StringSerializer,
                value = value.cancellingDate
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.delayReason != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = StringSerializer,
                value = value.delayReason
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.destinationAddress != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = StringSerializer,
                value = value.destinationAddress
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.destinationLatitude != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = DoubleSerializer,
                value = value.destinationLatitude
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.destinationLongitude != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 4,
                serializer = DoubleSerializer,
                value = value.destinationLongitude
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.eventCancellerDate != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 5,
                serializer = StringSerializer,
                value = value.eventCancellerDate
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.haveOtherInsurance != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 6,
                serializer = BooleanSerializer,
                value = value.haveOtherInsurance
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 7) || value.insuredTravelerId != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 7,
                serializer = StringSerializer,
                value = value.insuredTravelerId
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 8) || value.otherInsuranceName != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 8,
                serializer = StringSerializer,
                value = value.otherInsuranceName
            )
        }
        // The nested value is written by OtherInsuredInfoSerializer, the same serializer
        // deserialize uses for index 9.
        if (enc.shouldEncodeElementDefault(descriptor, 9) || value.otherInsuredTraveler != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 9,
                serializer = OtherInsuredInfoSerializer,
                value = value.otherInsuredTraveler
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 10) || value.outwardDate != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 10,
                serializer = StringSerializer,
                value = value.outwardDate
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 11) || value.reservationDate != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 11,
                serializer = StringSerializer,
                value = value.reservationDate
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 12) || value.returnDate != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 12,
                serializer = StringSerializer,
                value = value.returnDate
            )
        }
        // Both list serializers come from the companion's lazy slots, the same instances
        // deserialize uses. Reading .value here builds them if decoding has not already done so.
        if (enc.shouldEncodeElementDefault(descriptor, 13) || value.tourParticipants != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 13,
                serializer = ClaimTravelRequest.childSerializers[13]!!.value as KSerializer<List<ParticipantInfo>>,
                value = value.tourParticipants
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 14) || value.travelExpenditures != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 14,
                serializer = ClaimTravelRequest.childSerializers[14]!!.value as KSerializer<List<Expenditures>>,
                value = value.travelExpenditures
            )
        }
        // Ends the structure; this must follow the last element written.
        enc.endStructure(descriptor)
    }

}
