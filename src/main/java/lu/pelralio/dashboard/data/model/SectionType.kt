/*
 * Pairs each kind of dashboard section with the string resource shown as its heading.
 */
package lu.pelralio.dashboard.data.model

import androidx.annotation.StringRes
import lu.pelralio.localmarket.R

/**
 * Defines different types of section displayed on the dashboard page
 */
enum class SectionType (@StringRes val title: Int) {
    /**
     * Entry names are singular, but each maps to the plural heading, so CLAIM shows
     * dashboard_claims_section_title.
     */
    ESTIMATE(
        title = R.string.dashboard_estimates_section_title,
    ),
    CLAIM(
        title = R.string.dashboard_claims_section_title,
    ),
    CONTRACTS(
        title = R.string.dashboard_contracts_section_title,
    ),
    AGENCY(
        title = R.string.dashboard_agencies_section_title,
    ),
}
