package contractmodel

import lu.pelralio.localmarket.R

import theme.ColorTokens

/** Home contracts (code 20); they have no subtype. */
data class PropertyType(override val rawTypeValue: Int, override val subContractType: SubContractType? = null) :
    ContractType(
        iconRes = R.drawable.icon_yellow_burning_house,
        titleKey = ColorTokens.propertyTitle,
        subtitleKey = ColorTokens.propertySubtitle,
        labelRes = R.string.contracts_type_home,
        imageRes = R.drawable.img_no_life,
        animationRes = R.raw.animation_mobility
    )
