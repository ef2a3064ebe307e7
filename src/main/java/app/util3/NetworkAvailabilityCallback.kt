/*
 * Relays network gains and losses from ConnectivityManager to one of two target types. Kind 0
 * passes the network and a flag to w0_2.b, and every other kind stores the opposite flag in a
 * g1_2.
 */
package app.util3

import android.net.ConnectivityManager
import android.net.Network
import app.ui.lambdas2.g1_2
import app.lazy2.w0_2

class NetworkAvailabilityCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(
        network: Network,
    ) {
        when (kind) {
            // A target whose type does not match kind fails the cast at callback time.
            0 -> w0_2.b(target as w0_2, network, true)
            else -> (target as g1_2).value = false
        }
    }

    override fun onLost(
        network: Network,
    ) {
        when (kind) {
            0 -> w0_2.b(target as w0_2, network, false)
            else -> (target as g1_2).value = true
        }
    }
}
