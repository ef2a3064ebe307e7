/*
 * Turns a HabitationThirdParty into a three-element structure and back, with every element
 * optional and nullable. serialize writes each field at a fixed index: bonusPenalty at 0, common
 * at 1 and householdPersonNumber at 2. deserialize takes elements in whatever order the decoder
 * reports them, and any element that never arrives stays null. The nested common element is
 * handled by RiskThirdPartySerializer. The descriptor, both methods and childSerializers must all
 * use the same index order.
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

public object HabitationThirdPartySerializer : GeneratedSerializer<app.contract.details.HabitationThirdParty> {
  /**
   * Every element is added as optional (true), so no input can fail for lacking a field, and
   * deserialize needs no missing-field check.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.HabitationThirdParty",
      this, 3).apply {
        addElement("bonusPenalty", true)
        addElement("common", true)
        addElement("householdPersonNumber", true)
      }

  public override fun serialize(encoder: Encoder, `value`: app.contract.details.HabitationThirdParty):
      Unit {
    val output = encoder.beginStructure(descriptor)
    run {
      // A null field is left out unless the format asks for defaults; for example, bonusPenalty =
      // null writes nothing, while 5 writes the element.
      if (output.shouldEncodeElementDefault(descriptor, 0) || value.bonusPenalty != null)
          output.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.bonusPenalty)
    }
    run {
      // A non-null common value is encoded as a nested structure by RiskThirdPartySerializer,
      // which can itself fail if the value lacks a birth date on decode.
      if (output.shouldEncodeElementDefault(descriptor, 1) || value.common != null)
          output.encodeNullableSerializableElement(descriptor, 1,
          RiskThirdPartySerializer, value.common)
    }
    run {
      if (output.shouldEncodeElementDefault(descriptor, 2) || value.householdPersonNumber != null)
          output.encodeNullableSerializableElement(descriptor, 2, LongSerializer,
          value.householdPersonNumber)
    }
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder):
      app.contract.details.HabitationThirdParty {
    val input = decoder.beginStructure(descriptor)
    var bonusPenalty: Long? = null
    var common: app.contract.details.RiskThirdParty? = null
    var householdPersonNumber: Long? = null
    // The loop ends when decodeElementIndex returns -1. An index outside 0..2 throws
    // UnknownFieldException.
    while(true) {
      when(val i = input.decodeElementIndex(descriptor)) {
        -1 -> {
          break
        }
        0 -> bonusPenalty = input.decodeNullableSerializableElement(descriptor, 0, LongSerializer, bonusPenalty)
        1 -> common = input.decodeNullableSerializableElement(descriptor, 1,
            RiskThirdPartySerializer, common)
        2 -> householdPersonNumber = input.decodeNullableSerializableElement(descriptor, 2, LongSerializer, householdPersonNumber)
        else -> throw UnknownFieldException(i)
      }
    }
    // endStructure must come after the loop so the decoder can close the structure before the
    // object is built.
    input.endStructure(descriptor)
    return HabitationThirdParty(bonusPenalty = bonusPenalty, common = common,
        householdPersonNumber = householdPersonNumber)
  }

  /**
   * The array order must match the descriptor indices 0, 1 and 2. Each entry is nullable because
   * each property is.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongSerializer.nullable,
      RiskThirdPartySerializer.nullable,
      LongSerializer.nullable)
}
