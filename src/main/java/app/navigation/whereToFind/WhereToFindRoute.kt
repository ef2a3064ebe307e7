/*
 * A navigation route holding one title string, serialized by WhereToFindRouteSerializer.
 */
package app.navigation.whereToFind

import kotlinx.serialization.Serializable

@Serializable(with = WhereToFindRouteSerializer::class)
data class WhereToFindRoute(val title: String)
