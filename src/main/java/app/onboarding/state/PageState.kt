package app.onboarding.state

import lu.pelralio.onboarding.presentation.ui.OnBoardingPageState

/** The onboarding page shown and its position among the pages. */
data class PageState(val index: Int, val page: OnBoardingPageState)
