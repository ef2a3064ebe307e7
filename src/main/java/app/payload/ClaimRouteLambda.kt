/*
 * Renders one of three destinations from one four-argument function object, chosen by kind: 0
 * shows ClaimScreen, 1 shows BrokenGlassDialogHost, and any other value shows the new-claim
 * summary step. Each branch casts the captured values and arguments to its own types, so a capture
 * of the wrong type throws ClassCastException.
 */
package app.payload

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.ui.lambdas2.t_2
import app.ui.lambdas2.o_2
import app.core.DefaultsProvider
import app.support.AppUtils
import app.claim.bottombar.ClaimScreen
import app.claim.flow.NewClaimScreens
import synomex.ClaimViewModel
import app.navigation.TopLevelNavigation
import app.navigation.ItemNavigation
import v5.a0_2
import newclaim.navigation.RouteHandler
import newclaim.navigation.ClaimContentState

// kind selects which composable destination this lambda renders.
class ClaimRouteLambda(
	val captured0: Any?,
	val captured1: Any?,
	val captured2: Function0<*>?,
	val captured3: Any?,
	val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {

	override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
		when (kind) {
			0 -> {
				val navigationEvent = captured0 as TopLevelNavigation
				val actions = captured1 as ItemNavigation
				val snackbarHost = captured2 as DefaultsProvider
				val content = captured3 as TopLevelNavigation
				val innerPadding = p3 as t_2
				ClaimScreen(
					null, navigationEvent, actions, snackbarHost, content, null, innerPadding, 0)
			}
			1 -> {
				val modifier = captured0 as a0_2
				val claimUiState = captured1 as ClaimViewModel
				val brokenShape = captured2 as TopLevelNavigation
				val brokenScreenWidth = captured3 as Long
				val innerPadding = p2 as PaddingValues
				var changed = p3 as t_2
				var it = p4 as Int
				// If neither bit of 0x30 is set in it, this adds 32 when changed.f(innerPadding)
				// is true and 16 otherwise; for example, it 0 with f true becomes 32.
				if ((it and 0x30) == 0) {
					it = it or (if (changed.f(innerPadding)) 32 else 16)
				}
				// The second argument is false only when it masked by 0x91 equals 144; for it 32
				// the mask gives 0, so it is true. When Q returns false, T runs instead.
				if (changed.Q(it and 1, (it and 0x91) != 144)) {
					val contentPadding = Modifier.padding(innerPadding)
					val invalid = changed.h(claimUiState) or changed.h(modifier)
					var e = changed.L()
					// A new RouteHandler is built and handed to k0 only when h reports a change
					// for claimUiState or modifier, or L returned o_2.a; otherwise the value from
					// L is reused.
					if (invalid || e === o_2.a) {
						e = RouteHandler(claimUiState, modifier, 1)
						changed.k0(e)
					}
					AppUtils.BrokenGlassDialogHost(contentPadding, modifier, claimUiState, brokenShape, e as Function1<Any, Unit>, brokenScreenWidth, changed, 0)
				} else changed.T()
			}
			else -> {
				val showNavBar = captured0 as ClaimViewModel
				val steps = captured1 as Function1<Any, Unit>
				val templates = captured2 as ClaimContentState
				val state = captured3 as Function0<Unit>
				val brokenShape = p3 as t_2
				NewClaimScreens.summaryStep(showNavBar, steps, templates, state, brokenShape, 0)
			}
		}
		return Unit
	}
}
