/*
 * Describes the home claim natures, each with a yellow icon, a title string, an optional
 * description and the claimId string that names the nature. The properties override
 * ClaimDisplayInfo, so these entries can be shown by the same code as the family and vehicle claim
 * types.
 */
package lu.pelralio.domain.entities.claim

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.claim.ClaimDisplayInfo
import lu.pelralio.localmarket.R

/**
 * descriptionRes defaults to null, and WATER, CLIMATE, FIRE, VANDALISM and OTHER rely on that
 * default, so code that displays them must cope with a missing description.
 */
enum class HabitationClaimType(
    @DrawableRes
    override val iconRes: Int,
    @StringRes
    override val titleRes: Int,
    @StringRes
    override val descriptionRes: Int? = null,
    override val claimId: String
): ClaimDisplayInfo {
    ELECTRICAL(
        iconRes = R.drawable.icon_yellow_lamp,
        titleRes = R.string.claims_home_electrical_title,
        descriptionRes = R.string.claims_home_electrical_description,
        claimId = "ClaimNature_BrisAppareilsElectriques"
    ),
    /**
     * This claimId is the same string as VehicleClaimType.GLASS, and FIRE and STOLEN also share
     * ids with the vehicle enum, so an id alone does not say which enum it came from.
     */
    GLASS(
        iconRes = R.drawable.icon_yellow_window_break,
        titleRes = R.string.claims_home_glass_title,
        descriptionRes = R.string.claims_home_glass_description,
        claimId = "ClaimNature_BrisGlace"
    ),
    WATER(
        iconRes = R.drawable.icon_yellow_water,
        titleRes = R.string.claims_home_water_title,
        claimId = "ClaimNature_DegatsEaux"
    ),
    STOLEN(
        iconRes = R.drawable.icon_yellow_thief,
        titleRes = R.string.claims_home_stolen_title,
        descriptionRes = R.string.claims_home_stolen_description,
        claimId = "ClaimNature_Vol"
    ),
    CLIMATE(
        iconRes = R.drawable.icon_yellow_storm,
        titleRes = R.string.claims_home_climate_title,
        claimId = "ClaimNature_EvenementClimatique"
    ),
    FIRE(
        iconRes = R.drawable.icon_yellow_burning_house,
        titleRes = R.string.claims_home_fire_title,
        claimId = "ClaimNature_Incendie"
    ),
    VANDALISM(
        iconRes = R.drawable.icon_yellow_window_ball,
        titleRes = R.string.claims_home_vandalism_title,
        claimId = "ClaimNature_Vandalisme"
    ),
    OTHER(
        iconRes = R.drawable.icon_yellow_other,
        titleRes = R.string.claims_home_other_title,
        claimId = "ClaimNature_NonDefini"
    )

}
