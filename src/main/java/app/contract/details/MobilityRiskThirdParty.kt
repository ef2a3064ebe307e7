/*
 * Serializable record of a third party on a risk, where licenceDate and unknownDriver are required
 * and every other property defaults to null.
 */
package app.contract.details

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class MobilityRiskThirdParty(
    val civilLiabilityBonusPenalty: Long? = null,
    val common: RiskThirdParty? = null,
    val driverId: Long? = null,
    val licenceDate: LocalDate,
    val propertyDamageBonusPenalty: Long? = null,
    val thpType: String? = null,
    val unknownDriver: Boolean,
)
