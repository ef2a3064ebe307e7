/*
 * Serializable route with a bottom-bar flag, default true, and a top-level destination string.
 */
package bankaccount.navigation

import kotlinx.serialization.Serializable

@Serializable(with = BankAccountRouteSerializer::class)
data class BankAccountRoute(
    var showBottomBar: Boolean = true,
    val topLevelDestination: String,
)
