/*
 * Holds the wizard step that lists stolen objects, kept directly in ClaimRequest.claimStolenItems
 * rather than inside a sub-request. Writes change and return the same request, and isValid accepts
 * any non-null list, even an empty one. nextStep picks the next screen from the claim's display
 * type and from whether a damage description already exists. summary formats each item with its
 * localized purchase date and price.
 */
package lu.pelralio.claim.newclaim.data.model

import android.content.Context
import app.claim.ClaimDisplayInfo
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.SummaryItem
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.NewClaimObjectListRoute
import newclaim.navigation.QuestionRoute
import lu.pelralio.domain.entities.claim.HabitationClaimType
import lu.pelralio.localmarket.R
import claim.model.ClaimStolenItem

enum class NewClaimObjectListType {
    MOBILITY_OBJECT_LIST;

    fun titleRes() = when (this) {
        MOBILITY_OBJECT_LIST -> R.string.claim_stolen_object_list_title
    }

    fun cleanRequest(request: ClaimRequest) = when (this) {
        MOBILITY_OBJECT_LIST -> request.also { req ->
            req.claimStolenItems = null
        }
    }

    fun addResult(request: ClaimRequest, value: List<ClaimStolenItem>) = when (this) {
        MOBILITY_OBJECT_LIST -> request.also { req ->
            req.claimStolenItems = value
        }
    }

    fun isValid(request: ClaimRequest) = when (this) {
        MOBILITY_OBJECT_LIST -> request.claimStolenItems != null
    }

    fun loadData(request: ClaimRequest) = when (this) {
        MOBILITY_OBJECT_LIST -> request.claimStolenItems.orEmpty()
    }

    /**
     * Habitation claims always go to the habitation description. Other types, and null, skip the
     * circumstance description once claimDamageDescription holds text and go straight to the
     * injuries question. A null or empty description sends them to write it first.
     */
    fun nextStep(request: ClaimRequest, type: ClaimDisplayInfo?): Condition = when (this) {
        MOBILITY_OBJECT_LIST -> when (type) {
            is HabitationClaimType -> DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
            else -> {
                if (request.claimDamageDescription.isNullOrEmpty()) {
                    DescriptionRoute(NewClaimDescriptionType.MOBILITY_DESCRIPTION_CIRCUMSTANCE)
                } else {
                    QuestionRoute(NewClaimQuestionType.MOBILITY_INJURIES)
                }
            }
        }
    }

    fun summary(request: ClaimRequest, context: Context) = when (this) {
        MOBILITY_OBJECT_LIST -> SummaryItem(
            route = NewClaimObjectListRoute(this),
            title = titleRes(),
            value = request.claimStolenItems?.map {
                // Each item is its description on one line, then the date and price strings joined
                // with no separator. Items are separated by a blank line.
                val buyingDate =
                    context.getString(R.string.claim_object_buying_date, it.purchasingDate)
                val buyingPrice =
                    context.getString(R.string.claim_object_buying_price, it.purchasingPrice)
                "${it.itemDescription}\n$buyingDate$buyingPrice"
            }?.joinToString("\n\n").orEmpty(),
            null,
        )
    }
}
