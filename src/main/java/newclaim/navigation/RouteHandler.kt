/*
 * Navigates to a Condition route after trimming the view model's route stack to it and setting
 * dialog visibility from the route's isSatisfied.
 */
package newclaim.navigation

import androidx.navigation.NavHostController
import claim.model.Condition
import synomex.ClaimViewModel

public class RouteHandler(public val viewModel: ClaimViewModel, public val navigator: NavHostController, public val kind: Int) : (Condition) -> Unit {
    override fun invoke(route: Condition) {
        when (kind) {
            0 -> {
                // Every kind runs these same three steps in this order, so the view model is
                // updated before navigation starts.
                viewModel.popUntilRoute(route)
                viewModel.setDialogVisible(route.isSatisfied())
                navigator.navigate(route)
            }

            else -> {
                viewModel.popUntilRoute(route)
                viewModel.setDialogVisible(route.isSatisfied())
                navigator.navigate(route)
            }
        }
    }
}
