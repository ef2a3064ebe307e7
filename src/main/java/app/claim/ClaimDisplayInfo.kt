package app.claim

interface ClaimDisplayInfo {
    val claimId: String

    /**
     * Null when there is no description.
     */
    val descriptionRes: Int?

    val iconRes: Int

    val titleRes: Int
}
