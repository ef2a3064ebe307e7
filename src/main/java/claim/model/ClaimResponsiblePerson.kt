/*
 * Holds one responsible person's details as six nullable, mutable strings. It is marked
 * serializable and compares, hashes and prints by value over all six fields.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable
class ClaimResponsiblePerson {
    companion object


    var address: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var birthday: String? = null
    var emailAddress: String? = null
    var parentalBond: String? = null

    /**
     * Two instances are equal only when all six fields match, with null equal only to null.
     * Because the fields are mutable, changing one after the object is stored in a hash-based set
     * or map leaves it under its old hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClaimResponsiblePerson) return false

        if (address != other.address) return false
        if (firstname != other.firstname) return false
        if (lastname != other.lastname) return false
        if (birthday != other.birthday) return false
        if (emailAddress != other.emailAddress) return false
        if (parentalBond != other.parentalBond) return false

        return true
    }

    override fun hashCode(): Int {
        // Int arithmetic wraps. With only address = "a" (hash 97), the result is 97 × 31^5 =
        // 2777027647, which overflows to -1517939649.
        var result = address?.hashCode() ?: 0
        result = 31 * result + (firstname?.hashCode() ?: 0)
        result = 31 * result + (lastname?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (parentalBond?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClaimResponsiblePerson(address=$address, firstname=$firstname, lastname=$lastname, birthday=$birthday, emailAddress=$emailAddress, parentalBond=$parentalBond)"
    }

}
