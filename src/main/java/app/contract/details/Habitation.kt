/*
 * Serializable data with seven nullable fields that all default to null, so any of them may be
 * missing from the input.
 */
package app.contract.details

import kotlinx.serialization.Serializable

@Serializable
data class Habitation(
	val address: RiskAddress? = null,
	val assistance: Long? = null,
	val livingSurface: Double? = null,
	val otherSurface: Double? = null,
	val ownerTenantQuality: String? = null,
	val type: String? = null,
	val yearlyPremium: Double? = null
)
