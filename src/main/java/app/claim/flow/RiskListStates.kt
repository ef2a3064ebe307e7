package app.claim.flow

/** The risk list before its first load. */
object NoneState : NewClaimMarker

/** The risk list could not be loaded: no connection. */
object RiskListFailed : NewClaimMarker

/** The server refused the risk list. */
object RiskListError : NewClaimMarker
