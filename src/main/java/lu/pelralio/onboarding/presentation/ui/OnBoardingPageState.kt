/*
 * Each constant bundles the resources one onboarding card needs. Its declaration order is the
 * order in which the pages are shown.
 */
package lu.pelralio.onboarding.presentation.ui

import lu.pelralio.localmarket.R
import lu.pelralio.onboarding.presentation.ui.component.SliderCardColor

/**
 * The onboarding pages in order: each card's title, description, the image behind it, its colour
 * and its buttons; the last asks for notifications.
 */
enum class OnBoardingPageState(
    val titleRes: Int,
    val descriptionRes: Int?,
    val backgroundImageRes: Int,
    val sliderType: SliderCardColor,
    val content: List<OnBoardingPageContent>,
) {
    FIRST(R.string.onBoarding_first_title, R.string.onBoarding_first_description, R.drawable.img_onboarding_first, SliderCardColor.PURPLE, listOf(OnBoardingPageContent.CONTINUE_BUTTON)),
    SECOND(R.string.onBoarding_second_title, R.string.onBoarding_second_description, R.drawable.img_onboarding_second, SliderCardColor.GREEN, listOf(OnBoardingPageContent.CONTINUE_BUTTON)),
    THIRD(R.string.onBoarding_third_title, R.string.onBoarding_third_description, R.drawable.img_onboarding_third, SliderCardColor.YELLOW, listOf(OnBoardingPageContent.CONTINUE_BUTTON)),
    /**
     * This is the only page with two buttons. The other three pages carry just the continue
     * button.
     */
    NOTIFICATIONS(R.string.onBoarding_notifications_title, R.string.onBoarding_notifications_description, R.drawable.img_onboarding_notifications, SliderCardColor.RED, listOf(OnBoardingPageContent.GET_NOTIFIED_BUTTON, OnBoardingPageContent.LATER_BUTTON)),
}
