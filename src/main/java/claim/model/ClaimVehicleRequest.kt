/*
 * Holds the fields of a vehicle claim as a serializable payload. Every property is nullable with a
 * null default, so a request can start empty and be filled through its var setters.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimVehicleRequest(
    var carglassStatusTranslationKey: String? = null,
    var claimAddress: String? = null,
    var claimAddressCountryIsoCode: String? = null,
    var claimAddressLatitude: Double? = null,
    var claimAddressLongitude: Double? = null,
    var damageDescription: String? = null,
    var garageAddress: String? = null,
    var garageAddressLatitude: Double? = null,
    var garageAddressLongitude: Double? = null,
    var garageAppointment: Boolean? = null,
    var garageAppointmentDate: String? = null,
    var garageName: String? = null,
    var immobilizedVehicle: Boolean? = null,
    var injuries: Boolean? = null,
    var insuredCellNumber: String? = null,
    var insuredDriverId: String? = null,
    var insuredDriverLicenseDate: String? = null,
    var insuredDriverLicenseNumber: String? = null,
    var insuredEmail: String? = null,
    var insuredFirstname: String? = null,
    var insuredLastname: String? = null,
    var insuredPhoneNumber: String? = null,
    var minutesNumber: Long? = null,
    var otherVehicleInvolve: Boolean? = null,
    var partenaireGlass: String? = null,
    var plateNumber: String? = null,
    var policePresence: Boolean? = null,
    var quoteOrBillTranslationKey: String? = null,
    var repairDoneOrPlanned: Boolean? = null,
    var reportInsurance: Boolean? = null,
    var theftCircumstanceTranslationKey: String? = null,
    var theftDescription: String? = null,
    var thirdPersonImplicated: Boolean? = null
) {
    /**
     * The empty companion object is where ClaimVehicleRequest.serializer() is reached, and it can
     * also carry extension functions.
     */
    companion object
}
