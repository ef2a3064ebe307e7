/*
 * Savings category of ContractType with fixed resources and Colors; as a data class its equality
 * covers only rawTypeValue and the optional SavingsSubType, so two findByRawValue(61) results are
 * equal.
 */
package contractmodel

import lu.pelralio.domain.entities.contract.SavingsSubType
import lu.pelralio.localmarket.R

import theme.ColorTokens

data class Savings(override val rawTypeValue: Int, override val subContractType: SavingsSubType? = null) :
    ContractType(
        iconRes = R.drawable.icon_purple_money,
        titleKey = ColorTokens.savingsTitle,
        subtitleKey = ColorTokens.savingsSubtitle,
        labelRes = R.string.contracts_type_savings,
        imageRes = R.drawable.img_life,
        animationRes = R.raw.animation_epargne
    )
