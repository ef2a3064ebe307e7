package app.claim.ui

import app.contract.details.SnapshotSource

/** What the contract details screen shows: loading, an error, no details, or the loaded details. */
sealed interface DetailsState

object DetailsLoading : DetailsState

object DetailsError : DetailsState

object DetailsEmpty : DetailsState

data class DetailsLoaded(val details: SnapshotSource?) : DetailsState
