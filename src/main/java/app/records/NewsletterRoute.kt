/*
 * Serializable route holding a destination and a bottom-bar flag defaulting to true.
 */
package app.records

import kotlinx.serialization.Serializable

@Serializable(NewsletterRouteSerializer::class)
public data class NewsletterRoute(
    var showBottomBar: Boolean = true,
    var topLevelDestination: String
)
