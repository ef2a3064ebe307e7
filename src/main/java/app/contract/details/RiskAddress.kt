/*
 * Serializable address of six nullable strings, each defaulting to null so any may be omitted.
 */
package app.contract.details

import kotlinx.serialization.Serializable

@Serializable
data class RiskAddress(
	val additionalInfo: String? = null,
	val city: String? = null,
	val country: String? = null,
	val streetName: String? = null,
	val streetNumber: String? = null,
	val zipCode: String? = null
)
