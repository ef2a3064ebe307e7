/*
 * Describes one travel risk: its amounts, dates, payment settings, formulas, third parties and
 * insured vehicles, serializable through kotlinx.serialization. Every date is read and written as
 * an ISO 8601 string by LocalDateIso8601Serializer.
 */
package app.contract.details

import kotlinx.datetime.serializers.LocalDateIso8601Serializer as LocalDateSerializer
import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The six properties without defaults (canGenerateAttestation, displayMode, id, suspended,
 * numberOfThirdParties, numberOfVehiclesInsured) must be present when decoding. Every other
 * property falls back to null or an empty list.
 */
@Serializable
data class TravelRisk(
        val amount: Double? = null,
        val canGenerateAttestation: Boolean,
        val customLabel : String? = null,
        val description : String? = null,
        val displayMode: Long,

        @Serializable(with = LocalDateSerializer::class)
        val dueDate: LocalDate? = null,

        @Serializable(with = LocalDateSerializer::class)
        val endDate: LocalDate? = null,

        @Serializable(with = LocalDateSerializer::class)
        val entryDate: LocalDate? = null,
        val formulas: List<Formula> = emptyList(),
        val id: Long,

        @Serializable(with = LocalDateSerializer::class)
        val nextPaymentDate: LocalDate? = null,
        val paymentFrequency: String? = null,
        val paymentMode: String? = null,
        val rateFrequency: String? = null,
        val suspended: Boolean,

        @Serializable(with = LocalDateSerializer::class)
        val suspensionDate: LocalDate? = null,
        val type: String? = null,
        val contractType: String? = null,
        val numberOfThirdParties: Long,
        val numberOfVehiclesInsured: Long,
        val thirdParties: List<RiskThirdParty> = emptyList(),
        val vehicles: List<Vehicle> = emptyList(),
) {
    /**
     * The array size of 22 equals the number of properties, so each slot lines up with a
     * property's declaration position. Adding or reordering properties means moving these slots to
     * match.
     */
    companion object {
        // The list serializers, by element index (8 formulas, 20 thirdParties, 21 vehicles)
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(22).also {
            it[8] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Formula.serializer()) }
            it[20] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(RiskThirdParty.serializer()) }
            it[21] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Vehicle.serializer()) }
        }
    }
}
