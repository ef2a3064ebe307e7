/*
 * Holds one stolen item: two nullable Long ids, a description, a purchase date kept as a plain
 * string with no format enforced, and a Long price. equals, hashCode and toString cover all five
 * fields by value.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable
class ClaimStolenItem {
    companion object

    var claimRequestId: Long? = null
    var claimStolenItemId: Long? = null
    var itemDescription: String? = null
    var purchasingDate: String? = null
    var purchasingPrice: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClaimStolenItem) return false

        if (claimRequestId != other.claimRequestId) return false
        if (claimStolenItemId != other.claimStolenItemId) return false
        if (itemDescription != other.itemDescription) return false
        if (purchasingDate != other.purchasingDate) return false
        if (purchasingPrice != other.purchasingPrice) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high 32 bits into the low ones. With only claimRequestId = 5,
        // the result is 5 × 31^4 = 4617605.
        var result = claimRequestId?.hashCode() ?: 0
        result = 31 * result + (claimStolenItemId?.hashCode() ?: 0)
        result = 31 * result + (itemDescription?.hashCode() ?: 0)
        result = 31 * result + (purchasingDate?.hashCode() ?: 0)
        result = 31 * result + (purchasingPrice?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as the text null, so a missing price and a printed price cannot be
     * confused.
     */
    override fun toString(): String {
        return "ClaimStolenItem(claimRequestId=$claimRequestId, claimStolenItemId=$claimStolenItemId, itemDescription=$itemDescription, purchasingDate=$purchasingDate, purchasingPrice=$purchasingPrice)"
    }

}
