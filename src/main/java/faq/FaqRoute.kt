package faq

import kotlinx.serialization.Serializable

/** The MORE tab's route to the FAQ page; NavigationCommand sets both fields before navigating. */
@Serializable
data class FaqRoute(
    var showBottomBar: Boolean = true,
    var topLevelDestination: String,
)
