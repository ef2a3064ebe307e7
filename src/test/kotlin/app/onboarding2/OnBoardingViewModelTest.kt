/*
 * Checks that completing onboarding sends exactly one request, marks the profile as onboarded in
 * the backend's state, and calls the move-on callback exactly once. A latch lets the test thread
 * wait for the callback, and an atomic counter records how many times it ran.
 */
package app.onboarding2

import app.onboarding.state.Address2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.ViewModelTest

class OnBoardingViewModelTest : ViewModelTest() {

    @Test
    fun completingOnboardingPostsOnceAndMovesOn() {
        val viewModel = OnBoardingViewModel(repository)
        val movedOn = CountDownLatch(1)
        val moves = AtomicInteger()

        viewModel.completeOnboarding { moves.incrementAndGet(); movedOn.countDown() }

        // await returns false if the callback hasn't run within 20 seconds, which fails the test.
        assertTrue(movedOn.await(20, TimeUnit.SECONDS))
        assertEquals(listOf("POST /api/v2/mobile/users/complete-onboarding"), server.received.map { "${it.method} ${it.path}" })
        assertEquals("true", server.state.getValue("profile").jsonObject.getValue("isOnboarded").jsonPrimitive.content)
        assertEquals(1, moves.get())
        assertEquals(Address2.Other, viewModel.uiState.value)
    }
}
