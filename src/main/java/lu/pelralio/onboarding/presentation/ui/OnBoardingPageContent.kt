/*
 * Three onboarding page elements: the later, get-notified and continue buttons.
 */
package lu.pelralio.onboarding.presentation.ui

enum class OnBoardingPageContent {
    LATER_BUTTON,
    GET_NOTIFIED_BUTTON,
    CONTINUE_BUTTON
}
