/*
 * Forwards two Compose runtime functions under two names each, so either name gives identical
 * results.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf as realMutableStateOf

// Stands for top-level androidx.compose.runtime functions: updateChangedFlags, mutableStateOf.
object ComposerUtils {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /**
     * Same call as updateChangedFlags above.
     */
    @JvmStatic
    fun changedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = realMutableStateOf(value)

    /**
     * Same call as mutableStateOf above.
     */
    @JvmStatic
    fun <T> stateOf(value: T): MutableState<T> = realMutableStateOf(value)
}
