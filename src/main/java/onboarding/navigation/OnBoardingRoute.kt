package onboarding.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The onboarding pages, opened once signed in while the profile is not onboarded yet. */
@Serializable
@SerialName("lu.pelralio.onboarding.navigation.OnBoardingRoute")
data object OnBoardingRoute
