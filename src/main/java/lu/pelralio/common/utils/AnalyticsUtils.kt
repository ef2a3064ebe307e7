/*
 * Groups the homepage click analytics events, with each AnalyticsEvent entry holding its event
 * name string in value.
 */
package lu.pelralio.common.utils

class AnalyticsUtils {

    enum class AnalyticsEvent(val value: String) {
        ASSISTANCE("click_homepage_assistance"),
        CONTRACTS("click_homepage_contrats"),
        ADVISOR("click_homepage_agent"),
        CLAIMS("click_homepage_sinistre"),
        CLAIMS_DECLARATION("click_homepage_declaration_sinistre"),
        QUOTES("click_homepage_devis")
    }
}
