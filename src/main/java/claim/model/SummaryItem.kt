package claim.model

/**
 * title and documentGroups may be null, but value is always present.
 */
data class SummaryItem(val route: Condition, val title: Int?, val value: String,
                       val documentGroups: List<DocumentGroup>? = null)
