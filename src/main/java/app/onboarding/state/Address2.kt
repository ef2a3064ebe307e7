package app.onboarding.state

/** Where finishing onboarding stands: not started, under way, or answered (moving on). */
sealed interface Address2 {
    data object Empty : Address2
    data object Loading : Address2
    data object Other : Address2
}
