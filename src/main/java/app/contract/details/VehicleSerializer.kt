/*
 * Encodes and decodes Vehicle as a structure of eight elements through the kotlinx.serialization
 * encoder and decoder interfaces; the file-level suppression permits using library-internal
 * members such as throwMissingFieldException. The descriptor fixes the indices 0 to 7, and
 * serialize, deserialize and childSerializers all refer to elements by these indices.
 * firstRegistrationDate is the only required element and is handled as an ISO 8601 date. The other
 * seven are nullable and are left out when null unless the encoder asks for defaults. Decoding
 * accepts elements in any order and uses a bit mask to confirm that the date arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.contract.details

import kotlinx.datetime.serializers.LocalDateIso8601Serializer as LocalDateSerializer
import kotlinx.datetime.LocalDate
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

/**
 * Singleton with no state of its own; the descriptor is its only shared value.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("NAME_SHADOWING")
public object VehicleSerializer : GeneratedSerializer<Vehicle> {
  /**
   * Indices follow the order of the addElement calls: brand 0, firstRegistrationDate 1, and so on
   * up to yearlyPremium 7. Only index 1 is required, and the mask 2 check in deserialize depends
   * on the date staying at index 1.
   */
  public override val descriptor: SerialDescriptor = run {
    val elementsCount = 8

    val serialName =
      "lu.pelralio.domain.entities.contract.details.Vehicle"
    // Passing this ties the descriptor to this serializer, so it can take element descriptors from
    // childSerializers.
    val serialDescriptor = PluginGeneratedSerialDescriptor(serialName, this, elementsCount)
    serialDescriptor.addElement("brand", true)
    serialDescriptor.addElement("firstRegistrationDate", false)
    serialDescriptor.addElement("licencePlateNumber", true)
    serialDescriptor.addElement("model", true)
    serialDescriptor.addElement("type", true)
    serialDescriptor.addElement("usageType", true)
    serialDescriptor.addElement("vehicleIdentificationNumber", true)
    serialDescriptor.addElement("yearlyPremium", true)
    serialDescriptor
  }

  /**
   * Properties are read in any order, but they are written in index order 0 to 7, matching the
   * descriptor.
   */
  public override fun serialize(encoder: Encoder, value: Vehicle) {
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    val brand = value.brand
    val firstRegistrationDate = value.firstRegistrationDate
    val yearlyPremium = value.yearlyPremium
    val vehicleIdentificationNumber = value.vehicleIdentificationNumber
    val usageType = value.usageType
    val type = value.type
    val model = value.model
    val licencePlateNumber = value.licencePlateNumber

    // A null brand is skipped unless the encoder wants defaults. For example, a Vehicle with only
    // a registration date, under an encoder that omits defaults, writes just one element.
    if (!output.shouldEncodeElementDefault(descriptor, 0) && brand == null) {
    } else {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(),
        brand);
    }
    // Written unconditionally with no default check. The non-nullable date serializer requires a
    // value here.
    output.encodeSerializableElement(descriptor, 1, LocalDateSerializer,
      firstRegistrationDate);
    if (!output.shouldEncodeElementDefault(descriptor, 2) && licencePlateNumber == null) {
    } else {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(),
        licencePlateNumber);
    }
    if (!output.shouldEncodeElementDefault(descriptor, 3) && model == null) {
    } else {
      output.encodeNullableSerializableElement(descriptor, 3, String.serializer(),
        model);
    }
    if (!output.shouldEncodeElementDefault(descriptor, 4) && type == null) {
    } else {
      output.encodeNullableSerializableElement(descriptor, 4, String.serializer(),
        type);
    }
    if (!output.shouldEncodeElementDefault(descriptor, 5) && usageType == null) {
    } else {
      output.encodeNullableSerializableElement(descriptor, 5, String.serializer(),
        usageType);
    }
    if (!output.shouldEncodeElementDefault(descriptor, 6) && vehicleIdentificationNumber == null) {
    } else {
      output.encodeNullableSerializableElement(descriptor, 6, String.serializer(),
        vehicleIdentificationNumber);
    }
    if (!output.shouldEncodeElementDefault(descriptor, 7) && yearlyPremium == null) {
    } else {
      // yearlyPremium follows the same null-skipping rule as the text elements, using the Double
      // serializer.
      output.encodeNullableSerializableElement(descriptor, 7, Double.serializer(),
        yearlyPremium);
    }
    output.endStructure(descriptor)

  }

  /**
   * Entries follow descriptor order. Only the date entry is non-nullable, mirroring the single
   * required element, and the cast gives the array one element type.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
    LocalDateSerializer as KSerializer<*>, String.serializer().nullable,
    String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
    String.serializer().nullable, Double.serializer().nullable)

  public override fun deserialize(decoder: Decoder): Vehicle {
    val descriptor = this.descriptor
    val input = decoder.beginStructure(descriptor)
    var index: Int

    // Bit i is set once element i has been read. For example, reading brand, the date and
    // yearlyPremium gives 1 + 2 + 128 = 131.
    var bitMask0: Int = 0
    var brand: String? = null
    var firstRegistrationDate: LocalDate? = null
    var licencePlateNumber: String? = null
    var model: String? = null
    var type: String? = null
    var usageType: String? = null
    var vehicleIdentificationNumber: String? = null
    var yearlyPremium: Double? = null

    loop@ while (true) {
      // Returns the next element index in input order, or -1 when the structure is finished. Any
      // index outside 0 to 7 raises UnknownFieldException.
      index = input.decodeElementIndex(descriptor);
      when (index) {
        0 -> {
          brand = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), brand);
          bitMask0 = bitMask0 or (1 shl 0);
        }
        1 -> {
          // The current value is passed as the previous value, so a decoder can use it if the
          // element appears again.
          firstRegistrationDate = input.decodeSerializableElement(descriptor, 1, LocalDateSerializer,
            firstRegistrationDate);
          bitMask0 = bitMask0 or (1 shl 1);
        }
        2 -> {
          licencePlateNumber = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(),
            licencePlateNumber);
          bitMask0 = bitMask0 or (1 shl 2);
        }
        3 -> {
          model = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(),
            model);
          bitMask0 = bitMask0 or (1 shl 3);
        }
        4 -> {
          type = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), type);
          bitMask0 = bitMask0 or (1 shl 4);
        }
        5 -> {
          usageType = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(),
            usageType);
          bitMask0 = bitMask0 or (1 shl 5);
        }
        6 -> {
          vehicleIdentificationNumber =
            input.decodeNullableSerializableElement(descriptor, 6, String.serializer(),
              vehicleIdentificationNumber);
          bitMask0 = bitMask0 or (1 shl 6);
        }
        7 -> {
          yearlyPremium = input.decodeNullableSerializableElement(descriptor, 7, Double.serializer(),
            yearlyPremium);
          bitMask0 = bitMask0 or (1 shl 7);
        }

        -1 -> break@loop

        else -> throw UnknownFieldException(index)
      }
    }

    // Ends the structure before the required-field check, so all elements have already been
    // consumed.
    input.endStructure(descriptor)
    // firstRegistrationDate is the only required element
    if ((bitMask0 and 2) != 2) {
      // For example, input holding only brand gives a mask of 1, and 1 and 2 gives 0, which is not
      // 2. The mask and the required mask are passed so the exception can name the missing
      // element.
      throwMissingFieldException(bitMask0, 2, descriptor)
    }
    // Once bit 1 is set, decodeSerializableElement has stored a non-null LocalDate, so the !!
    // holds. Absent optional elements are passed on as null.
    return Vehicle(
      brand = brand,
      firstRegistrationDate = firstRegistrationDate!!,
      licencePlateNumber = licencePlateNumber,
      model = model,
      type = type,
      usageType = usageType,
      vehicleIdentificationNumber = vehicleIdentificationNumber,
      yearlyPremium = yearlyPremium,
    )
  }
}
