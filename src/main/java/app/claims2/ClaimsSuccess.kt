package app.claims2

/**
 * Loaded state holding the fetched claim requests; the list may be empty.
 */
internal data class Success(
    val claims: List<ClaimRequest>
) : ClaimsState
