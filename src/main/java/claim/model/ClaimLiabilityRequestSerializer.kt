/*
 * Maps ClaimLiabilityRequest to and from kotlinx.serialization formats through a descriptor of
 * fifteen optional elements: location, damage details, the people involved and several yes/no
 * answers. The descriptor fixes an index order that childSerializers, the when branches in
 * deserialize and the checks in serialize all share, so the four must change together. Decoding
 * puts each element into a local, records it in a bit mask and builds the object only after
 * endStructure. Nested people and the goods owner go to their own serializers, and the damage list
 * goes through a list serializer. Encoding writes non-null properties in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package claim.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ClaimLiabilityRequestSerializer : GeneratedSerializer<ClaimLiabilityRequest> {
    /**
     * The element count passed here, 15, must equal the number of addElement calls below, which
     * give indices 0 to 14.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.claim.newclaim.data.model.ClaimLiabilityRequest",
        ClaimLiabilityRequestSerializer, 15).apply {
            addElement("casualty", true)
            addElement("claimAddress", true)
            // Latitude and longitude are separate elements, so either can be present while the
            // other is missing.
            addElement("claimLatitude", true)
            addElement("claimLongitude", true)
            addElement("damageTypeTranslationKey", true)
            addElement("goodsOwner", true)
            addElement("isClaimHome", true)
            addElement("materialDamages", true)
            addElement("minutesNumber", true)
            addElement("opposingPartyInsuranceInfo", true)
            addElement("ownsDamagedGoods", true)
            addElement("policePresence", true)
            addElement("responsible", true)
            addElement("shareBondWithOwner", true)
            addElement("shareBondWithVictim", true)
        }

    /**
     * Entry i serves element i, and nested objects use their own serializers. Element 7 is the
     * list of material damages.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ClaimCasualtyPersonSerializer.nullable,
        StringSerializer.nullable,
        DoubleSerializer.nullable,
        DoubleSerializer.nullable,
        StringSerializer.nullable,
        ClaimGoodsOwnerSerializer.nullable,
        BooleanSerializer.nullable,
        ListSerializer(MaterialDamageSerializer.nullable).nullable,
        LongSerializer.nullable,
        StringSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        ClaimResponsiblePersonSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable
    )

    /**
     * Fills the fifteen locals from the input first, then copies them into a new
     * ClaimLiabilityRequest after the structure is closed.
     */
    override fun deserialize(decoder: Decoder): ClaimLiabilityRequest {
        var done = 0
        // Bit i stands for element i, so the values run 1, 2, 4 up to 16384 for element 14, which
        // is 2^14 and fits easily in an Int. Input carrying only casualty (1) and minutesNumber
        // (256) leaves the mask at 257.
        var readMask: Int = 0
        var casualty: ClaimCasualtyPerson? = null
        var claimAddress: String? = null
        var claimLatitude: Double? = null
        var claimLongitude: Double? = null
        var damageTypeTranslationKey: String? = null
        var goodsOwner: ClaimGoodsOwner? = null
        var isClaimHome: Boolean? = null
        // Typed as a mutable list because the decoded list is copied with toMutableList before it
        // is stored here.
        var materialDamages: MutableList<MaterialDamage?>? = null
        var minutesNumber: Long? = null
        var opposingPartyInsuranceInfo: String? = null
        var ownsDamagedGoods: Boolean? = null
        var policePresence: Boolean? = null
        var responsible: ClaimResponsiblePerson? = null
        var shareBondWithOwner: Boolean? = null
        var shareBondWithVictim: Boolean? = null
        val decoder2 = decoder.beginStructure(descriptor)
        // Element 7's serializer, made once before the loop.
        val lazySerializers = ListSerializer(MaterialDamageSerializer.nullable)
        // Loops until decodeElementIndex returns -1; elements may come in any order, and an index
        // above 14 throws UnknownFieldException.
        while(done == 0) {
            val decodeElementIndex = decoder2.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                    -1 -> done++
                    0 -> {
                    // Each branch passes its current local as the previous value, so if an element
                    // repeats, the decoder receives what was read before.
                    casualty = decoder2.decodeNullableSerializableElement(descriptor, 0, ClaimCasualtyPersonSerializer, casualty)
                    readMask = readMask or 1
                    }
                    1 -> {
                    claimAddress = decoder2.decodeNullableSerializableElement(descriptor, 1, StringSerializer, claimAddress)
                    readMask = readMask or 2
                    }
                    2 -> {
                    claimLatitude = decoder2.decodeNullableSerializableElement(descriptor, 2, DoubleSerializer, claimLatitude)
                    readMask = readMask or 4
                    }
                    3 -> {
                    claimLongitude = decoder2.decodeNullableSerializableElement(descriptor, 3, DoubleSerializer, claimLongitude)
                    readMask = readMask or 8
                    }
                    4 -> {
                    damageTypeTranslationKey = decoder2.decodeNullableSerializableElement(descriptor, 4, StringSerializer, damageTypeTranslationKey)
                    readMask = readMask or 16
                    }
                    5 -> {
                    // The goods owner and, at index 12, the responsible person are nested
                    // structures read by their own serializers rather than by this one.
                    goodsOwner = decoder2.decodeNullableSerializableElement(descriptor, 5, ClaimGoodsOwnerSerializer, goodsOwner)
                    readMask = readMask or 32
                    }
                    6 -> {
                    isClaimHome = decoder2.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, isClaimHome)
                    readMask = readMask or 64
                    }
                    7 -> {
                    // This must use the same list serializer as childSerializers and serialize, so all
                    // three agree on the list element type.
                    materialDamages = decoder2.decodeNullableSerializableElement(descriptor, 7, lazySerializers, materialDamages)?.toMutableList()
                    // An explicit null list makes the safe call skip the copy, so materialDamages
                    // stays null, but bit 128 is still set.
                    readMask = readMask or 128
                    }
                    8 -> {
                    minutesNumber = decoder2.decodeNullableSerializableElement(descriptor, 8, LongSerializer, minutesNumber)
                    readMask = readMask or 256
                    }
                    9 -> {
                    opposingPartyInsuranceInfo = decoder2.decodeNullableSerializableElement(descriptor, 9, StringSerializer, opposingPartyInsuranceInfo)
                    readMask = readMask or 512
                    }
                    10 -> {
                    ownsDamagedGoods = decoder2.decodeNullableSerializableElement(descriptor, 10, BooleanSerializer, ownsDamagedGoods)
                    readMask = readMask or 1024
                    }
                    11 -> {
                    policePresence = decoder2.decodeNullableSerializableElement(descriptor, 11, BooleanSerializer, policePresence)
                    readMask = readMask or 2048
                    }
                    12 -> {
                    responsible = decoder2.decodeNullableSerializableElement(descriptor, 12, ClaimResponsiblePersonSerializer, responsible)
                    readMask = readMask or 4096
                    }
                    13 -> {
                    shareBondWithOwner = decoder2.decodeNullableSerializableElement(descriptor, 13, BooleanSerializer, shareBondWithOwner)
                    readMask = readMask or 8192
                    }
                    14 -> {
                    shareBondWithVictim = decoder2.decodeNullableSerializableElement(descriptor, 14, BooleanSerializer, shareBondWithVictim)
                    readMask = readMask or 16384
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Closes the structure only after -1, once every element present has been read.
        decoder2.endStructure(descriptor)
        // Every property is assigned below, either from its local or as null, so the result does
        // not depend on the constructor's initial values.
        val claimLiabilityRequest = ClaimLiabilityRequest()
        // A clear bit means the element never arrived, so the property is set to null, the same
        // result as an explicit null in the input.
        if(readMask and 1 == 0){
            claimLiabilityRequest.casualty = null;
        }else{
            claimLiabilityRequest.casualty = casualty;
        }
        if(readMask and 2 == 0){
            claimLiabilityRequest.claimAddress = null;
        }else{
            claimLiabilityRequest.claimAddress = claimAddress;
        }
        if(readMask and 4 == 0){
            claimLiabilityRequest.claimLatitude = null;
        }else{
            claimLiabilityRequest.claimLatitude = claimLatitude;
        }
        if(readMask and 8 == 0){
            claimLiabilityRequest.claimLongitude = null;
        }else{
            claimLiabilityRequest.claimLongitude = claimLongitude;
        }
        if(readMask and 16 == 0){
            claimLiabilityRequest.damageTypeTranslationKey = null;
        }else{
            claimLiabilityRequest.damageTypeTranslationKey = damageTypeTranslationKey;
        }
        if(readMask and 32 == 0){
            claimLiabilityRequest.goodsOwner = null;
        }else{
            claimLiabilityRequest.goodsOwner = goodsOwner;
        }
        if(readMask and 64 == 0){
            claimLiabilityRequest.isClaimHome = null;
        }else{
            claimLiabilityRequest.isClaimHome = isClaimHome;
        }
        // The list stored here is the copy made in the decode loop, not the instance the list
        // serializer returned.
        if(readMask and 128 == 0){
            claimLiabilityRequest.materialDamages = null;
        }else{
            claimLiabilityRequest.materialDamages = materialDamages;
        }
        if(readMask and 256 == 0){
            claimLiabilityRequest.minutesNumber = null;
        }else{
            claimLiabilityRequest.minutesNumber = minutesNumber;
        }
        if(readMask and 512 == 0){
            claimLiabilityRequest.opposingPartyInsuranceInfo = null;
        }else{
            claimLiabilityRequest.opposingPartyInsuranceInfo = opposingPartyInsuranceInfo;
        }
        if(readMask and 1024 == 0){
            claimLiabilityRequest.ownsDamagedGoods = null;
        }else{
            claimLiabilityRequest.ownsDamagedGoods = ownsDamagedGoods;
        }
        if(readMask and 2048 == 0){
            claimLiabilityRequest.policePresence = null;
        }else{
            claimLiabilityRequest.policePresence = policePresence;
        }
        if(readMask and 4096 == 0){
            claimLiabilityRequest.responsible = null;
        }else{
            claimLiabilityRequest.responsible = responsible;
        }
        if(readMask and 8192 == 0){
            claimLiabilityRequest.shareBondWithOwner = null;
        }else{
            claimLiabilityRequest.shareBondWithOwner = shareBondWithOwner;
        }
        if(readMask and 16384 == 0){
            claimLiabilityRequest.shareBondWithVictim = null;
        }else{
            claimLiabilityRequest.shareBondWithVictim = shareBondWithVictim;
        }
        
        return claimLiabilityRequest
    }

    override fun serialize(encoder: Encoder, value: ClaimLiabilityRequest) {
        // Every element below follows the same rule. It is written if the property is non-null, or
        // if the encoder wants defaults for that index; otherwise it is left out.
        val composite2 = encoder.beginStructure(descriptor)
        // Made once per call; it encodes element 7, materialDamages.
        val lazySerializers = ListSerializer(MaterialDamageSerializer.nullable)

        // A null casualty is omitted under a format that does not encode defaults; when present,
        // its serializer writes it as a nested structure.
        if(composite2.shouldEncodeElementDefault(descriptor, 0) || value.casualty != null){
        composite2.encodeNullableSerializableElement(descriptor, 0, ClaimCasualtyPersonSerializer, value.casualty)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 1) || value.claimAddress != null){
        composite2.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.claimAddress)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 2) || value.claimLatitude != null){
        composite2.encodeNullableSerializableElement(descriptor, 2, DoubleSerializer, value.claimLatitude)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 3) || value.claimLongitude != null){
        composite2.encodeNullableSerializableElement(descriptor, 3, DoubleSerializer, value.claimLongitude)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 4) || value.damageTypeTranslationKey != null){
        composite2.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.damageTypeTranslationKey)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 5) || value.goodsOwner != null){
        composite2.encodeNullableSerializableElement(descriptor, 5, ClaimGoodsOwnerSerializer, value.goodsOwner)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 6) || value.isClaimHome != null){
        composite2.encodeNullableSerializableElement(descriptor, 6, BooleanSerializer, value.isClaimHome)
        }
        // An empty list is non-null, so it is written as an empty list rather than left out. Null
        // entries inside the list are allowed by the nullable element serializer.
        if(composite2.shouldEncodeElementDefault(descriptor, 7) || value.materialDamages != null){
        composite2.encodeNullableSerializableElement(descriptor, 7, lazySerializers, value.materialDamages)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 8) || value.minutesNumber != null){
        // minutesNumber is written as a Long element, matching LongSerializer at index 8 in
        // childSerializers.
        composite2.encodeNullableSerializableElement(descriptor, 8, LongSerializer, value.minutesNumber)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 9) || value.opposingPartyInsuranceInfo != null){
        composite2.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.opposingPartyInsuranceInfo)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 10) || value.ownsDamagedGoods != null){
        composite2.encodeNullableSerializableElement(descriptor, 10, BooleanSerializer, value.ownsDamagedGoods)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 11) || value.policePresence != null){
        composite2.encodeNullableSerializableElement(descriptor, 11, BooleanSerializer, value.policePresence)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 12) || value.responsible != null){
        composite2.encodeNullableSerializableElement(descriptor, 12, ClaimResponsiblePersonSerializer, value.responsible)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 13) || value.shareBondWithOwner != null){
        composite2.encodeNullableSerializableElement(descriptor, 13, BooleanSerializer, value.shareBondWithOwner)
        }
        if(composite2.shouldEncodeElementDefault(descriptor, 14) || value.shareBondWithVictim != null){
        composite2.encodeNullableSerializableElement(descriptor, 14, BooleanSerializer, value.shareBondWithVictim)
        }
        // Closes the structure once all fifteen indices have been checked in order.
        composite2.endStructure(descriptor)
    }

}
