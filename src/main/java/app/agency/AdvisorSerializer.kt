/*
 * Converts Advisor to and from a seven-element structure. The address is handled by nesting
 * AddressDtoSerializer, and contracts by the list serializer taken from Advisor.lazySerializers.
 * Element indices 0 to 6 follow the constructor order and are shared by the descriptor, serialize,
 * childSerializers and deserialize. Unlike the other six elements, advisorId is required: it is
 * always written, and deserialize fails when it is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.agency

import contractmodel.Contract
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdvisorSerializer : GeneratedSerializer<Advisor> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDesc = PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.agency.Advisor",
        this, 7)
    serialDesc.addElement("address", true)
    // The false flag makes advisorId required, which deserialize enforces with the bit-2 check
    // after reading.
    serialDesc.addElement("advisorId", false)
    serialDesc.addElement("mail", true)
    serialDesc.addElement("mobile", true)
    serialDesc.addElement("name", true)
    serialDesc.addElement("phone", true)
    serialDesc.addElement("contracts", true)
    this.descriptor = serialDesc
  }

  public override fun serialize(encoder: Encoder, `value`: Advisor) {
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(this.descriptor, 0) || `value`.address != null) output.encodeNullableSerializableElement(this.descriptor,
        0, AddressDtoSerializer, `value`.address)
    // advisorId is a plain long with no default, so it is written unconditionally, even when it is
    // 0 from the name-only constructor.
    output.encodeLongElement(this.descriptor, 1, `value`.advisorId)
    if (output.shouldEncodeElementDefault(this.descriptor, 2) || `value`.mail != null) output.encodeNullableSerializableElement(this.descriptor,
        2, String.serializer(), `value`.mail)
    if (output.shouldEncodeElementDefault(this.descriptor, 3) || `value`.mobile != null) output.encodeNullableSerializableElement(this.descriptor,
        3, String.serializer(), `value`.mobile)
    if (output.shouldEncodeElementDefault(this.descriptor, 4) || `value`.name != null) output.encodeNullableSerializableElement(this.descriptor,
        4, String.serializer(), `value`.name)
    if (output.shouldEncodeElementDefault(this.descriptor, 5) || `value`.phone != null) output.encodeNullableSerializableElement(this.descriptor,
        5, String.serializer(), `value`.phone)
    // The !! holds because slot 6 is the only non-null entry in lazySerializers; the list
    // serializer is built on first use.
    if (output.shouldEncodeElementDefault(this.descriptor, 6) || `value`.contracts != null) output.encodeNullableSerializableElement(this.descriptor,
        6, Advisor.lazySerializers[6]!!.value, `value`.contracts)
    output.endStructure(descriptor)
  }

  /**
   * The order must match the element indices, and the contract list serializer is made nullable
   * because contracts may be null.
   */
  public override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(
      AddressDtoSerializer.nullable,
      Long.serializer(),
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      Advisor.lazySerializers[6]!!.value.nullable
  )

  public override fun deserialize(decoder: Decoder): Advisor {
    var bitMask0 = 0
    val input = decoder.beginStructure(descriptor)
    var local0: AddressDto? = null
    // 0L is only a placeholder: if advisorId never arrives, the check below throws before this
    // value is used.
    var local1: Long = 0L
    var local2: String? = null
    var local3: String? = null
    var local4: String? = null
    var local5: String? = null
    var local6: List<Contract>? = null
    var readFlag = true

    while (readFlag) {
      when (val index = input.decodeElementIndex(this.descriptor)) {
        -1 -> {
          readFlag = false
        }
        0 -> {
          // The nested address is decoded by its own serializer, which runs its own structure
          // loop.
          local0 = input.decodeNullableSerializableElement(this.descriptor, 0, AddressDtoSerializer, local0)
          bitMask0 = (bitMask0 or 1)
        }
        1 -> {
          // The element is read as a plain long, not as a nullable value.
          local1 = input.decodeLongElement(this.descriptor, 1)
          bitMask0 = (bitMask0 or 2)
        }
        2 -> {
          local2 = input.decodeNullableSerializableElement(this.descriptor, 2, String.serializer(), local2)
          bitMask0 = (bitMask0 or 4)
        }
        3 -> {
          local3 = input.decodeNullableSerializableElement(this.descriptor, 3, String.serializer(), local3)
          bitMask0 = (bitMask0 or 8)
        }
        4 -> {
          local4 = input.decodeNullableSerializableElement(this.descriptor, 4, String.serializer(), local4)
          bitMask0 = (bitMask0 or 16)
        }
        5 -> {
          local5 = input.decodeNullableSerializableElement(this.descriptor, 5, String.serializer(), local5)
          bitMask0 = (bitMask0 or 32)
        }
        6 -> {
          // Contracts are decoded through the same lazily built list serializer that serialize
          // uses.
          local6 = input.decodeNullableSerializableElement(this.descriptor, 6,
              Advisor.lazySerializers[6]!!.value, local6)
          bitMask0 = (bitMask0 or 64)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // advisorId is required
    if ((bitMask0 and 2) != 2) {
      // Bit 2 (value 2) marks advisorId. For example, input with only name and mail gives bitMask0
      // = 16 or 4 = 20, and 20 and 2 = 0, so a missing-field exception is thrown.
      throwMissingFieldException(bitMask0, 2, descriptor)
    }
    // Optional elements that were absent stay null, as in the constructor defaults.
    return Advisor(local0, local1, local2, local3, local4, local5, local6)
  }
}
