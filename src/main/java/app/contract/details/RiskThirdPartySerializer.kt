/*
 * Turns a RiskThirdParty into a ten-element structure and back. birthDate sits at index 0 and is
 * the only required element; it goes through the ISO 8601 LocalDate serializer from
 * kotlinx-datetime. Nine nullable strings sit at indices 1 to 9. serialize always writes the birth
 * date, and writes each string only when it is non-null or the format asks for defaults.
 * deserialize starts every local at null and reads elements in the order the decoder reports them.
 * After the structure ends, it checks that a birth date arrived before building the object.
 * HabitationThirdPartySerializer uses this object for its common element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.contract.details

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
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer as LocalDateSerializer

public object RiskThirdPartySerializer : GeneratedSerializer<app.contract.details.RiskThirdParty> {
  /**
   * Each addElement call takes its position as its element index, so the ten calls below must keep
   * the same order as serialize, deserialize and childSerializers.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.RiskThirdParty",
      this, 10).apply {
        // false makes birthDate required: an input without it fails in deserialize.
        addElement("birthDate", false)
        // true marks this and every later element optional, so any that are missing stay null.
        addElement("email", true)
        addElement("firstName", true)
        addElement("id", true)
        addElement("lastName", true)
        addElement("mobile", true)
        addElement("phoneNumber", true)
        addElement("riskId", true)
        addElement("thpType", true)
        addElement("type", true)
      }

  public override fun serialize(encoder: Encoder, `value`: app.contract.details.RiskThirdParty):
      Unit {
    val output = encoder.beginStructure(descriptor)
    run {
      // This element is written with no default check because it has no default. The value is
      // encoded as an ISO 8601 date string, for example 2001-03-15.
      output.encodeSerializableElement(descriptor, 0, LocalDateSerializer, value.birthDate)
    }
    run {
      // The same skip rule applies to each string from here to index 9: null is omitted unless the
      // format encodes defaults.
      if (output.shouldEncodeElementDefault(descriptor, 1) || value.email != null)
          output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.email)
    }
    run {
      if (output.shouldEncodeElementDefault(descriptor, 2) || value.firstName != null)
          output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.firstName)
    }
    run {
      if (output.shouldEncodeElementDefault(descriptor, 3) || value.id != null)
          output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.id)
    }
    run {
      if (output.shouldEncodeElementDefault(descriptor, 4) || value.lastName != null)
          output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.lastName)
    }
    run {
      if (output.shouldEncodeElementDefault(descriptor, 5) || value.mobile != null)
          output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.mobile)
    }
    run {
      if (output.shouldEncodeElementDefault(descriptor, 6) || value.phoneNumber != null)
          output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.phoneNumber)
    }
    run {
      if (output.shouldEncodeElementDefault(descriptor, 7) || value.riskId != null)
          output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.riskId)
    }
    run {
      if (output.shouldEncodeElementDefault(descriptor, 8) || value.thpType != null)
          output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.thpType)
    }
    run {
      if (output.shouldEncodeElementDefault(descriptor, 9) || value.type != null)
          output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.type)
    }
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder):
      app.contract.details.RiskThirdParty {
    val input = decoder.beginStructure(descriptor)
    // birthDate is nullable only in this local, so that the check after the loop can tell whether
    // it was decoded.
    var birthDate: LocalDate? = null
    var email: String? = null
    var firstName: String? = null
    var id: String? = null
    var lastName: String? = null
    var mobile: String? = null
    var phoneNumber: String? = null
    var riskId: String? = null
    var thpType: String? = null
    var type: String? = null
    // Elements can arrive in any order. The loop stops at -1, and any index outside 0..9 throws
    // UnknownFieldException.
    while(true) {
      when(val i = input.decodeElementIndex(descriptor)) {
        -1 -> {
          break
        }
        // An input string that is not an ISO 8601 date makes LocalDateSerializer throw here.
        0 -> birthDate = input.decodeSerializableElement(descriptor, 0, LocalDateSerializer, birthDate)
        1 -> email = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, email)
        2 -> firstName = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, firstName)
        3 -> id = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, id)
        4 -> lastName = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, lastName)
        5 -> mobile = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, mobile)
        6 -> phoneNumber = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, phoneNumber)
        7 -> riskId = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, riskId)
        8 -> thpType = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, thpType)
        9 -> type = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer, type)
        else -> throw UnknownFieldException(i)
      }
    }
    // endStructure runs before the required-field check, so the structure is fully closed before
    // any missing-field failure is thrown.
    input.endStructure(descriptor)
    if (birthDate == null) {
      // birthDate (bit 1 of the required mask) is the only required element
      throwMissingFieldException(0, 1, descriptor)
    }
    // birthDate cannot be null at this point because the null case has already thrown above; the
    // !! is there to satisfy the compiler.
    return RiskThirdParty(birthDate = birthDate!!, email = email, firstName = firstName, id = id,
        lastName = lastName, mobile = mobile, phoneNumber = phoneNumber, riskId = riskId, thpType = thpType,
        type = type)
  }

  /**
   * Only index 0 uses a non-nullable serializer, which matches the single required element.
   * Indices 1 to 9 are nullable strings.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LocalDateSerializer,
      StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
      StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
      StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
}
