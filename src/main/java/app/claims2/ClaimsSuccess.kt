package app.claims2

import app.claim.Claim

/**
 * Loaded state holding the fetched claims; the list may be empty.
 */
internal data class ClaimsSuccess(
    val claims: List<Claim>
) : ClaimsState
