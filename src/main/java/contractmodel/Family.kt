/*
 * Family category of ContractType with fixed resources and Colors; as a data class its equality
 * covers only rawTypeValue and the optional FamilySubType, so two findByRawValue(31) results are
 * equal.
 */
package contractmodel

import lu.pelralio.domain.entities.contract.FamilySubType
import lu.pelralio.localmarket.R

import theme.ColorTokens

data class Family(override val rawTypeValue: Int, override val subContractType: FamilySubType? = null) :
    ContractType(
        iconRes = R.drawable.icon_red_plan,
        titleKey = ColorTokens.familyTitle,
        subtitleKey = ColorTokens.familySubtitle,
        labelRes = R.string.contracts_type_family,
        imageRes = R.drawable.img_no_life,
        animationRes = R.raw.animation_travel
    )
