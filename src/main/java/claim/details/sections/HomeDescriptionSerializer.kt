/*
 * Encodes and decodes HomeDescription as a five-element structure: four capitalized part names
 * followed by a lowercase "address". serialize writes a part only when it is non-null or the
 * format asks for defaults. It writes the address only when it differs from what the constructor
 * would compute, so a default address is never stored. deserialize accepts elements in any order
 * and records in a bit mask which ones were read. When no address was read, it calls the
 * constructor without one, so the default is rebuilt from the decoded parts. The file-level
 * suppression lets this object use the library's internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package claim.details.sections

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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object HomeDescriptionSerializer :
    GeneratedSerializer<HomeDescription> {
    /**
     * Element indices 0 to 4 follow the addElement order and must match the indices used in
     * serialize, deserialize and childSerializers. The count 5 must equal the number of addElement
     * calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("lu.pelralio.claim.details.data.model.HomeDescription", this, 5).apply {
            addElement("StreetNumber", isOptional = true)
            addElement("StreetName", isOptional = true)
            addElement("ZipCode", isOptional = true)
            addElement("City", isOptional = true)
            addElement("address", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: HomeDescription) {
        val streetNumber: String? = value.streetNumber
        val streetName: String? = value.streetName
        val zipCode: String? = value.zipCode
        val city: String? = value.city
        val address: String? = value.address
        // All elements are written inside one structure in index order, and endStructure has to be
        // the final call on it.
        return encoder.beginStructure(descriptor).let { output ->
            val shouldComposeItems =
                output.shouldEncodeElementDefault(descriptor, 0) || streetNumber != null
            if (shouldComposeItems) {
                output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), streetNumber)
            }

            val shouldComposeItems2 =
                output.shouldEncodeElementDefault(descriptor, 1) || streetName != null
            if (shouldComposeItems2) {
                output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), streetName)
            }

            val shouldComposeItems3 =
                output.shouldEncodeElementDefault(descriptor, 2) || zipCode != null
            if (shouldComposeItems3) {
                output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), zipCode)
            }

            val shouldComposeItems4 =
                output.shouldEncodeElementDefault(descriptor, 3) || city != null
            if (shouldComposeItems4) {
                output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), city)
            }

            // The address is compared against the constructor's default instead of against null,
            // because its default is derived from the other fields.
            val shouldComposeItems5 =
                output.shouldEncodeElementDefault(descriptor, 4)
            if (!shouldComposeItems5) {
                val compositeValue =
                    if (streetName != null) "$streetName${streetNumber?.let { " $it" } ?: ""}${zipCode?.let { " $it" } ?: ""}${city?.let { " $it" } ?: ""}" else null
                // Example: streetName "Main", zipCode "1000", other parts null gives "Main 1000".
                // An address equal to that is skipped, while a null address differs and is written
                // as an explicit null.
                if (address != compositeValue) {
                    output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), address)
                }
            } else {
                output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), address)
            }
            output.endStructure(descriptor)
        }
    }

    /**
     * One nullable String serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer: KSerializer<String> = String.serializer()
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): HomeDescription {
        val descriptor2 = this@HomeDescriptionSerializer.descriptor
        val composite = decoder.beginStructure(descriptor2)
        // implicitResults is set once decodeElementIndex returns -1, meaning no more elements;
        // that ends the loop.
        var implicitResults = false
        // Bits in seen: 1 streetNumber, 2 streetName, 4 zipCode, 8 city, 16 address. Only bit 16
        // affects the result.
        var seen = 0
        var streetNumber: String? = null
        var streetName: String? = null
        var zipCode: String? = null
        var city: String? = null
        var address: String? = null

        while (!implicitResults) {
            val clearObj = composite.decodeElementIndex(descriptor2)
            when (clearObj) {
                -1 -> implicitResults = true
                0 -> {
                    // If the same element appears again, it is decoded once more and the later
                    // value is kept.
                    streetNumber = composite.decodeNullableSerializableElement(
                        descriptor2,
                        0,
                        String.serializer(),
                        streetNumber
                    )
                    seen = seen or 1
                }

                1 -> {
                    streetName = composite.decodeNullableSerializableElement(
                        descriptor2,
                        1,
                        String.serializer(),
                        streetName
                    )
                    seen = seen or 2
                }

                2 -> {
                    zipCode = composite.decodeNullableSerializableElement(
                        descriptor2,
                        2,
                        String.serializer(),
                        zipCode
                    )
                    seen = seen or 4
                }

                3 -> {
                    city = composite.decodeNullableSerializableElement(
                        descriptor2,
                        3,
                        String.serializer(),
                        city
                    )
                    seen = seen or 8
                }

                4 -> {
                    address = composite.decodeNullableSerializableElement(
                        descriptor2,
                        4,
                        String.serializer(),
                        address
                    )
                    seen = seen or 16
                }

                else -> throw UnknownFieldException(clearObj)
            }
        }
        composite.endStructure(descriptor2)
        // Without an "address" element the address falls back to its computed default
        return if ((seen and 16) == 0) {
            // Example: only StreetName "Main" and City "Paris" were read, so the constructor
            // computes the address "Main Paris".
            HomeDescription(
                streetNumber = streetNumber,
                streetName = streetName,
                zipCode = zipCode,
                city = city
            )
        } else {
            // An address that was read, including an explicit null, is kept even if it does not
            // match the parts.
            HomeDescription(
                streetNumber = streetNumber,
                streetName = streetName,
                zipCode = zipCode,
                city = city,
                address = address
            )
        }
    }
}
