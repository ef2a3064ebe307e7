package app.navigation.whereToFind

import kotlinx.serialization.Serializable

/** One "where to find" help page: its title (string resource) and its picture (drawable resource). */
@Serializable(with = WhereToFindDetailRouteSerializer::class)
data class WhereToFindDetailRoute(val title: Int, val imageId: Int)
