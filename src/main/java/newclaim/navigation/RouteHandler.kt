package newclaim.navigation

import claim.model.Condition
import synomex.ClaimViewModel

/**
 * Both kinds run the same steps.
 */
public class RouteHandler(public val viewModel: ClaimViewModel, public val navigator: v5.a0_2, public val kind: Int) : (Condition) -> Unit {
    override fun invoke(route: Condition) {
        when (kind) {
            0 -> {
                // The order is: trim the stack back to the route, set the dialog from its
                // condition, then navigate.
                viewModel.popUntilRoute(route)
                viewModel.setDialogVisible(route.isSatisfied())
                v5.n_2.d(navigator, route)
            }

            else -> {
                viewModel.popUntilRoute(route)
                viewModel.setDialogVisible(route.isSatisfied())
                v5.n_2.d(navigator, route)
            }
        }
    }
}
