/*
 * Turns a HomeContractDetails into a six-element structure and back: two required Long ids, a
 * nullable contract number, and three lists (documents, risks, claims). The serializers for the
 * lists come from HomeContractDetails.lazySerializers at indices 3 to 5, so those slots must stay
 * in line with the descriptor indices. serialize always writes the ids, but writes the other
 * elements only when they differ from their defaults or the format asks for defaults. deserialize
 * gathers elements into local variables and records the required ids in a bit mask. It then casts
 * the lists back to their element types before building the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package app.contract.details

import app.claim.Claim
import app.serializers.Document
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

object HomeContractDetailsSerializer : GeneratedSerializer<HomeContractDetails> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.HomeContractDetails", this, 6).apply {
    // advisorId and contractId are required: deserialize throws when either is absent.
    addElement("advisorId", false)
    addElement("contractId", false)
    // contractNumber and the three lists are optional; if they are absent, they keep the null or
    // empty-list values set at the start of deserialize.
    addElement("contractNumber", true)
    addElement("documents", true)
    addElement("risks", true)
    addElement("claims", true)
  }

  override fun serialize(encoder: Encoder, value: HomeContractDetails): Unit {
    val output = encoder.beginStructure(descriptor)
    // The ids have no default, so both are written every time, even when their value is 0.
    output.encodeLongElement(descriptor, 0, value.advisorId)
    output.encodeLongElement(descriptor, 1, value.contractId)
    if(output.shouldEncodeElementDefault(descriptor, 2) || value.contractNumber != null)  {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.contractNumber)
    }
    // A list with at least one item is always written. An empty list is written only if the format
    // encodes defaults.
    if(output.shouldEncodeElementDefault(descriptor, 3) || value.documents != emptyList<Nothing>())  {
      // The lazily held serializer is cast to KSerializer<Any> so that it accepts the list; the
      // UNCHECKED_CAST suppression on this file covers this cast.
      output.encodeSerializableElement(descriptor, 3,
          HomeContractDetails.lazySerializers[3].value as KSerializer<Any>, value.documents)
    }
    if(output.shouldEncodeElementDefault(descriptor, 4) || value.risks != emptyList<Nothing>())  {
      output.encodeSerializableElement(descriptor, 4,
          HomeContractDetails.lazySerializers[4].value as KSerializer<Any>, value.risks)
    }
    if(output.shouldEncodeElementDefault(descriptor, 5) || value.claims != emptyList<Nothing>())  {
      output.encodeSerializableElement(descriptor, 5,
          HomeContractDetails.lazySerializers[5].value as KSerializer<Any>, value.claims)
    }
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): HomeContractDetails {
    val input = decoder.beginStructure(descriptor)
    var advisorId : Long = 0L
    var contractId : Long = 0L
    var contractNumber : String? = null
    var documents : List<Any>  = emptyList<Nothing>()
    var risks : List<Any>  = emptyList<Nothing>()
    var claims : List<Any>  = emptyList<Nothing>()
    // Bit 1 marks advisorId and bit 2 marks contractId, so seen equals 3 once both are decoded.
    var seen = 0
    loop@ while(true) {
      when(val i = input.decodeElementIndex(descriptor)) {
        -1 -> break@loop
        0 -> { advisorId = input.decodeLongElement(descriptor, 0); seen = seen or 1 }
        1 -> { contractId = input.decodeLongElement(descriptor, 1); seen = seen or 2 }
        // For contractNumber, the current value is passed as the previous value. An explicit null
        // in the input leaves the field null.
        2 -> contractNumber = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, contractNumber)
        3 ->
            documents =
            input.decodeSerializableElement(descriptor, 3,
                HomeContractDetails.lazySerializers[3].value as KSerializer<List<Any>>, documents)
        4 ->
            risks =
            input.decodeSerializableElement(descriptor, 4,
                HomeContractDetails.lazySerializers[4].value as KSerializer<List<Any>>, risks)
        5 ->
            claims =
            input.decodeSerializableElement(descriptor, 5,
                HomeContractDetails.lazySerializers[5].value as KSerializer<List<Any>>, claims)
        else -> throw UnknownFieldException(i)
      }
    }
    input.endStructure(descriptor)
    // Example: if the input carries only contractId, then seen = 2, which does not equal 3, so the
    // missing-field exception is thrown for advisorId.
    if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
    // The lists are decoded as List<Any>, so here they are cast to List<Document>, List<HomeRisk>
    // and List<Claim>.
    return HomeContractDetails(advisorId = advisorId, contractId = contractId,
        contractNumber = contractNumber, documents = documents as List<Document>, risks = risks as List<HomeRisk>, claims = claims as List<Claim>)
  }

  /**
   * Order matches the descriptor; the ids use the non-nullable LongSerializer because they are
   * required.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongSerializer, LongSerializer,
      StringSerializer.nullable, HomeContractDetails.lazySerializers[3].value,
      HomeContractDetails.lazySerializers[4].value, HomeContractDetails.lazySerializers[5].value)}
