/*
 * Vehicle category of ContractType with fixed resources and Colors; as a data class its equality
 * covers only rawTypeValue and the optional VehicleSubType, so two findByRawValue(12) results are
 * equal.
 */
package contractmodel

import lu.pelralio.domain.entities.contract.VehicleSubType
import lu.pelralio.localmarket.R

import theme.ColorTokens

data class Vehicle(override val rawTypeValue: Int, override val subContractType: VehicleSubType? = null) :
    ContractType(
        iconRes = R.drawable.icon_green_car,
        titleKey = ColorTokens.vehicleTitle,
        subtitleKey = ColorTokens.vehicleSubtitle,
        labelRes = R.string.contracts_type_vehicle,
        imageRes = R.drawable.img_no_life,
        animationRes = R.raw.animation_mobility
    )
