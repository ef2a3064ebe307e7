package lu.pelralio.onboarding.presentation.ui

import lu.pelralio.onboarding.presentation.ui.component.SliderCardColor

/** The onboarding pages in order: each card's colour and its buttons; the last asks for notifications. */
enum class OnBoardingPageState(val sliderType: SliderCardColor, val content: List<OnBoardingPageContent>) {
    FIRST(SliderCardColor.PURPLE, listOf(OnBoardingPageContent.CONTINUE_BUTTON)),
    SECOND(SliderCardColor.GREEN, listOf(OnBoardingPageContent.CONTINUE_BUTTON)),
    THIRD(SliderCardColor.YELLOW, listOf(OnBoardingPageContent.CONTINUE_BUTTON)),
    NOTIFICATIONS(SliderCardColor.RED, listOf(OnBoardingPageContent.GET_NOTIFIED_BUTTON, OnBoardingPageContent.LATER_BUTTON)),
}
