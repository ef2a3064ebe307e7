/*
 * Acts as a one-argument function whose branch is picked by switchIndex: index 0 passes the
 * argument and enabled flag to x_2.f, any other index fills fields of the argument, and both
 * branches return Unit.
 */
package app.ui

import a3.x_2
import a3.z_2
import lu.pelralio.localmarket.navigation.TopLevelDestination
import dashboard.DashboardRoute
import v5.e0_2
import v5.n0_2

class NavOptionsLambda(val switchIndex: Int, val enabled: Boolean) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (switchIndex) {
            0 -> {
                x_2.f(p1 as z_2, enabled)

                return Unit
            }

            else -> {
                val receiver = p1 as e0_2
                val startDestination = DashboardRoute(TopLevelDestination.HOME.stringValue)
                receiver.g = startDestination
                // e is cleared here but then replaced by the builder's a, so the later copy
                // decides its final value.
                receiver.d = -1
                receiver.e = false
                val popUpToBuilder = n0_2()
                popUpToBuilder.b = true
                val popUpToBuilder1 = popUpToBuilder
                receiver.e = popUpToBuilder1.a
                receiver.f = popUpToBuilder1.b
                receiver.b = true
                receiver.c = enabled
                return Unit
            }
        }
    }
}
