package states

import app.claim.ClaimStep

/** The follow-up steps of the claim; no steps while loading or after a failure. */
sealed interface StepsState {
    val steps: List<ClaimStep> get() = emptyList()

    object Loading : StepsState

    data class Success(override val steps: List<ClaimStep>) : StepsState

    object Failed : StepsState

    object Error : StepsState
}
