package androidx.lifecycle

class ObserverWithState {

    lateinit var state: Lifecycle.State

    lateinit var lifecycleObserver: LifecycleEventObserver

    /**
     * Ends with state set to the event's target state once the observer has returned.
     */
    fun dispatchEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
        val newState = event.targetState
        // Hold the lower of the two states while the observer handles the event.
        state = if (newState != null && newState < state) newState else state
        lifecycleObserver.onStateChanged(owner, event)
        state = newState
    }
}
