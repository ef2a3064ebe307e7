/*
 * Serializable request carrying a claim's liability details: location, damage type, involved
 * people, material damages and yes/no flags. Every property is nullable and defaults to null, so
 * keys absent from the input decode to null.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimLiabilityRequest(
		var casualty: ClaimCasualtyPerson? = null,
		var claimAddress: String? = null,
		var claimLatitude: Double? = null,
		var claimLongitude: Double? = null,
		var damageTypeTranslationKey: String? = null,
		var goodsOwner: ClaimGoodsOwner? = null,
		var isClaimHome: Boolean? = null,
		var materialDamages: MutableList<MaterialDamage?>? = null,
		var minutesNumber: Long? = null,
		var opposingPartyInsuranceInfo: String? = null,
		var ownsDamagedGoods: Boolean? = null,
		var policePresence: Boolean? = null,
		var responsible: ClaimResponsiblePerson? = null,
		var shareBondWithOwner: Boolean? = null,
		var shareBondWithVictim: Boolean? = null
) {
	/**
	 * An empty companion object lets other code declare companion extension functions on this
	 * class.
	 */
	companion object {
	}
}
