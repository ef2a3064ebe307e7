/*
 * A function object whose action is fixed by the index given at construction. Most indices write a
 * constant Boolean into the shared state, index 16 also logs an analytics event, index 17 flips
 * the current value, and indices 20 to 22 return the state's value as non-null LayoutCoordinates.
 * Every index without its own branch writes true.
 */
package app.claim.flow

import android.os.Bundle

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

import kotlin.Unit

import lu.pelralio.common.utils.AnalyticsUtils

import x0.FirebaseHolder as AnalyticsHolder

// Shared click action: depending on the index it sets, toggles or reads the given state
class FlagSetterAction(val state: MutableState<Any?>, val index: Int) :
    () -> Any {
    /**
     * Returns Unit after each write, and the LayoutCoordinates only for indices 20 to 22, so
     * callers that want coordinates must cast the result.
     */
    override operator fun invoke(): Any {
        // E.g. an instance built with index 3 writes true on every call, one with index 0 writes
        // false.
        when (index) {
            0 -> {
                state.value = false
            }

            1 -> {
                state.value = true
            }

            2 -> {
                state.value = false
            }

            3 -> {
                state.value = true
            }

            4 -> {
                state.value = true
            }

            5 -> {
                state.value = false
            }

            6 -> {
                state.value = true
            }

            7 -> {
                state.value = true
            }

            8 -> {
                state.value = false
            }

            9 -> {
                state.value = true
            }

            10 -> {
                state.value = false
            }

            11 -> {
                state.value = false
            }

            12 -> {
                state.value = false
            }

            13 -> {
                state.value = true
            }

            14 -> {
                state.value = true
            }

            15 -> {
                state.value = false
            }

            16 -> {
                // The assistance event is logged with an empty Bundle before the state is set to
                // true.
                val event = AnalyticsUtils.AnalyticsEvent.ASSISTANCE
                val bundle = Bundle()
                AnalyticsHolder.firebaseAnalytics.logEvent(
                    event.value, bundle
                )
                state.value = true
            }

            17 -> {
                // The state must hold a Boolean here; a null or non-Boolean value makes the cast
                // throw.
                state.value = !(state.value as Boolean)
            }

            18 -> {
                state.value = false
            }

            19 -> {
                state.value = true
            }

            20 -> {
                // The cast throws if the state holds another type, and checkNotNull throws
                // IllegalStateException when it is null.
                return checkNotNull(state.value as LayoutCoordinates?)
            }

            21 -> {
                return checkNotNull(state.value as LayoutCoordinates?)
            }

            22 -> {
                return checkNotNull(state.value as LayoutCoordinates?)
            }

            23 -> {
                state.value = true
            }

            24 -> {
                state.value = false
            }

            25 -> {
                state.value = false
            }

            26 -> {
                state.value = true
            }

            27 -> {
                state.value = false
            }

            28 -> {
                state.value = false
            }

            else -> {
                // Any unlisted index, including negative ones, writes true.
                state.value = true
            }
        }
        return Unit
    }
}
