/*
 * Converts ClaimResponsiblePerson to and from a structure of six optional, nullable string
 * elements: address, firstname, lastname, birthday, emailAddress and parentalBond, at indices 0 to
 * 5. Encoding writes the elements in index order and skips null values unless the format asks for
 * defaults. Decoding collects values into locals while marking each index seen in a bit mask, then
 * builds the object through its no-argument constructor and sets every property, using null for
 * elements that never appeared. No element is required, so an empty structure decodes to an object
 * with all six properties null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package claim.model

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

@OptIn(InternalSerializationApi::class)
object ClaimResponsiblePersonSerializer : GeneratedSerializer<ClaimResponsiblePerson> {
    /**
     * The element order here fixes the indices used by serialize, childSerializers and
     * deserialize, so inserting or reordering an entry must be matched in all three.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.data.model.ClaimResponsiblePerson", this, 6).also {
        it.addElement("address", isOptional = true)
        it.addElement("firstname", isOptional = true)
        it.addElement("lastname", isOptional = true)
        it.addElement("birthday", isOptional = true)
        it.addElement("emailAddress", isOptional = true)
        it.addElement("parentalBond", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: ClaimResponsiblePerson) {
        val compositeOutput = encoder.beginStructure(descriptor)
        val local0 = value.parentalBond
        val local1 = value.emailAddress
        val local2 = value.birthday
        val local3 = value.lastname
        val local4 = value.firstname
        val local5 = value.address
        // An element is written when the format requests defaults or the value is non-null. For a
        // person whose only set field is firstname "Ann", with a format that does not encode
        // defaults, only index 1 is emitted.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || local5 != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), local5)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || local4 != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), local4)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || local3 != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), local3)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || local2 != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), local2)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || local1 != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 4, String.serializer(), local1)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || local0 != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), local0)
        }
        compositeOutput.endStructure(descriptor)
    }

    /**
     * Returns one nullable String serializer per element, in the same index order as the
     * descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val tmp0 = String.serializer()
        return arrayOf(tmp0.nullable, tmp0.nullable, tmp0.nullable, tmp0.nullable, tmp0.nullable,
                tmp0.nullable)
    }

    override fun deserialize(decoder: Decoder): ClaimResponsiblePerson {
        val inputStructure = decoder.beginStructure(descriptor)
        var flag = true
        // Bit i of index0 is set once element i has been read, so the mask records which of the
        // six keys were present.
        var index0 = 0
        var localAddress: String? = null
        var localFirstname: String? = null
        var localLastname: String? = null
        var localBirthday: String? = null
        var localEmailAddress: String? = null
        var localParentalBond: String? = null
        while (flag) {
            // decodeElementIndex returns -1 when the structure is exhausted, which ends the loop;
            // an index outside 0 to 5 raises UnknownFieldException.
            when (val i = inputStructure.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    localAddress = inputStructure.decodeNullableSerializableElement(descriptor, 0, String.serializer(), localAddress)
                    index0 = index0 or (1 shl 0)
                }
                1 -> {
                    localFirstname = inputStructure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), localFirstname)
                    index0 = index0 or (1 shl 1)
                }
                2 -> {
                    localLastname = inputStructure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), localLastname)
                    index0 = index0 or (1 shl 2)
                }
                3 -> {
                    localBirthday = inputStructure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), localBirthday)
                    index0 = index0 or (1 shl 3)
                }
                4 -> {
                    localEmailAddress = inputStructure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), localEmailAddress)
                    index0 = index0 or (1 shl 4)
                }
                5 -> {
                    localParentalBond = inputStructure.decodeNullableSerializableElement(descriptor, 5, String.serializer(), localParentalBond)
                    index0 = index0 or (1 shl 5)
                }
                else -> throw UnknownFieldException(i)
            }
        }

        inputStructure.endStructure(descriptor)
        // Each property is assigned explicitly, so a missing element yields null and replaces
        // whatever value the constructor gave. With input holding only lastname and emailAddress,
        // index0 is 4 or 16 = 20. The 4 and 16 tests are non-zero and copy those locals, while the
        // 1, 2, 8 and 32 tests give zero and set the other properties to null.
        val obj = ClaimResponsiblePerson().also {
            // Infix and binds tighter than ==, so this reads as (1 and index0) == 0, the same test
            // the bracketed forms below spell out.
            if (1 and index0 == 0) {
                it.address = null
            } else {
                it.address = localAddress
            }
            if (2 and index0 == 0) {
                it.firstname = null
            } else {
                it.firstname = localFirstname
            }
            if ((4 and index0) == 0) {
                it.lastname = null
            } else {
                it.lastname = localLastname
            }
            if (8 and index0 == 0) {
                it.birthday = null
            } else {
                it.birthday = localBirthday
            }
            if ((16 and index0) == 0) {
                it.emailAddress = null
            } else {
                it.emailAddress = localEmailAddress
            }
            if ((32 and index0) == 0) {
                it.parentalBond = null
            } else {
                it.parentalBond = localParentalBond
            }
        }
        return obj
    }
}
