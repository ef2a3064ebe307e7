/*
 * Serializable enum that gives each family contract subtype the drawable icon and string title it
 * is shown with.
 */
package lu.pelralio.domain.entities.contract

import contractmodel.SubContractType
import kotlinx.serialization.Serializable

import lu.pelralio.localmarket.R

@Serializable
enum class FamilySubType(override val iconRes: Int, override val titleRes: Int) : SubContractType {
    CIVIL_LIABILITY(R.drawable.icon_red_umbrella, R.string.contracts_type_family_civil_liability),
    TRAVEL(R.drawable.icon_red_plan, R.string.contracts_type_family_travel),
    OTHER(R.drawable.icon_red_other, R.string.contracts_type_family_other),
    /**
     * BE_SAFE reuses the umbrella icon of CIVIL_LIABILITY and takes its title from a savings
     * string key.
     */
    BE_SAFE(R.drawable.icon_red_umbrella, R.string.contracts_type_savings_safe_kids)
}
