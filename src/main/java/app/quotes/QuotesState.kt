package app.quotes

/** The quotes list's state: the list (Success), no connection or an error. */
sealed interface QuotesState

/** The quotes could not be reached: no connection. */
object QuotesFailed : QuotesState

/** The quotes call failed or answered an error status. */
object QuotesError : QuotesState
