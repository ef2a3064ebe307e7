package news

/** The notifications' state on the dashboard: loading, loaded (NewsSuccess), no connection or an error. */
interface NewsUiState
