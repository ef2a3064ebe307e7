/*
 * Serializable enum that gives each vehicle contract subtype its drawable icon and string title.
 */
package lu.pelralio.domain.entities.contract

import contractmodel.SubContractType
import kotlinx.serialization.Serializable

import lu.pelralio.localmarket.R

@Serializable
enum class VehicleSubType(override val iconRes: Int, override val titleRes: Int) : SubContractType {
    /**
     * CAR and MOTORBIKE share one title string, so only their icons tell them apart.
     */
    CAR(R.drawable.icon_green_car, R.string.contracts_type_vehicle),
    MOTORBIKE(R.drawable.icon_green_motorbike, R.string.contracts_type_vehicle)
}
