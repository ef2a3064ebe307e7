/*
 * Turns ClaimHomeThirdPersonRequest into a kotlinx.serialization format and back, using a
 * descriptor of five optional elements. childSerializers, deserialize and serialize all follow the
 * same index order. Decoding asks for element indices until the decoder returns -1, keeps each
 * value in a local and marks it in a bit mask. Only after that does it build the object through
 * the no-argument constructor. Encoding writes each property in index order and skips a null one
 * unless the encoder wants defaults; the file-level Suppress gives access to the library's
 * internal serializer types.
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ClaimHomeThirdPersonRequestSerializer : GeneratedSerializer<ClaimHomeThirdPersonRequest> {
    /**
     * Gives the serial name and the five element names in index order; the second argument to
     * addElement marks each element optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.claim.newclaim.data.model.ClaimHomeThirdPersonRequest",
        ClaimHomeThirdPersonRequestSerializer, 5).apply {
            addElement("claimHomeThirdPersonRequestId", true)
            addElement("email", true)
            addElement("firstName", true)
            addElement("lastName", true)
            addElement("phoneNumber", true)
        }

    /**
     * Entry i is the nullable serializer for element i, so reordering here must match the
     * descriptor and the when branches below.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ClaimHomeThirdPersonRequest {
        var done = 0
        // Bit i is set once element i has been read: 1 id, 2 email, 4 firstName, 8 lastName, 16
        // phoneNumber. Input holding only email and lastName leaves the mask at 2 | 8 = 10.
        var readMask: Int = 0
        var claimHomeThirdPersonRequestId: Long? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        val decoder2 = decoder.beginStructure(descriptor)
        // Indices may arrive in any order. If one repeats, its current local is passed back as the
        // previous value and the later read is kept.
        while(done == 0) {
            // -1 means the structure is finished, and any index above 4 falls to the else branch
            // and throws UnknownFieldException.
            val decodeElementIndex = decoder2.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                    -1 -> done++
                    0 -> {
                    claimHomeThirdPersonRequestId = decoder2.decodeNullableSerializableElement(descriptor, 0, LongSerializer, claimHomeThirdPersonRequestId)
                    readMask = readMask or 1
                    }
                    1 -> {
                    email = decoder2.decodeNullableSerializableElement(descriptor, 1, StringSerializer, email)
                    readMask = readMask or 2
                    }
                    2 -> {
                    firstName = decoder2.decodeNullableSerializableElement(descriptor, 2, StringSerializer, firstName)
                    readMask = readMask or 4
                    }
                    3 -> {
                    lastName = decoder2.decodeNullableSerializableElement(descriptor, 3, StringSerializer, lastName)
                    readMask = readMask or 8
                    }
                    4 -> {
                    phoneNumber = decoder2.decodeNullableSerializableElement(descriptor, 4, StringSerializer, phoneNumber)
                    readMask = readMask or 16
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Runs only after the decoder has reported -1, so every element has been consumed before
        // the structure is closed.
        decoder2.endStructure(descriptor)
        // The object is created only after decoding ends, so callers never see it half filled.
        val claimHomeThirdPersonRequest = ClaimHomeThirdPersonRequest()
        // An element missing from the input leaves its bit clear and its property null. This is
        // the same outcome as an explicit null, so the two cannot be told apart afterwards.
        if(readMask and 1 == 0){
            claimHomeThirdPersonRequest.claimHomeThirdPersonRequestId = null;
        }else{
            claimHomeThirdPersonRequest.claimHomeThirdPersonRequestId = claimHomeThirdPersonRequestId;
        }
        if(readMask and 2 == 0){
            claimHomeThirdPersonRequest.email = null;
        }else{
            claimHomeThirdPersonRequest.email = email;
        }
        if(readMask and 4 == 0){
            claimHomeThirdPersonRequest.firstName = null;
        }else{
            claimHomeThirdPersonRequest.firstName = firstName;
        }
        if(readMask and 8 == 0){
            claimHomeThirdPersonRequest.lastName = null;
        }else{
            claimHomeThirdPersonRequest.lastName = lastName;
        }
        if(readMask and 16 == 0){
            claimHomeThirdPersonRequest.phoneNumber = null;
        }else{
            claimHomeThirdPersonRequest.phoneNumber = phoneNumber;
        }
        
        return claimHomeThirdPersonRequest
    }

    override fun serialize(encoder: Encoder, value: ClaimHomeThirdPersonRequest) {
        val composite2 = encoder.beginStructure(descriptor)

        // A non-null property is always written. A null one is written only when
        // shouldEncodeElementDefault is true for that index, so with a format that does not encode
        // defaults, email = null leaves out the email element.
        if(composite2.shouldEncodeElementDefault(descriptor, 0) || value.claimHomeThirdPersonRequestId != null){
        composite2.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.claimHomeThirdPersonRequestId)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 1) || value.email != null){
        composite2.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.email)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 2) || value.firstName != null){
        composite2.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.firstName)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 3) || value.lastName != null){
        composite2.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.lastName)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 4) || value.phoneNumber != null){
        composite2.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.phoneNumber)
        }
        // Closes the structure after all five elements have been considered, in index order.
        composite2.endStructure(descriptor)
    }

}
