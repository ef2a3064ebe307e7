package claim.model

/**
 * titleRes and documentGroupList may be null, but answer is always present.
 */
data class SummaryItem(val route: Condition, val titleRes: Int?, val answer: String,
                       val documentGroupList: List<ClaimDocumentGroup>?)
