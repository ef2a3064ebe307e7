/*
 * Holds a required destination name and a bottom-bar flag that defaults to true.
 */
package app.model.payload

import kotlinx.serialization.Serializable

@Serializable
data class EstimatesRoute(
    var showBottomBar: Boolean = true,
    var topLevelDestination: String,
) {
    companion object
}
