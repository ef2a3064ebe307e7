/*
 * Holds one casualty person's details as five nullable, mutable strings. equals, hashCode and
 * toString all work by value over all five fields. ClaimCasualtyPersonSerializer reads and writes
 * the same five fields by name.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable
class ClaimCasualtyPerson {
    companion object

    var address: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var birthday: String? = null
    var injuriesDescription: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClaimCasualtyPerson) return false

        if (address != other.address) return false
        if (firstname != other.firstname) return false
        if (lastname != other.lastname) return false
        if (birthday != other.birthday) return false
        if (injuriesDescription != other.injuriesDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. For example, if only address = "a" (hash 97), the four later steps
        // each multiply by 31, giving 97 × 923521 = 89581537.
        var result = address?.hashCode() ?: 0
        result = 31 * result + (firstname?.hashCode() ?: 0)
        result = 31 * result + (lastname?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (injuriesDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClaimCasualtyPerson(address=$address, firstname=$firstname, lastname=$lastname, birthday=$birthday, injuriesDescription=$injuriesDescription)"
    }
}
