package app.dashboard

import news.NewsUiState

/** The notifications are loading. */
object NewsLoading : NewsUiState

/** The notifications could not be reached: no connection. */
object NewsFailed : NewsUiState

/** The notifications call failed or answered an error status. */
object NewsError : NewsUiState

/** Newest notifications first; those without a date last. */
class NewsComparator : Comparator<News> by compareByDescending<News>({ it.creationDate })
