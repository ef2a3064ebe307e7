/*
 * Converts Profile to and from serialized form using a thirteen-element descriptor. In it, address
 * and bankAccount are nested through AddressDtoSerializer and BankAccountLightDtoSerializer, most
 * other fields are nullable strings, and four are booleans. Three booleans, emailNotify,
 * marketingOptin and paperless, are declared required: serialize always writes them, and
 * deserialize tracks them in a bit mask and refuses input that lacks any of them. The other
 * elements are optional; they are skipped on output when they hold their default unless the format
 * encodes defaults, and they keep that default when absent on input. All three methods index
 * elements by the descriptor's order, so reordering one means reordering all.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package account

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
import kotlinx.serialization.internal.throwMissingFieldException

object ProfileSerializer : GeneratedSerializer<Profile> {
  override val descriptor: SerialDescriptor = run {
    // The count 13 must equal the number of addElement calls. The false flags at indices 3, 7 and
    // 9 make those elements required, and they are what the 0x288 mask in deserialize checks.
    val serialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.account.Profile", ProfileSerializer, 13)
    serialDescriptor.addElement("address", true)
    serialDescriptor.addElement("bankAccount", true)
    serialDescriptor.addElement("birthDate", true)
    serialDescriptor.addElement("emailNotify", false)
    serialDescriptor.addElement("firstName", true)
    serialDescriptor.addElement("lastName", true)
    serialDescriptor.addElement("mail", true)
    serialDescriptor.addElement("marketingOptin", false)
    serialDescriptor.addElement("mobileNumber", true)
    serialDescriptor.addElement("paperless", false)
    serialDescriptor.addElement("phoneNumber", true)
    serialDescriptor.addElement("userId", true)
    serialDescriptor.addElement("isOnboarded", true)
    serialDescriptor
  }

  override fun serialize(encoder: Encoder, value: Profile) {
    val output = encoder.beginStructure(descriptor)
    // Nested objects go through their own serializers, so a non-null address is written as a
    // sub-structure that follows its own null-skipping rules.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.address != null)
      output.encodeNullableSerializableElement(descriptor, 0, AddressDtoSerializer, value.address)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.bankAccount != null)
      output.encodeNullableSerializableElement(descriptor, 1, BankAccountLightDtoSerializer, value.bankAccount)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.birthDate != null)
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.birthDate)
    // Required booleans are written whatever their value, since a reader using this descriptor
    // will demand them.
    output.encodeBooleanElement(descriptor, 3, value.emailNotify)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.firstName != null)
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.firstName)
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.lastName != null)
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.lastName)
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.mail != null)
      output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.mail)
    output.encodeBooleanElement(descriptor, 7, value.marketingOptin)
    if (output.shouldEncodeElementDefault(descriptor, 8) || value.mobileNumber != null)
      output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.mobileNumber)
    output.encodeBooleanElement(descriptor, 9, value.paperless)
    if (output.shouldEncodeElementDefault(descriptor, 10) || value.phoneNumber != null)
      output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.phoneNumber)
    if (output.shouldEncodeElementDefault(descriptor, 11) || value.userId != null)
      output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.userId)
    // The serializer treats false as the default for isOnboarded. It is written only when true or
    // when the format encodes defaults, and deserialize leaves it false when the key is absent.
    if (output.shouldEncodeElementDefault(descriptor, 12) || value.isOnboarded != false)
      output.encodeBooleanElement(descriptor, 12, value.isOnboarded)
    output.endStructure(descriptor)
  }

  /**
   * Optional locals start at null or false so that an absent key yields that value. The required
   * booleans also start false, but they are accepted only once their bit in seen has been set.
   */
  override fun deserialize(decoder: Decoder): Profile {
    var address: AddressDto? = null
    var bankAccount: BankAccountLightDto? = null
    var birthDate: String? = null
    // Bits 3, 7 and 9 of seen mark the required flags read; a body without one of them is refused.
    var seen = 0
    var emailNotify = false
    var firstName: String? = null
    var lastName: String? = null
    var mail: String? = null
    var marketingOptin = false
    var mobileNumber: String? = null
    var paperless = false
    var phoneNumber: String? = null
    var userId: String? = null
    var isOnboarded = false
    var updated = true
    val composite = decoder.beginStructure(descriptor)
    while (updated) {
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> updated = false
        0 -> address = composite.decodeNullableSerializableElement(descriptor, 0, AddressDtoSerializer, address)
        1 -> bankAccount = composite.decodeNullableSerializableElement(descriptor, 1, BankAccountLightDtoSerializer, bankAccount)
        2 -> birthDate = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, birthDate)
        // Setting bit 3 records that emailNotify was present even when its value is false, which a
        // plain comparison against the default could not tell apart.
        3 -> { emailNotify = composite.decodeBooleanElement(descriptor, 3); seen = seen or (1 shl 3) }
        4 -> firstName = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, firstName)
        5 -> lastName = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, lastName)
        6 -> mail = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, mail)
        7 -> { marketingOptin = composite.decodeBooleanElement(descriptor, 7); seen = seen or (1 shl 7) }
        8 -> mobileNumber = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, mobileNumber)
        9 -> { paperless = composite.decodeBooleanElement(descriptor, 9); seen = seen or (1 shl 9) }
        10 -> phoneNumber = composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer, phoneNumber)
        11 -> userId = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, userId)
        // isOnboarded sets no bit because it is optional; leaving it out keeps false.
        12 -> isOnboarded = composite.decodeBooleanElement(descriptor, 12)
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // The check runs after endStructure, so the whole body has already been consumed. 0x288 is 8 +
    // 128 + 512, that is bits 3, 7 and 9. Input lacking paperless leaves seen at 0x88, and 0x88
    // and 0x288 gives 0x88, which differs from 0x288, so the exception is raised with the mask and
    // descriptor to identify the missing element.
    if (seen and 0x288 != 0x288) throwMissingFieldException(seen, 0x288, descriptor)
    val result = Profile(address = address, bankAccount = bankAccount, birthDate = birthDate, emailNotify =
    emailNotify, firstName = firstName, lastName = lastName, mail = mail, marketingOptin =
    marketingOptin, mobileNumber = mobileNumber, paperless = paperless, phoneNumber = phoneNumber, userId =
    userId, isOnboarded = isOnboarded)
    return result
  }

  /**
   * Serializers are returned in descriptor order. The shared booleanSerializer fills index 3 for
   * emailNotify, and the nested DTO serializers are wrapped as nullable for the optional address
   * and bankAccount.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val addressSerializer = AddressDtoSerializer.nullable

    val bankAccountSerializer = BankAccountLightDtoSerializer.nullable

    val stringSerializer = StringSerializer

    val birthDateSerializer = stringSerializer.nullable

    val booleanSerializer = BooleanSerializer

    val firstNameSerializer = stringSerializer.nullable

    val lastNameSerializer = stringSerializer.nullable

    val mailSerializer = stringSerializer.nullable

    val marketingOptinSerializer = booleanSerializer

    val mobileNumberSerializer = stringSerializer.nullable

    val paperlessSerializer = booleanSerializer

    val phoneNumberSerializer = stringSerializer.nullable

    val userIdSerializer = stringSerializer.nullable

    val isOnboardedSerializer = booleanSerializer

    return arrayOf(addressSerializer, bankAccountSerializer, birthDateSerializer, booleanSerializer, firstNameSerializer, lastNameSerializer, mailSerializer, marketingOptinSerializer, mobileNumberSerializer, paperlessSerializer, phoneNumberSerializer, userIdSerializer, isOnboardedSerializer)
  }
}
