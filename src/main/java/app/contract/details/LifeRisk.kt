/*
 * Holds one life-insurance risk as a @Serializable data class; deathValueInPremiumPercentage and
 * isReduced are the only properties without defaults, so decoded input must contain both.
 */
package app.contract.details

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class LifeRisk(
    val actuarialValue: Double? = null,
    val actuarialValueCurrency: String? = null,
    val amount: Double? = null,
    val currency: String? = null,
    val deathValue: Double? = null,
    val deathValueCurrency: String? = null,
    val deathValueInPremiumPercentage: Double,
    val deathValueLabel: String? = null,
    val effectiveDate: LocalDate? = null,
    val initialDeath: Double? = null,
    val initialDeathCurrency: String? = null,
    val isReduced: Boolean,
    val lifeAtTerm: Double? = null,
    val lifeAtTermCurrency: String? = null,
    val name: String? = null,
    val periodicFrequency: String? = null,
    val productType: String? = null,
    val source: String? = null,
    val termDate: LocalDate? = null,
    val type: String? = null,
    val displayMode: Long? = null
) {
    companion object
}
