package news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.dashboard.News
import app.dashboard.NewsComparator
import app.dashboard.NewsError
import app.dashboard.NewsFailed
import app.dashboard.NewsLoading
import app.dashboard.model.NewsItemId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HomeViewModel: ViewModel {

    val repository: AdvisorsRepository

    val state = MutableStateFlow<NewsUiState>(NewsLoading)

    constructor(
        repository: AdvisorsRepository,
    ) : super() {
        // Assigned before loadInitial, because the launched task receives this view model and
        // viewModelScope may start it before the constructor returns.
        this.repository = repository
        this.loadInitial()
    }

    /** Loads the notifications, newest first, and marks those received seen. */
    fun loadInitial() {
        viewModelScope.launch {
            repository.notifications().collect { event ->
                when (event) {
                    is ErrorEvent -> state.value = NewsFailed
                    is ErrorException -> state.value = NewsError
                    is LoadingState -> state.value = NewsLoading
                    is SuccessEvent<*> -> {
                        // The state receives a sorted copy, while the ids keep the order of the
                        // received items.
                        val items = (event.data as List<*>?).orEmpty().filterIsInstance<News>()
                        state.value = NewsSuccess(items.sortedWith(NewsComparator()))
                        val ids = items.map { NewsItemId(it.id) }
                        // Marking items is skipped for an empty list; it runs in its own coroutine
                        // so the state update does not wait for it.
                        if (ids.isNotEmpty()) viewModelScope.launch { updateNewsItems(ids) }
                    }
                }
            }
        }
    }

    /** Acknowledges these notifications: the server drops them from the list. */
    suspend fun updateNewsItems(ids: List<NewsItemId>) {
        repository.acknowledge(ids).collect()
    }

}
