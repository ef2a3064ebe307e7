/*
 * Holds one home risk as a serializable value with four required fields: canGenerateAttestation,
 * displayMode, id and suspended. Every other field defaults to null or an empty list.
 */
package app.contract.details

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class HomeRisk(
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
    val habitation: Habitation? = null,
    val thirdParty: HabitationThirdParty? = null,
) {
    /**
     * The array has 19 slots, one per property position. Only slot 8 is filled, so reading any
     * other slot yields null.
     */
    companion object {
        // The list serializers, by element index (8 formulas)
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(19).also {
            // PUBLICATION mode lets threads that race on first access each build a ListSerializer,
            // while all of them end up using the first one stored.
            it[8] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Formula.serializer()) }
        }
    }
}
