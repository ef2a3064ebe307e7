/*
 * Declares a serializable risk record whose nullable fields and lists default to null or to empty
 * lists, so only canGenerateAttestation, displayMode, id and suspended have to be supplied. The
 * companion holds lazy serializers for the two list properties, each stored at that property's
 * position in the constructor.
 */
package app.contract.details

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class BeSafeRisk(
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
    val contractType: String? = null,
    val thirdParties: List<HabitationThirdParty> = emptyList()
) {
    /**
     * Prints every property in constructor order in the Name(field=value, ...) form, so a property
     * added to the class must also be added here or it will not appear.
     */
    override fun toString(): String =
        "BeSafeRisk(amount=$amount, canGenerateAttestation=$canGenerateAttestation, customLabel=$customLabel, " +
            "description=$description, displayMode=$displayMode, dueDate=$dueDate, endDate=$endDate, " +
            "entryDate=$entryDate, formulas=$formulas, id=$id, nextPaymentDate=$nextPaymentDate, " +
            "paymentFrequency=$paymentFrequency, paymentMode=$paymentMode, rateFrequency=$rateFrequency, " +
            "suspended=$suspended, suspensionDate=$suspensionDate, type=$type, contractType=$contractType, " +
            "thirdParties=$thirdParties)"

    companion object {
        // Lazily created serializers of the list properties, indexed by property position
        val serializers: Array<Lazy<KSerializer<*>>?> = run {
            // PUBLICATION lets several threads run an initializer at the same time but keeps only
            // the first result, so a serializer may be built more than once while every reader
            // sees the same one.
            val mode = LazyThreadSafetyMode.PUBLICATION
            // Slots follow constructor order: formulas is the ninth property (index 8) and
            // thirdParties the nineteenth (index 18), and every other slot is null.
            arrayOf(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                lazy(mode) { ListSerializer(Formula.serializer()) },
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                lazy(mode) { ListSerializer(HabitationThirdParty.serializer()) }
            )
        }
    }
}
