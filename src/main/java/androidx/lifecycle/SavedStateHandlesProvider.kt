/*
 * Saves and restores the combined state of every saved-state handle held by a lazily created view
 * model, all under one registry key. performRestore merges the earlier restored bundle with the
 * one consumed from the registry, and runs only once until saveState clears the flag. saveState
 * starts from that restored bundle and writes each handle's non-empty state over it under the
 * handle's key.
 */
package androidx.lifecycle

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

import handles.HandleStateProvider
import saving.SavedStates

class SavedStateHandlesProvider(
    val savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner,
) : SavedStateRegistry.SavedStateProvider {

    var restored = false

    var restoredState: Bundle? = null

    /**
     * The view model is not created until it is first read.
     */
    val viewModel: Lazy<Any?> = lazy(CombinedLambda(viewModelStoreOwner, 0))

    override fun saveState(): Bundle {
        val bundle = bundleOf()
        val restoredState = this.restoredState
        if (restoredState != null) {
            bundle.putAll(restoredState)
        }
        for ((key, handle) in (viewModel.value as SavedStateHandlesVM).handles) {
            val savedState = (handle.b.v as HandleStateProvider).saveState()
            // Handles with empty state are skipped, so any values restored earlier for those keys
            // are kept.
            if (!savedState.isEmpty()) {
                SavedStates.putSavedState(bundle, key, savedState)
            }
        }
        restored = false
        return bundle
    }

    fun performRestore() {
        if (!restored) {
            val consumed = savedStateRegistry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
            val newState = bundleOf()
            val restoredState = this.restoredState
            if (restoredState != null) {
                newState.putAll(restoredState)
            }
            if (consumed != null) {
                newState.putAll(consumed)
            }
            this.restoredState = newState
            restored = true
            // Makes sure the view model exists once state has been restored.
            viewModel.value as SavedStateHandlesVM
        }
    }
}
