/*
 * Encodes and decodes CivilLiabilityContractDetails as a structure of six elements, using the
 * kotlinx.serialization encoder and decoder interfaces. The descriptor fixes the indices 0 to 5,
 * and serialize, deserialize and childSerializers all refer to elements by these indices. The
 * three list elements share the lazily built serializers held at slots 3, 4 and 5 of
 * CivilLiabilityContractDetails.lazySerializers. When writing, an optional element that still
 * holds its default is left out unless the encoder asks for defaults. When reading, elements are
 * taken in whatever order the decoder reports them, a bit mask records which ones arrived, and a
 * missing advisorId or contractId is rejected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contract.details

import app.claim.Claim
import app.serializers.Document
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
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public object CivilLiabilityContractDetailsSerializer :
  GeneratedSerializer<CivilLiabilityContractDetails> {
  /**
   * Indices follow the order of the addElement calls, and true marks an element as optional.
   * Reordering these calls shifts every index used below, the slots of lazySerializers, and the
   * mask 3 check in deserialize.
   */
  public override val descriptor: SerialDescriptor = run {
    val elementsCount = 6

    val serialName =
      "lu.pelralio.domain.entities.contract.details.CivilLiabilityContractDetails"

    PluginGeneratedSerialDescriptor(serialName, this, elementsCount).apply {
      addElement("advisorId", false)
      addElement("contractId", false)
      addElement("contractNumber", true)
      addElement("documents", true)
      addElement("risks", true)
      addElement("claims", true)
    }
  }

  public override fun serialize(encoder: Encoder, value: CivilLiabilityContractDetails) {
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    val serializers = CivilLiabilityContractDetails.lazySerializers
    val claims = value.claims
    val documents = value.documents
    val risks = value.risks
    val advisorId = value.advisorId
    val contractId = value.contractId
    val contractNumber = value.contractNumber

    output.encodeLongElement(descriptor, 0, advisorId);
    output.encodeLongElement(descriptor, 1, contractId);
    // contractNumber is written when the encoder wants defaults or when the value is non-null. For
    // example, a null value with an encoder that omits defaults produces no key at all, and
    // decoding then restores null.
    if (!output.shouldEncodeElementDefault(descriptor, 2) && contractNumber == null) {
    } else {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(),
        contractNumber);
    }
    // Comparison with emptyList uses list equality, so any empty list counts as the default and is
    // skipped.
    if (!output.shouldEncodeElementDefault(descriptor, 3) && documents == emptyList<Document>()) {
    } else {
      // The !! depends on slots 3 to 5 being filled. Slots 0 to 2 are null because those elements
      // use built-in serializers.
      output.encodeSerializableElement(descriptor, 3,
        serializers[3]!!.value as KSerializer<List<Document>>, documents);
    }
    if (!output.shouldEncodeElementDefault(descriptor, 4) && risks == emptyList<CivilLiabilityRisk>()) {
    } else {
      output.encodeSerializableElement(descriptor, 4,
        serializers[4]!!.value as KSerializer<List<CivilLiabilityRisk>>, risks);
    }
    if (!output.shouldEncodeElementDefault(descriptor, 5) && claims == emptyList<Claim>()) {
    } else {
      output.encodeSerializableElement(descriptor, 5,
        serializers[5]!!.value as KSerializer<List<Claim>>, claims);
    }
    output.endStructure(descriptor)

  }

  /**
   * Entries follow descriptor order. Entry 2 is nullable because contractNumber may be null.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer(),
    Long.serializer(), String.serializer().nullable, CivilLiabilityContractDetails.lazySerializers[3]!!.value,
    CivilLiabilityContractDetails.lazySerializers[4]!!.value,
    CivilLiabilityContractDetails.lazySerializers[5]!!.value)

  public override fun deserialize(decoder: Decoder): CivilLiabilityContractDetails {
    val descriptor = this.descriptor
    val input = decoder.beginStructure(descriptor)
    val serializers = CivilLiabilityContractDetails.lazySerializers
    var index: Int

    // Bit i is set once element i has been read. For example, reading advisorId and claims gives 1
    // + 32 = 33.
    var bitMask0: Int = 0
    // These starting values are never returned for missing required fields, because the mask check
    // throws first.
    var advisorId: Long = 0
    var contractId: Long = 0
    var contractNumber: String? = null
    var documents: List<Document>? = null
    var risks: List<CivilLiabilityRisk>? = null
    var claims: List<Claim>? = null

    loop@ while (true) {
      // Returns the next element index in input order, or -1 when the structure is finished. Any
      // other index outside 0 to 5 raises UnknownFieldException.
      index = input.decodeElementIndex(descriptor);
      when (index) {
        0 -> {
          advisorId = input.decodeLongElement(descriptor, 0);
          bitMask0 = bitMask0 or (1 shl 0);
        }
        1 -> {
          contractId = input.decodeLongElement(descriptor, 1);
          bitMask0 = bitMask0 or (1 shl 1);
        }
        2 -> {
          contractNumber = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(),
            contractNumber);
          bitMask0 = bitMask0 or (1 shl 2);
        }
        3 -> {
          documents = input.decodeSerializableElement(descriptor, 3,
            serializers[3]!!.value as KSerializer<List<Document>>, documents);
          bitMask0 = bitMask0 or (1 shl 3);
        }
        4 -> {
          risks = input.decodeSerializableElement(descriptor, 4,
            serializers[4]!!.value as KSerializer<List<CivilLiabilityRisk>>, risks);
          bitMask0 = bitMask0 or (1 shl 4);
        }
        5 -> {
          claims = input.decodeSerializableElement(descriptor, 5,
            serializers[5]!!.value as KSerializer<List<Claim>>, claims);
          bitMask0 = bitMask0 or (1 shl 5);
        }

        -1 -> break@loop

        else -> throw UnknownFieldException(index)
      }
    }

    input.endStructure(descriptor)
    // advisorId and contractId are required elements
    if ((bitMask0 and 3) != 3) {
      // For example, if only contractId was read, the mask is 2, and 2 and 3 gives 2, which is not
      // 3, so the exception reports advisorId as missing.
      throwMissingFieldException(bitMask0, 3, descriptor)
    }
    // Absent lists become empty lists, the same defaults the constructor uses, and an absent
    // contractNumber stays null.
    return CivilLiabilityContractDetails(advisorId, contractId, contractNumber,
      documents ?: emptyList(), risks ?: emptyList(), claims ?: emptyList())
  }
}
