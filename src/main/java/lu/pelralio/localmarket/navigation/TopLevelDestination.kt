package lu.pelralio.localmarket.navigation

import app.nav.ContractsRoute
import app.payload.ClaimRoute
import dashboard.DashboardRoute
import profile.ProfileRoute
import kotlin.reflect.KClass

/** The bottom bar's tabs: the value routes carry as topLevelDestination, and the tab's route. */
enum class TopLevelDestination(val stringValue: String, val route: KClass<*>) {
    HOME("HOME", DashboardRoute::class),
    CONTRACTS("CONTRACTS", ContractsRoute::class),
    CLAIMS("CLAIMS", ClaimRoute::class),
    MORE("MORE", ProfileRoute::class),
}
