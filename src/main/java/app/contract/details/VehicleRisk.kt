/*
 * Describes an insured vehicle risk: an amount, ISO dates, status flags, formulas, third parties
 * and an optional vehicle. The properties with no default (canGenerateAttestation, displayMode, id
 * and suspended) are the ones serialized input must carry; everything else may be absent. The
 * companion holds lazy list serializers keyed by property index.
 */
package app.contract.details

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class VehicleRisk(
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
    val thirdParties: List<MobilityRiskThirdParty> = emptyList(),
    val vehicle: Vehicle? = null,
) {
    companion object {
        // Serializers of the list properties, by element index; the other slots stay null
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
                // Slot 8 matches formulas, the ninth constructor property. Reordering the
                // properties without moving this entry would pair the wrong serializer with the
                // element.
                ListSerializer(Formula.serializer())
            },
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
                // Slot 17 matches thirdParties. vehicle at index 18 is not a list and keeps a null
                // slot, so the array has 19 entries, one per property.
                ListSerializer(MobilityRiskThirdParty.serializer())
            },
            null
        )

        /**
         * The instant is converted in UTC, so the date in suspensionDate can differ from the local
         * calendar date near midnight.
         */
        init {
            // Sample value built once when the class is loaded
            Clock.System.now().let {
                // suspensionDate takes the date at class load, so it differs from day to day.
                VehicleRisk(
                    amount = 10000.0,
                    canGenerateAttestation = true,
                    customLabel = "Sample car",
                    description = "This is a sample car",
                    displayMode = 42L,
                    dueDate = null,
                    endDate = null,
                    entryDate = null,
                    formulas = emptyList(),
                    id = 42L,
                    nextPaymentDate = null,
                    paymentFrequency = null,
                    paymentMode = null,
                    rateFrequency = null,
                    suspended = true,
                    suspensionDate = it.toLocalDateTime(TimeZone.UTC).date,
                    type = null,
                    vehicle = null,
                    thirdParties = emptyList(),
                )
            }
        }
    }
}
