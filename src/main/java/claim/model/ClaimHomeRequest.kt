package claim.model

import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The hand-written serializer replaces the plugin-generated one. Its element indices must follow
 * the order of the constructor properties.
 */
@Serializable(with = ClaimHomeRequestSerializer::class)
data class ClaimHomeRequest(
    var boilerWorking: Boolean? = null,
    var claimHomeDeviceRequests: List<ClaimHomeDeviceRequest>? = null,
    var claimHomeThirdPersonRequests: List<ClaimHomeThirdPersonRequest>? = null,
    var indoorOutdoorTranslationKey: String? = null,
    var mainsElectricity: Boolean? = null,
    var originLeak: Boolean? = null,
    var otherPerson: Boolean? = null,
    var quoteOrBillTranslationKey: String? = null,
    var repairerContact: Boolean? = null,
    var theftAddress: String? = null,
    var theftHome: Boolean? = null
) {
    /**
     * Index i matches descriptor element i. Only the two list fields (1 and 2) have entries, and
     * the serializer dereferences just those with `!!`. With PUBLICATION mode, racing first reads
     * may run the initializer more than once, but all threads end up seeing one value.
     */
    companion object {
        // Lazy serializers for the two list fields; the other slots are unused
        @Suppress("UNCHECKED_CAST")
        val childSerializers = arrayOf<Lazy<KSerializer<List<*>>>?>(
            null, // Field 0: boilerWorking
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ClaimHomeDeviceRequest.serializer()) as KSerializer<List<*>> }, // Field 1: claimHomeDeviceRequests
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ClaimHomeThirdPersonRequest.serializer()) as KSerializer<List<*>> }, // Field 2: claimHomeThirdPersonRequests
            null, // Field 3: indoorOutdoorTranslationKey
            null, // Field 4: mainsElectricity
            null, // Field 5: originLeak
            null, // Field 6: otherPerson
            null, // Field 7: quoteOrBillTranslationKey
            null, // Field 8: repairerContact
            null, // Field 9: theftAddress
            null  // Field 10: theftHome
        )

    }
}
