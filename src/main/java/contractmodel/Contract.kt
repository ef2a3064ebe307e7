/*
 * Holds one contract with two required ids, optional text fields and a raw type code, and derives
 * a ContractType from that code unless one is passed. ContractSerializer builds it through the
 * seen1 constructor, which fills absent fields with the primary constructor's defaults and then
 * enforces the ids. Equality, hash and text form cover five fields and leave contractType out.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package contractmodel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ContractSerializer::class)
class Contract(
    val advisorId: Long,
    val contractId: Long,
    val description: String? = null,
    val number: String? = null,
    val type: Int? = null,
    val contractType: ContractType? = ContractType.Companion.findByRawValue(type)
) {
    // Sample contract
    constructor() : this(42L, 42L, "description", "0123456789", 11)

    // Used when deserializing; each bit of seen1 marks a field that was present
    constructor(
        seen1: Int,
        advisorId: Long,
        contractId: Long,
        description: String?,
        number: String?,
        type: Int?,
        contractType: ContractType?
    ) : this(
        advisorId,
        contractId,
        if ((seen1 and 4) == 0) null else description,
        if ((seen1 and 8) == 0) null else number,
        if ((seen1 and 0x10) == 0) null else type,
        if ((seen1 and 0x20) == 0) {
            // This applies only when contractType was absent: it is rebuilt from the type actually
            // kept, so seen1 = 19 with type 12 gives findByRawValue(12).
            ContractType.Companion.findByRawValue(if ((seen1 and 0x10) == 0) null else type)
        } else {
            contractType
        }
    ) {
        // advisorId and contractId are required
        if (3 != (seen1 and 3)) {
            throwMissingFieldException(seen1, 3, ContractSerializer.descriptor)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Contract) return false

        if (advisorId != other.advisorId) return false
        if (contractId != other.contractId) return false
        if (description != other.description) return false
        if (number != other.number) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = advisorId.hashCode()
        result = 31 * result + contractId.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Contract(advisorId=$advisorId, contractId=$contractId, description=$description, number=$number, type=$type)"
    }

    companion object {
        /**
         * Slots are indexed like the descriptor's six elements; only slot 5 is filled, and
         * ContractSerializer reads it with !!.
         */
        val `$lazySerializers` = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ContractType.serializer() }
        )
    }
}
