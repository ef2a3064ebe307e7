package app.navigation.whereToFind

import kotlinx.serialization.Serializable

/** The list of "where to find" help pages; it takes no arguments. */
@Serializable
data object WhereToFindListRoute
