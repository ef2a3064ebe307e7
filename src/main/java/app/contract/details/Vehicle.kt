/*
 * Serializable vehicle record: firstRegistrationDate has no default, so decoding input without it
 * fails, while each other field may be absent and becomes null.
 */
package app.contract.details

import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDate

@Serializable
public data class Vehicle(
    public val brand: String? = null,
    public val firstRegistrationDate: LocalDate,
    public val licencePlateNumber: String? = null,
    public val model: String? = null,
    public val type: String? = null,
    public val usageType: String? = null,
    public val vehicleIdentificationNumber: String? = null,
    public val yearlyPremium: Double? = null,
) {
}
