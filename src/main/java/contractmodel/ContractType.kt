/*
 * Describes a contract category. Family, Savings and Vehicle pass fixed icon, label, image and
 * animation resource ids and two Colors, and add their raw code and optional subtype. allTypes
 * gives the fixed order Vehicle, PropertyType, Family, Savings that findIndex and compareTo use,
 * and findByRawValue turns a numeric code into a new instance.
 */
package contractmodel

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import lu.pelralio.domain.entities.contract.FamilySubType
import lu.pelralio.domain.entities.contract.SavingsSubType
import lu.pelralio.domain.entities.contract.VehicleSubType

sealed class ContractType(
    @DrawableRes val iconRes: Int,
    val titleKey: Color,
    val subtitleKey: Color,
    @StringRes val labelRes: Int,
    @DrawableRes val imageRes: Int,
    @RawRes val animationRes: Int
) : Comparable<ContractType> {

    abstract val rawTypeValue: Int
    abstract val subContractType: SubContractType?

    fun findIndex(): Int {
        // Matches by class only, so Vehicle(12) gives 0, and the result is -1 when no entry shares
        // the class.
        return allTypes.indexOfFirst { it::class == this::class }
    }

    /**
     * Orders by position in allTypes and ignores codes: Vehicle against Savings gives 0 - 3 = -3.
     */
    override fun compareTo(other: ContractType): Int {
        return allTypes.indexOf(allTypes.first { it::class == this::class }) - allTypes.indexOf(allTypes.first { it::class == other::class })
    }

    companion object {
        val allTypes = listOf(
            Vehicle(10),
            PropertyType(20),
            Family(30),
            Savings(60)
        )

        val cachedSerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
            SealedClassSerializer("lu.pelralio.domain.entities.contract.ContractType", ContractType::class, arrayOf(), arrayOf())
        }

        fun serializer(): KSerializer<ContractType> = cachedSerializer.value

        /**
         * The type of a contract type code: the tens give the category (1 vehicle, 2 home, 3 family,
         * 6 savings), the units the subtype in its enum's order (11 car, 12 motorbike, 31 civil
         * liability … 34 be-safe, 61 life); a category code (10, 20, 30, 60) has no subtype. Null for
         * a null or unknown code.
         */
        fun findByRawValue(rawValue: Int?): ContractType? = when (rawValue?.div(10)) {
            // For example, 12 gives 12 / 10 = 1 and subtype index 12 % 10 - 1 = 1, while 10 gives
            // index -1, which getOrNull turns into null.
            1 -> Vehicle(rawValue, VehicleSubType.entries.getOrNull(rawValue % 10 - 1))
            2 -> PropertyType(rawValue)
            3 -> Family(rawValue, FamilySubType.entries.getOrNull(rawValue % 10 - 1))
            6 -> Savings(rawValue, SavingsSubType.entries.getOrNull(rawValue % 10 - 1))
            else -> null
        }

        /**
         * Takes a raw code, not a findIndex position: fromIndex(2) gives 2 / 10 = 0 and so null.
         */
        fun fromIndex(index: Int?): ContractType? = findByRawValue(index)

        fun fromRaw(rawValue: Int?): ContractType? = findByRawValue(rawValue)

        fun fromCode(code: Int?): ContractType? = findByRawValue(code)
    }
}
