/*
 * Holds the parts of a home address and a one-line address text, which by default is built from
 * the parts. The default is the street name followed by whichever of number, zip code and city are
 * non-null, each preceded by a space. For example, streetName "Main", streetNumber "5" and city
 * "Paris" give "Main 5 Paris". A null street name gives a null address even when the other parts
 * are set. Encoding goes through HomeDescriptionSerializer.
 */
package claim.details.sections

import kotlinx.serialization.Serializable

@Serializable(with = HomeDescriptionSerializer::class)
class HomeDescription(
    val streetNumber: String? = null,
    val streetName: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val address: String? = if (streetName != null)
        streetName + (streetNumber?.let { " $it" } ?: "") +
                (zipCode?.let { " $it" } ?: "") +
                (city?.let { " $it" } ?: "")
    else null
) {
    // address is left out of equality, so two instances with the same parts but different explicit
    // addresses are equal; hashCode skips it too, keeping the two consistent.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeDescription) return false

        if (streetNumber != other.streetNumber) return false
        if (streetName != other.streetName) return false
        if (zipCode != other.zipCode) return false
        if (city != other.city) return false

        return true
    }

    override fun hashCode(): Int {
        var result = streetNumber?.hashCode() ?: 0
        result = 31 * result + (streetName?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeDescription(streetNumber=$streetNumber, streetName=$streetName, zipCode=$zipCode, city=$city)"
    }
}
