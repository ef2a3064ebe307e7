/*
 * Holds one civil-liability risk as a @Serializable data class whose companion keeps lazily built
 * list serializers, indexed by the list property's position among the 19 constructor properties.
 */
package app.contract.details

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Only canGenerateAttestation, displayMode, id and suspended lack defaults, so decoding fails
 * without them; both lists default to empty rather than null.
 */
@Serializable
data class CivilLiabilityRisk(
    val amount: Double? = null,
    val canGenerateAttestation: Boolean,
    val customLabel: String? = null,
    val description: String? = null,
    val displayMode: Long,
    val dueDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val entryDate: LocalDate? = null,
    val formulas: List<Formula> = emptyList(),
    val id: Long,
    val nextPaymentDate: LocalDate? = null,
    val paymentFrequency: String? = null,
    val paymentMode: String? = null,
    val rateFrequency: String? = null,
    val suspended: Boolean,
    val suspensionDate: LocalDate? = null,
    val type: String? = null,
    val subType: String? = null,
    val thirdParties: List<RiskThirdParty> = emptyList()
) {
    companion object {
        // The list serializers, by element index (8 formulas, 18 thirdParties)
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(19).also {
            // PUBLICATION mode may run this initializer on several threads at once, but every
            // reader then sees the first stored serializer.
            it[8] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Formula.serializer()) }
            it[18] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(RiskThirdParty.serializer()) }
        }
    }
}
