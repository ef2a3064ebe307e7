/*
 * Holds the optional contact details of a third person on a home claim as five nullable, mutable
 * properties. The @Serializable annotation names ClaimHomeThirdPersonRequestSerializer, which
 * reads and writes these objects. Equality, hashing and the text form all use the same five
 * properties, so two fresh instances with every field null are equal.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable(with = ClaimHomeThirdPersonRequestSerializer::class)
class ClaimHomeThirdPersonRequest {
    public var email: String? = null
    public var claimHomeThirdPersonRequestId: Long? = null
    public var firstName: String? = null
    public var lastName: String? = null
    public var phoneNumber: String? = null

    /**
     * The companion serializer() is ClaimHomeThirdPersonRequestSerializer and its element order.
     */
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClaimHomeThirdPersonRequest) return false

        if (claimHomeThirdPersonRequestId != other.claimHomeThirdPersonRequestId) return false
        if (email != other.email) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    /**
     * A null property adds 0, because Kotlin's hashCode on a null receiver returns 0. Every
     * property is mutable, so changing one after the object is placed in a hash-based set or map
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = claimHomeThirdPersonRequestId.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClaimHomeThirdPersonRequest(" +
                "claimHomeThirdPersonRequestId=$claimHomeThirdPersonRequestId, " +
                "email=$email, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "phoneNumber=$phoneNumber)"
    }
}
