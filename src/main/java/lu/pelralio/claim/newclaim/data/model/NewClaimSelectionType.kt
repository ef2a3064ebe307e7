/*
 * Holds the wizard step where the damaged rooms of a home are picked, with their ids stored as
 * strings in claimDamagedComponents. Writes set that field directly, while isValid, loadData and
 * summary all read through nonEmptyDamagedComponents(). nextStep picks the description or the
 * electricity question from the claim's display type, and summary turns the stored ids back into
 * room titles.
 */
package lu.pelralio.claim.newclaim.data.model

import app.claim.ClaimDisplayInfo
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.SummaryItem
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.NewClaimSelectionRoute
import newclaim.navigation.QuestionRoute
import lu.pelralio.domain.entities.claim.HabitationClaimType
import lu.pelralio.localmarket.R

enum class NewClaimSelectionType {
    HABITATION_ROOMS;

    fun titleRes() = when (this) {
        HABITATION_ROOMS -> R.string.claim_select_room_title
    }

    fun cleanRequest(request: ClaimRequest) = when (this) {
        HABITATION_ROOMS -> request.also { req ->
            req.claimDamagedComponents = null
        }
    }

    fun addResult(request: ClaimRequest, selection: List<String>) = when (this) {
        HABITATION_ROOMS -> request.also { req ->
            req.claimDamagedComponents = selection
        }
    }

    fun isValid(request: ClaimRequest) = when (this) {
        HABITATION_ROOMS -> request.nonEmptyDamagedComponents().isNullOrEmpty().not()
    }

    fun loadData(request: ClaimRequest) = when (this) {
        HABITATION_ROOMS -> request.nonEmptyDamagedComponents().orEmpty()
    }

    /**
     * Vandalism habitation claims go to the description. Other habitation types, other display
     * types and null go to the electricity question.
     */
    fun nextStep(type: ClaimDisplayInfo?): Condition = when (this) {
        HABITATION_ROOMS -> when (type) {
            is HabitationClaimType -> {
                when (type) {
                    HabitationClaimType.VANDALISM -> DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
                    else -> QuestionRoute(NewClaimQuestionType.HABITATION_ELECTRICITY)
                }
            }
            else -> QuestionRoute(NewClaimQuestionType.HABITATION_ELECTRICITY)
        }
    }

    fun summary(request: ClaimRequest) = when (this) {
        // Ids with no matching RoomType are dropped by mapNotNull, so the summary can list fewer
        // rooms than were stored. A null selection gives an empty string.
        HABITATION_ROOMS -> SummaryItem(
            route = NewClaimSelectionRoute(this),
            title = titleRes(),
            value = request.nonEmptyDamagedComponents()?.mapNotNull {
                // Stored selections are matched back to RoomType by id and shown by title.
                RoomType.entries.firstOrNull { room -> room.id() == it }?.title()
            }.orEmpty().joinToString("\n"),
            null,
        )
    }
}
