/*
 * Converts OtherInsuredInfo to and from kotlinx.serialization formats through a descriptor of four
 * optional string elements: address, firstName, lastName and parentalBond. deserialize loops over
 * the element indices the decoder reports, keeping each value in a local with a bit in readMask.
 * After endStructure it copies these into a new OtherInsuredInfo. serialize writes the four
 * properties in the same index order and leaves out null ones unless the encoder asks for
 * defaults. The file-level Suppress lets the code reach the library's internal serializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package claim.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object OtherInsuredInfoSerializer : GeneratedSerializer<OtherInsuredInfo> {
    /**
     * The index order set here decides which when branch and which childSerializers entry each
     * element uses; the count 4 must match the addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.claim.newclaim.data.model.OtherInsuredInfo",
        OtherInsuredInfoSerializer, 4).apply {
            addElement("address", true)
            addElement("firstName", true)
            addElement("lastName", true)
            addElement("parentalBond", true)
        }

    /**
     * All four elements are nullable strings, one entry per index from 0 to 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): OtherInsuredInfo {
        var done = 0
        // Bits 1, 2, 4 and 8 mark address, firstName, lastName and parentalBond. Input with only
        // firstName and parentalBond ends at 2 | 8 = 10.
        var readMask: Int = 0
        var address: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var parentalBond: String? = null
        val decoder2 = decoder.beginStructure(descriptor)
        // -1 ends the loop, and any index outside 0 to 3 throws UnknownFieldException; indices can
        // come in any order.
        while(done == 0) {
            val decodeElementIndex = decoder2.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                    -1 -> done++
                    0 -> {
                    address = decoder2.decodeNullableSerializableElement(descriptor, 0, StringSerializer, address)
                    readMask = readMask or 1
                    }
                    1 -> {
                    firstName = decoder2.decodeNullableSerializableElement(descriptor, 1, StringSerializer, firstName)
                    readMask = readMask or 2
                    }
                    2 -> {
                    lastName = decoder2.decodeNullableSerializableElement(descriptor, 2, StringSerializer, lastName)
                    readMask = readMask or 4
                    }
                    3 -> {
                    parentalBond = decoder2.decodeNullableSerializableElement(descriptor, 3, StringSerializer, parentalBond)
                    readMask = readMask or 8
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // The object is built only after the structure is closed, so it is never returned half
        // filled.
        decoder2.endStructure(descriptor)
        val otherInsuredInfo = OtherInsuredInfo()
        // A clear bit means the element never came, so the property is set to null, just as for an
        // explicit null.
        if(readMask and 1 == 0){
            otherInsuredInfo.address = null;
        }else{
            otherInsuredInfo.address = address;
        }
        if(readMask and 2 == 0){
            otherInsuredInfo.firstName = null;
        }else{
            otherInsuredInfo.firstName = firstName;
        }
        if(readMask and 4 == 0){
            otherInsuredInfo.lastName = null;
        }else{
            otherInsuredInfo.lastName = lastName;
        }
        if(readMask and 8 == 0){
            otherInsuredInfo.parentalBond = null;
        }else{
            otherInsuredInfo.parentalBond = parentalBond;
        }
        
        return otherInsuredInfo
    }

    override fun serialize(encoder: Encoder, value: OtherInsuredInfo) {
        val composite2 = encoder.beginStructure(descriptor)

        // A null address is omitted unless the encoder wants defaults for index 0. An empty string
        // is non-null, so it is always written.
        if(composite2.shouldEncodeElementDefault(descriptor, 0) || value.address != null){
        composite2.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.address)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 1) || value.firstName != null){
        composite2.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.firstName)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 2) || value.lastName != null){
        composite2.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.lastName)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 3) || value.parentalBond != null){
        composite2.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.parentalBond)
        }
        // Closes the structure after the four elements have been checked in index order.
        composite2.endStructure(descriptor)
    }

}
