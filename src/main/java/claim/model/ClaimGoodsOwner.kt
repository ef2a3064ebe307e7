/*
 * Holds a goods owner's contact and bank details as six nullable strings, all starting as null.
 * Equality, hashing and the text form each cover those same six fields. The @Serializable
 * annotation lets the kotlinx.serialization plugin supply its serializer.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable
class ClaimGoodsOwner {

    var address: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var bankInformation: String? = null
    var emailAddress: String? = null
    var phoneNumber: String? = null

    /**
     * Checks identity first, then type, then each field in declaration order, and returns false at
     * the first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClaimGoodsOwner) return false
        if (address != other.address) return false
        if (firstname != other.firstname) return false
        if (lastname != other.lastname) return false
        if (bankInformation != other.bankInformation) return false
        if (emailAddress != other.emailAddress) return false
        if (phoneNumber != other.phoneNumber) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, with a null
        // field counting as 0. Two owners that are equal under equals therefore always get the
        // same hash.
        var result = address?.hashCode() ?: 0
        result = 31 * result + (firstname?.hashCode() ?: 0)
        result = 31 * result + (lastname?.hashCode() ?: 0)
        result = 31 * result + (bankInformation?.hashCode() ?: 0)
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClaimGoodsOwner(address=$address, firstname=$firstname, lastname=$lastname, bankInformation=$bankInformation, emailAddress=$emailAddress, phoneNumber=$phoneNumber)"
    }

}
