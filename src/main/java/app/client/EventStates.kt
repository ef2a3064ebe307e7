package app.client

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Collects a fetcher's events into a screen's state: loading sets [isLoading]; a list, no
 * connection or an error status sets [state] and clears [isLoading].
 */
suspend fun <S> Flow<Any?>.collectInto(
    state: MutableStateFlow<S>,
    isLoading: MutableStateFlow<Boolean>,
    noConnection: S,
    error: S,
    success: (List<*>) -> S,
) {
    collect { event ->
        when (event) {
            is LoadingState -> isLoading.value = true
            is SuccessEvent<*> -> state.value = success((event.data as List<*>?).orEmpty())
            is ErrorEvent -> state.value = noConnection
            is ErrorException -> state.value = error
        }
        if (event !is LoadingState) isLoading.value = false
    }
}
