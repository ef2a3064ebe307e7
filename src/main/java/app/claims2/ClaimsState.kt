package app.claims2

/** What the claims list shows: the claims (ClaimsSuccess), no connection, or an error. */
internal sealed interface ClaimsState

internal object ClaimsFailed : ClaimsState

internal object ClaimsError : ClaimsState
