/*
 * Describes the vehicle claim natures, each with a green icon, a title string, an optional
 * description and the claimId string that names the nature. The entries expose these values
 * through ClaimDisplayInfo, so they can be handled like the home and family claim types.
 */
package lu.pelralio.domain.entities.claim

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.claim.ClaimDisplayInfo
import lu.pelralio.localmarket.R

/**
 * descriptionRes defaults to null; ANIMALS, FIRE and STOLEN leave it unset, while the other four
 * entries provide one.
 */
enum class VehicleClaimType(
    @DrawableRes
    override val iconRes: Int,
    @StringRes
    override val titleRes: Int,
    @StringRes
    override val descriptionRes: Int? = null,
    override val claimId: String
): ClaimDisplayInfo {
    /**
     * This claimId equals HabitationClaimType.GLASS's, so code that looks a nature up by id gets a
     * match in both enums.
     */
    GLASS(
        iconRes = R.drawable.icon_green_car_window_break,
        titleRes = R.string.claims_vehicle_glass_title,
        descriptionRes = R.string.claims_vehicle_glass_description,
        claimId = "ClaimNature_BrisGlace"
    ),
    DAMAGES(
        iconRes = R.drawable.icon_green_crash,
        titleRes = R.string.claims_vehicle_damages_title,
        descriptionRes = R.string.claims_vehicle_damages_description,
        claimId = "ClaimNature_Accident"
    ),
    NATURE(
        iconRes = R.drawable.icon_green_storm,
        titleRes = R.string.claims_vehicle_nature_title,
        descriptionRes = R.string.claims_vehicle_nature_description,
        claimId = "ClaimNature_EvenementNaturel"
    ),
    ANIMALS(
        iconRes = R.drawable.icon_green_nature,
        titleRes = R.string.claims_vehicle_animal_damage,
        claimId = "ClaimNature_AccidentAvecAnimaux"
    ),
    BREAKDOWN(
        iconRes = R.drawable.icon_green_engine_break,
        titleRes = R.string.claims_vehicle_breakdown_title,
        descriptionRes = R.string.claims_vehicle_breakdown_description,
        claimId = "ClaimNature_Panne"
    ),
    /**
     * FIRE and STOLEN reuse the ids of HabitationClaimType.FIRE and STOLEN as well.
     */
    FIRE(
        iconRes = R.drawable.icon_green_car_burn,
        titleRes = R.string.claims_vehicle_fire_title,
        claimId = "ClaimNature_Incendie"
    ),
    STOLEN(
        iconRes = R.drawable.icon_green_thief,
        titleRes = R.string.claims_vehicle_stolen_title,
        claimId = "ClaimNature_Vol"
    )
}
