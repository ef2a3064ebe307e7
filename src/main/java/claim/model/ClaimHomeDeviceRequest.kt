/*
 * Holds nine nullable, mutable fields about a home device claim, each null by default, in a class
 * marked for kotlinx.serialization.
 */
package claim.model

@kotlinx.serialization.Serializable
data class ClaimHomeDeviceRequest(
    var claimHomeDeviceRequestId: Long? = null,
    var damageTypeTranslationKey: String? = null,
    var deviceBrand: String? = null,
    var deviceDescription: String? = null,
    var deviceModel: String? = null,
    var deviceTypeTranslationKey: String? = null,
    var purchasingDate: String? = null,
    var purchasingPrice: Long? = null,
    var quoteRepair: Boolean? = null,
)
