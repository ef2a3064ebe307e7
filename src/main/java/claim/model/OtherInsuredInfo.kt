/*
 * Serializable record of another insured person: name, address, parental bond, all optional.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable
data class OtherInsuredInfo(
		var address: String? = null,
		var firstName: String? = null,
		var lastName: String? = null,
		var parentalBond: String? = null
) {
	companion object {
	}
}
