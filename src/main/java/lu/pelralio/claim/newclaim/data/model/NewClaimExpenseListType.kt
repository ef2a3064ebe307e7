/*
 * Holds the wizard step for the list of travel expenses on a shared ClaimRequest. cleanRequest and
 * addResult change the request's claimTravelRequest in place and return that same object, while
 * isValid and loadData read the list back. nextStep sends the user on to the travel invoice
 * upload, and summary builds the review row with one expense name per line. If claimTravelRequest
 * is null, writes do nothing, isValid is false and loadData is empty.
 */
package lu.pelralio.claim.newclaim.data.model

import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.Expenditures
import claim.model.SummaryItem
import newclaim.navigation.NewClaimAddDocumentsRoute
import newclaim.navigation.NewClaimExpenseListRoute
import lu.pelralio.localmarket.R

enum class NewClaimExpenseListType {
    TRAVEL_EXPENSE_LIST;

    fun titleRes() = when (this) {
        TRAVEL_EXPENSE_LIST -> R.string.claim_travel_expense_list_title
    }

    fun cleanRequest(request: ClaimRequest) = when (this) {
        TRAVEL_EXPENSE_LIST -> request.also { req ->
            req.claimTravelRequest?.travelExpenditures = null
        }
    }

    fun addResult(request: ClaimRequest, value: List<Expenditures>) = when (this) {
        TRAVEL_EXPENSE_LIST -> request.also { req ->
            req.claimTravelRequest?.travelExpenditures = value
        }
    }

    fun isValid(request: ClaimRequest) = when (this) {
        // An empty list still counts as valid. Only a missing list fails.
        TRAVEL_EXPENSE_LIST -> request.claimTravelRequest?.travelExpenditures != null
    }

    fun loadData(request: ClaimRequest) = when (this) {
        TRAVEL_EXPENSE_LIST -> request.claimTravelRequest?.travelExpenditures.orEmpty()
    }

    fun nextStep(): Condition = when (this) {
        TRAVEL_EXPENSE_LIST -> NewClaimAddDocumentsRoute(NewClaimAddDocumentsType.TRAVEL_INVOICE)
    }

    fun summary(request: ClaimRequest) = when (this) {
        TRAVEL_EXPENSE_LIST -> SummaryItem(
            route = NewClaimExpenseListRoute(this),
            title = titleRes(),
            value = request.claimTravelRequest?.travelExpenditures
                ?.map { it.name }
                ?.joinToString("\n")
                .orEmpty(),
            null,
        )
    }
}
