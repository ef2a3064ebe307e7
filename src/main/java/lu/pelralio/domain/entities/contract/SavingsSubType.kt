/*
 * Serializable enum with a single savings subtype, LIFE, holding its icon and title resources.
 */
package lu.pelralio.domain.entities.contract

import contractmodel.SubContractType
import kotlinx.serialization.Serializable

import lu.pelralio.localmarket.R

@Serializable
enum class SavingsSubType(override val iconRes: Int, override val titleRes: Int) : SubContractType {
    LIFE(R.drawable.icon_purple_lifeinsurance, R.string.contracts_type_savings_foresight)
}
