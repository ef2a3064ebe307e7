/*
 * Serializable record of a contract risk. canGenerateAttestation, displayMode, id and suspended
 * have no default and are required when decoding, while formulas falls back to an empty list.
 */
package app.contract.details

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import xj.o_2

@Serializable
data class OtherRisk(
	val amount: Double? = null,
	val canGenerateAttestation: Boolean,
	val customLabel: String? = null,
	val description: String? = null,
	val displayMode: Long,
	val dueDate: o_2? = null,
	val endDate: o_2? = null,
	val entryDate: o_2? = null,
	val formulas: List<Formula> = listOf(),
	val id: Long,
	val nextPaymentDate: o_2? = null,
	val paymentFrequency: String? = null,
	val paymentMode: String? = null,
	val rateFrequency: String? = null,
	val suspended: Boolean,
	val suspensionDate: o_2? = null,
	val type: String? = null,
	val subType: String? = null
) {
	/**
	 * The slots line up with the 18 constructor parameters; all but one stay null.
	 */
	companion object {
		// The list serializers, by element index (8 formulas)
		val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(18).also {
			// PUBLICATION mode may run the builder on several threads at once but keeps only the
			// first result.
			it[8] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Formula.serializer()) }
		}
	}
}
