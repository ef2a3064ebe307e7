package app.contract.details

import codec.ValueAccessor
import descriptors.asNullable
import encoding.Encoder
import internal.GeneratedSerializer
import internal.LongSerializer
import internal.PluginGeneratedSerialDescriptor
import internal.StringSerializer
import app.schema2.SerialDescriptor
import serialization.KSerializer
import serialization.UnknownFieldException

/**
 * Elements 0 to 5 follow addElement order. List elements 3 to 5 take their serializers from
 * HomeContractDetails.lazySerializers at the same index, so that array must stay aligned.
 */
object HomeContractDetailsSerializer : GeneratedSerializer<HomeContractDetails> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.HomeContractDetails", this, 6).apply {
    // Registered as non-optional, yet deserialize performs no missing-field check: an absent
    // advisorId or contractId decodes as 0.
    addElement("advisorId", false)
    addElement("contractId", false)
    addElement("contractNumber", true)
    addElement("documents", true)
    addElement("risks", true)
    addElement("claims", true)
  }

  override fun serialize(encoder: Encoder, value: HomeContractDetails): Unit {
    val output = encoder.beginStructure(descriptor)
    // advisorId and contractId are primitive longs and are always written.
    output.encodeLongElement(descriptor, 0, value.advisorId)
    output.encodeLongElement(descriptor, 1, value.contractId)
    if(output.shouldEncodeElementDefault(descriptor) || value.contractNumber != null)  {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.contractNumber)
    }
    // An empty list is omitted unless the output asks for defaults, and a non-empty list is always
    // written. On decode, a missing list falls back to an empty list.
    if(output.shouldEncodeElementDefault(descriptor) || value.documents != emptyList<Nothing>())  {
      output.encodeSerializableElement(descriptor, 3,
          HomeContractDetails.lazySerializers[3].value as KSerializer<Any>, value.documents)
    }
    if(output.shouldEncodeElementDefault(descriptor) || value.risks != emptyList<Nothing>())  {
      output.encodeSerializableElement(descriptor, 4,
          HomeContractDetails.lazySerializers[4].value as KSerializer<Any>, value.risks)
    }
    if(output.shouldEncodeElementDefault(descriptor) || value.claims != emptyList<Nothing>())  {
      output.encodeSerializableElement(descriptor, 5,
          HomeContractDetails.lazySerializers[5].value as KSerializer<Any>, value.claims)
    }
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: ValueAccessor): HomeContractDetails {
    val input = decoder.getAccessor(descriptor)
    var advisorId : Long = 0L
    var contractId : Long = 0L
    var contractNumber : String? = null
    var documents : List<Any>  = emptyList<Nothing>()
    var risks : List<Any>  = emptyList<Nothing>()
    var claims : List<Any>  = emptyList<Nothing>()
    loop@ while(true) {
      // -1 ends the loop. An index above 5 throws UnknownFieldException.
      when(val i = input.readInt(descriptor)) {
        -1 -> break@loop
        0 -> advisorId = input.readLong(descriptor, 0)
        1 -> contractId = input.readLong(descriptor, 1)
        2 -> contractNumber = input.readGroup(descriptor, 2, StringSerializer, contractNumber)
        3 ->
            documents =
            input.readMessage(descriptor, 3,
                HomeContractDetails.lazySerializers[3].value as KSerializer<List<Any>>, documents)
        4 ->
            risks =
            input.readMessage(descriptor, 4,
                HomeContractDetails.lazySerializers[4].value as KSerializer<List<Any>>, risks)
        5 ->
            claims =
            input.readMessage(descriptor, 5,
                HomeContractDetails.lazySerializers[5].value as KSerializer<List<Any>>, claims)
        else -> throw UnknownFieldException(i)
      }
    }
    input.clear(descriptor)
    return HomeContractDetails(advisorId = advisorId, contractId = contractId,
        contractNumber = contractNumber, documents = documents, risks = risks, claims = claims)
  }

  /**
   * Indexes 3 to 5 reuse the same lazySerializers entries as serialize and deserialize.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongSerializer, LongSerializer,
      asNullable(StringSerializer), HomeContractDetails.lazySerializers[3].value,
      HomeContractDetails.lazySerializers[4].value, HomeContractDetails.lazySerializers[5].value)}
