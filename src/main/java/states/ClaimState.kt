package states

import app.claim.ClaimDetails

/** The claim shown by the details screen: loading, the claim, no connection, or an error. */
sealed interface ClaimState {
    object Loading : ClaimState

    data class Success(val claim: ClaimDetails) : ClaimState

    object Failed : ClaimState

    object Error : ClaimState
}
