/*
 * Holds a habitation third party: a bonus/penalty value, a nested RiskThirdParty and a household
 * person count, all nullable and defaulting to null.
 */
package app.contract.details

import kotlinx.serialization.Serializable

@Serializable
public data class HabitationThirdParty(
  public val bonusPenalty: Long? = null,
  public val common: app.contract.details.RiskThirdParty? = null,
  public val householdPersonNumber: Long? = null,
) {
  public companion object {

  }
}
