/*
 * Serializable advisor record in which only advisorId is required; it may also carry an address
 * and a list of contracts.
 */
package app.agency

import contractmodel.Contract
import contractmodel.ContractSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.LazyThreadSafetyMode

@Serializable(with = AdvisorSerializer::class)
data class Advisor(
    val address: AddressDto? = null,
    val advisorId: Long,
    val mail: String? = null,
    val mobile: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val contracts: List<Contract>? = null
) {

    /**
     * Builds an advisor from a name alone, with advisorId 0 and every other field null.
     */
    constructor(name:String) : this(null, 0L, null, null, name, null, null)

    /**
     * Slot 6 lines up with the contracts element index in AdvisorSerializer, and every other slot
     * is null.
     */
    companion object {
        // Element serializers that are created on first use; only "contracts" needs one
        @JvmField
        val lazySerializers = arrayOf(null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ContractSerializer) })
    }
}
