/*
 * Handles the household device list step of the new-claim flow by reading, replacing and clearing
 * the device list on the claim request's home part and listing the device titles for the summary.
 * All access goes through claimHomeRequest?, so with no home part, addResult and cleanRequest
 * leave the request unchanged and loadData returns an empty list.
 */
package lu.pelralio.claim.newclaim.data.model

import claim.model.ClaimHomeDeviceRequest
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.DeviceTypeLookup
import claim.model.SummaryItem
import lu.pelralio.localmarket.R
import newclaim.navigation.DeviceListRoute
import newclaim.navigation.QuestionRoute

/**
 * Flow type state for the household device list, stored as
 * source.claimHomeRequest.claimHomeDeviceRequests on the claim request.
 */
enum class NewClaimDeviceListType {
    DEVICE_LIST;

    fun nextStep(): Condition = when (this) {
        DEVICE_LIST -> QuestionRoute(NewClaimQuestionType.HABITATION_REPAIR)
    }

    open fun isValid(request: ClaimRequest): Boolean {
        return when (this) {
            // A null home part, a null list and an empty list all count as unanswered, so storing
            // an empty list through addResult does not make the step valid.
            DEVICE_LIST -> !request.claimHomeRequest?.claimHomeDeviceRequests.isNullOrEmpty()
        }
    }

    open fun cleanRequest(request: ClaimRequest): ClaimRequest {
        return when (this) {
            DEVICE_LIST -> {
                // The list is set to null rather than emptied. loadData and isValid treat null the
                // same as an empty list.
                request.claimHomeRequest?.claimHomeDeviceRequests = null
                request
            }
        }
    }

    fun loadData(request: ClaimRequest): List<ClaimHomeDeviceRequest> {
        return when (this) {
            DEVICE_LIST -> request.claimHomeRequest?.claimHomeDeviceRequests ?: emptyList()
        }
    }

    fun addResult(request: ClaimRequest, value: List<ClaimHomeDeviceRequest>): ClaimRequest {
        return when (this) {
            DEVICE_LIST -> {
                // The whole list is replaced, so the caller must pass every device, not only the
                // new ones.
                request.claimHomeRequest?.claimHomeDeviceRequests = value
                request
            }
        }
    }

    // Lists the titles of the known device types, one per line.
    fun summary(request: ClaimRequest): SummaryItem = when (this) {
        // Devices whose translation key finds no entry in DeviceTypeLookup are left out by
        // mapNotNull, so three devices with one unknown key give two lines.
        DEVICE_LIST -> SummaryItem(
            DeviceListRoute(DEVICE_LIST),
            R.string.claim_electrical_device_concerned_list,
            request.claimHomeRequest?.claimHomeDeviceRequests?.mapNotNull { device ->
                DeviceTypeLookup.findByStringId(device.deviceTypeTranslationKey)?.title()
            }?.joinToString("\n") ?: "",
            null
        )
    }
}
