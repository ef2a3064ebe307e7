/*
 * Encodes and decodes VehicleDescription as a four-element structure: brand, model, plate and
 * description. serialize writes a part only when it is non-null or the format asks for defaults.
 * It writes the description only when it differs from the value the constructor would compute from
 * brand and model. deserialize reads elements in any order and tracks the ones it saw in a bit
 * mask. When no description was read, it omits that argument so the constructor default is
 * rebuilt. The file-level suppression gives access to the library's internal serializer types.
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
object VehicleDescriptionSerializer :
    GeneratedSerializer<VehicleDescription> {
    /**
     * Index 1 is named "Model" and carries carModel, while index 3 is named "model" and carries
     * description. The names differ only in case, and the indices here must match those in
     * serialize, deserialize and childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("lu.pelralio.claim.details.data.model.VehicleDescription", this, 4).apply {
            addElement("CarBrand", isOptional = true)
            addElement("Model", isOptional = true)
            addElement("LicencePlateNumber", isOptional = true)
            addElement("model", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: VehicleDescription) {
        val carBrand = value.carBrand
        val carModel = value.carModel
        val plateNumber = value.plateNumber
        val description = value.description
        // Elements go into a single structure in index order, closed by endStructure at the end.
        val cmposite = encoder.beginStructure(descriptor)
        // Without default encoding, a null part is not written and decodes back to null.
        val shouldComposeItems = cmposite.shouldEncodeElementDefault(descriptor, 0) || carBrand != null
        if (shouldComposeItems) {
            cmposite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), carBrand)
        }

        val shouldComposeItems2 =
            cmposite.shouldEncodeElementDefault(descriptor, 1) || carModel != null
        if (shouldComposeItems2) {
            cmposite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), carModel)
        }

        val shouldComposeItems3 =
            cmposite.shouldEncodeElementDefault(descriptor, 2) || plateNumber != null
        if (shouldComposeItems3) {
            cmposite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), plateNumber)
        }
        val shouldComposeItems4 =
            cmposite.shouldEncodeElementDefault(descriptor, 3)
        if (!shouldComposeItems4) {
            val compositeValue =
                if (carBrand != null) "$carBrand${carModel?.let { " $it" } ?: ""}" else carModel
            // Example: carBrand null and carModel "Focus" give "Focus". A description of "Focus"
            // is skipped, but a null description differs and is written explicitly, so decoding
            // restores the null.
            if (description != compositeValue) {
                cmposite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), description)
            }
        } else {
            cmposite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), description)
        }
        cmposite.endStructure(descriptor)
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
            stringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): VehicleDescription {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var carBrand: String? = null
        var carModel: String? = null
        var plateNumber: String? = null
        var description: String? = null
        // Bits: 0b0001 carBrand, 0b0010 carModel, 0b0100 plateNumber, 0b1000 description. Only the
        // description bit is checked afterwards.
        var bitMask = 0
        var decodingState = false
        while (!decodingState) {
            // -1 ends the loop, and any index above 3 throws UnknownFieldException.
            when (val elementId = input.decodeElementIndex(descriptor)) {
                -1 -> decodingState = true
                0 -> {
                    carBrand = input.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        carBrand
                    )
                    bitMask = bitMask or 0b0001
                }

                1 -> {
                    // Read from the "Model" element, not from the lowercase "model" element, which
                    // holds the description.
                    carModel = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        carModel
                    )
                    bitMask = bitMask or 0b0010
                }

                2 -> {
                    plateNumber = input.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        plateNumber
                    )
                    bitMask = bitMask or 0b0100
                }

                3 -> {
                    // Read from the lowercase "model" element. A repeated element overwrites the
                    // earlier value.
                    description = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        description
                    )
                    bitMask = bitMask or 0b1000
                }

                else -> throw UnknownFieldException(elementId)
            }
        }
        input.endStructure(descriptor)
        // Without a "model" element the description falls back to its computed default
        return if ((bitMask and 0b1000) == 0) {
            // Example: CarBrand "Ford" and Model "Focus" with no "model" element give the
            // description "Ford Focus".
            VehicleDescription(
                carBrand = carBrand,
                carModel = carModel,
                plateNumber = plateNumber
            )
        } else {
            // A description that was read is kept as is, even when it disagrees with brand and
            // model.
            VehicleDescription(
                carBrand = carBrand,
                carModel = carModel,
                plateNumber = plateNumber,
                description = description
            )
        }
    }
}
