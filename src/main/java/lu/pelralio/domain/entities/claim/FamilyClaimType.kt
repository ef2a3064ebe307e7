/*
 * Describes the claim natures offered under this family type, which the resource names mark as
 * travel claims. Each entry carries a red icon, a title string and the claimId string that
 * identifies its nature, all exposed through ClaimDisplayInfo so that callers can treat every
 * claim enum alike.
 */
package lu.pelralio.domain.entities.claim

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.claim.ClaimDisplayInfo
import lu.pelralio.localmarket.R

/**
 * No entry sets descriptionRes, so the default makes it null for all four entries.
 */
enum class FamilyClaimType(
    @DrawableRes
    override val iconRes: Int,
    @StringRes
    override val titleRes: Int,
    @StringRes
    override val descriptionRes: Int? = null,
    override val claimId: String
): ClaimDisplayInfo {
    CANCEL(
        iconRes = R.drawable.icon_red_cancel_flight,
        titleRes = R.string.claims_travel_cancel_title,
        claimId = "ClaimNature_TravelCancellation"
    ),
    EARLY_RETURN(
        iconRes = R.drawable.icon_red_travel,
        titleRes = R.string.claims_travel_early_return_title,
        claimId = "ClaimNature_EarlyReturn"
    ),
    LUGGAGE(
        iconRes = R.drawable.icon_red_luggage,
        titleRes = R.string.claims_travel_luggage_title,
        claimId = "ClaimNature_LostDamagedLuggage"
    ),
    REFUND(
        iconRes = R.drawable.icon_red_refund,
        titleRes = R.string.claims_travel_refund_title,
        claimId = "ClaimNature_ReimbursementOfExpenses"
    )
}
