package app.ui3

import app.agency.Advisor
import app.claim.Claim
import contractmodel.Contract
import estimate.Estimate

/** What the dashboard shows: the homepage's contracts, claims and advisors, and the user's quotes. */
data class DashboardData(
    val contracts: List<Contract> = emptyList(),
    val claims: List<Claim> = emptyList(),
    val advisors: List<Advisor> = emptyList(),
    val quotes: List<Estimate> = emptyList(),
)

/** The dashboard's state: loading (over the data shown so far), loaded, no connection or an error. */
sealed interface DashboardUiState

data class DashboardUiStateLoading(val data: DashboardData) : DashboardUiState

data class DashboardUiStateSuccess(val data: DashboardData) : DashboardUiState

/** The homepage could not be reached: no connection. */
object DashboardUiStateNoConnection : DashboardUiState

/** The homepage call failed or answered an error status. */
object DashboardUiStateError : DashboardUiState
