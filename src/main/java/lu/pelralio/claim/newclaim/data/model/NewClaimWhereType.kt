/*
 * Defines the four place steps of a new claim (where an incident happened, the chosen garage,
 * where a home theft happened, and the travel destination) and routes the flow onward from each.
 * Each step stores a text address, and all but the theft step also store latitude and longitude,
 * in the vehicle, home or travel part of the request. A picker seeds itself from loadData and
 * loadPosition, addResult writes the chosen place, isValid and summary read the address back, and
 * cleanRequest clears it. The travel destination step leads into the travel-dates step.
 */
package lu.pelralio.claim.newclaim.data.model

import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import app.claim.ClaimDisplayInfo
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType
import lu.pelralio.domain.entities.claim.VehicleClaimType
import lu.pelralio.localmarket.R
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.SummaryItem
import newclaim.navigation.NewClaimObjectListRoute
import newclaim.navigation.NewClaimTravelDatesRoute
import newclaim.navigation.NewClaimWhenRoute
import newclaim.navigation.NewClaimWhereRoute
import newclaim.navigation.QuestionRoute
import app.newclaim.navigation.NewClaimVehicleDamageRoute

/**
 * Where page steps identifiers.
 *
 */
enum class NewClaimWhereType {
    MOBILITY_WHERE,
    MOBILITY_GARAGE,
    HABITATION_THIEF,
    TRAVEL_DESTINATION,
    ;

    @StringRes
    fun titleRes() = when (this) {
        TRAVEL_DESTINATION -> R.string.claim_travel_destination_title
        HABITATION_THIEF -> R.string.claim_steal_location_title
        MOBILITY_GARAGE -> R.string.claim_vehicle_mechanic_choice_title
        MOBILITY_WHERE -> R.string.claim_where_title
    }

    /**
     * Only the travel destination uses its own hint; the three other steps share the generic
     * search hint.
     */
    @StringRes
    fun placeholderRes() = when (this) {
        TRAVEL_DESTINATION -> R.string.claim_travel_destination_address
        HABITATION_THIEF,
        MOBILITY_GARAGE,
        MOBILITY_WHERE,
        -> R.string.claim_where_search_hint
    }

    /**
     * The summary shows the stored address, or an empty string when the address or its request
     * part is missing.
     */
    fun summary(request: ClaimRequest) = SummaryItem(
        route = NewClaimWhereRoute(this),
        title = titleRes(),
        value = when (this) {
            MOBILITY_WHERE -> request.claimVehicleRequest?.claimAddress.orEmpty()
            MOBILITY_GARAGE -> request.claimVehicleRequest?.garageAddress.orEmpty()
            HABITATION_THIEF -> request.claimHomeRequest?.theftAddress.orEmpty()
            TRAVEL_DESTINATION -> request.claimTravelRequest?.destinationAddress.orEmpty()
        },
    )

    /**
     * Completeness checks the address alone; coordinates are not required.
     */
    fun isValid(request: ClaimRequest) = when (this) {
        MOBILITY_GARAGE -> request.claimVehicleRequest?.garageAddress != null
        MOBILITY_WHERE -> request.claimVehicleRequest?.claimAddress != null
        TRAVEL_DESTINATION -> request.claimTravelRequest?.destinationAddress != null
        HABITATION_THIEF -> request.claimHomeRequest?.theftAddress != null
    }

    fun nextStep(claimInfo: ClaimDisplayInfo?): Condition = when (this) {
        // A vehicle glass claim skips the appointment date and goes to the damage step; every
        // other case, non-vehicle or null info included, asks for the garage date.
        MOBILITY_GARAGE -> if ((claimInfo as? VehicleClaimType) == VehicleClaimType.GLASS) {
            NewClaimVehicleDamageRoute(NewClaimVehicleDamageType.MOBILITY_VEHICLE)
        } else {
            NewClaimWhenRoute(NewClaimWhenType.MOBILITY_GARAGE_DATE)
        }

        // Any claim info that is not a vehicle type, null included, gets the material-damage
        // question.
        MOBILITY_WHERE -> if (claimInfo is VehicleClaimType) {
            mobilitySteps(claimInfo)
        } else {
            QuestionRoute(NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE)
        }

        // A home theft location leads to the object-list step.
        HABITATION_THIEF -> NewClaimObjectListRoute(NewClaimObjectListType.MOBILITY_OBJECT_LIST)

        TRAVEL_DESTINATION -> NewClaimTravelDatesRoute(NewClaimTravelDatesType.TRAVEL_DATES)
    }

