/*
 * Serializable expense entry: currency, name, purchase date, spent and refunded amounts, all
 * nullable.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable
data class Expenditures(
		var currency: String? = null,
		var name: String? = null,
		var purchasingDate: String? = null,
		var refundedAmount: Long? = null,
		var spentAmount: Long? = null
) {
	companion object {
	}
}
