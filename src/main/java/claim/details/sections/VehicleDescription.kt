/*
 * Holds a vehicle's brand, model and plate number, plus a description that defaults to the brand
 * followed by the model. When the brand is null, the description is the model alone. For example,
 * "Ford" and "Focus" give "Ford Focus", and a null brand with "Focus" gives "Focus". Encoding uses
 * VehicleDescriptionSerializer.
 */
package claim.details.sections

import kotlinx.serialization.Serializable

@Serializable(with = VehicleDescriptionSerializer::class)
class VehicleDescription(
    val carBrand: String? = null,
    val carModel: String? = null,
    val plateNumber: String? = null,
    val description: String? = if (carBrand != null)
        carBrand + (carModel?.let { " $it" } ?: "")
    else carModel
) {

    // description is left out of equals and hashCode, so instances that differ only in description
    // are equal and hash alike.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleDescription) return false

        if (carBrand != other.carBrand) return false
        if (carModel != other.carModel) return false
        if (plateNumber != other.plateNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = carBrand?.hashCode() ?: 0
        result = 31 * result + (carModel?.hashCode() ?: 0)
        result = 31 * result + (plateNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VehicleDescription(carBrand=$carBrand, carModel=$carModel, plateNumber=$plateNumber)"
    }
}