    /**
     * Maps each vehicle claim type to its first follow-up: glass and general damage share the
     * material-damage question, while fire skips the questions and opens the vehicle damage step.
     */
    fun mobilitySteps(claimType: VehicleClaimType): Condition = when (claimType) {
        VehicleClaimType.GLASS -> QuestionRoute(NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE)
        VehicleClaimType.DAMAGES -> QuestionRoute(NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_MATERIAL_DAMAGE)
        VehicleClaimType.ANIMALS -> QuestionRoute(NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_ANIMALS)
        VehicleClaimType.BREAKDOWN -> QuestionRoute(NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_BREAKDOWN)
        VehicleClaimType.NATURE -> QuestionRoute(NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_NATURE)
        VehicleClaimType.FIRE -> NewClaimVehicleDamageRoute(NewClaimVehicleDamageType.MOBILITY_VEHICLE)
        VehicleClaimType.STOLEN -> QuestionRoute(NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_THIEF_TYPE)
    }

    fun cleanRequest(request: ClaimRequest) = request.apply {
        when (this@NewClaimWhereType) {
            // The theft step keeps no coordinates, so only its address is cleared.
            HABITATION_THIEF -> claimHomeRequest?.apply { theftAddress = null }
            MOBILITY_GARAGE -> claimVehicleRequest?.apply {
                garageAddress = null
                garageAddressLatitude = null
                garageAddressLongitude = null
            }

            MOBILITY_WHERE -> claimVehicleRequest?.apply {
                claimAddress = null
                claimAddressLatitude = null
                claimAddressLongitude = null
            }

            TRAVEL_DESTINATION -> claimTravelRequest?.apply {
                destinationAddress = null
                destinationLatitude = null
                destinationLongitude = null
            }
        }
    }

    /**
     * Mutates and returns the same request; when the matching part (home, vehicle or travel) is
     * null, the place is dropped and isValid stays false. For the theft step, latitude and
     * longitude are ignored.
     */
    fun addResult(request: ClaimRequest, address: String, latitude: Double, longitude: Double): ClaimRequest = request.apply {
        when (this@NewClaimWhereType) {
            HABITATION_THIEF -> claimHomeRequest?.apply {
                theftAddress = address
            }

            MOBILITY_GARAGE -> claimVehicleRequest?.apply {
                garageAddress = address
                garageAddressLatitude = latitude
                garageAddressLongitude = longitude
            }

            MOBILITY_WHERE -> claimVehicleRequest?.apply {
                claimAddress = address
                claimAddressLatitude = latitude
                claimAddressLongitude = longitude
            }

            TRAVEL_DESTINATION -> claimTravelRequest?.apply {
                destinationAddress = address
                destinationLatitude = latitude
                destinationLongitude = longitude
            }
        }
    }

    /**
     * A missing part or address yields an empty string, so the picker always gets non-null text.
     */
    fun loadData(request: ClaimRequest): String = when (this) {
        HABITATION_THIEF -> request.claimHomeRequest?.theftAddress
        MOBILITY_GARAGE -> request.claimVehicleRequest?.garageAddress
        MOBILITY_WHERE -> request.claimVehicleRequest?.claimAddress
        TRAVEL_DESTINATION -> request.claimTravelRequest?.destinationAddress
    }.orEmpty()

    /**
     * Each coordinate falls back to 0.0 separately; for the theft step, or before any place is
     * picked, the result is LatLng(0.0, 0.0).
     */
    fun loadPosition(request: ClaimRequest) = LatLng(
        when (this) {
            HABITATION_THIEF -> null
            MOBILITY_GARAGE -> request.claimVehicleRequest?.garageAddressLatitude
            MOBILITY_WHERE -> request.claimVehicleRequest?.claimAddressLatitude
            TRAVEL_DESTINATION -> request.claimTravelRequest?.destinationLatitude
        } ?: 0.0,
        when (this) {
            HABITATION_THIEF -> null
            MOBILITY_GARAGE -> request.claimVehicleRequest?.garageAddressLongitude
            MOBILITY_WHERE -> request.claimVehicleRequest?.claimAddressLongitude
            TRAVEL_DESTINATION -> request.claimTravelRequest?.destinationLongitude
        } ?: 0.0,
    )
}
