package app.claim.flow

/** The new-claim wizard before a draft is loaded. */
object ClaimStateRoute

/** A draft is loading. */
object LoadingRoute

/** The draft is in the view model: the wizard starts from it. */
object StartRoute

/** The draft could not be loaded: no connection. */
object ErrorRoute

/** The server refused the draft. */
object ExceptionRoute

/** The user's profile is loading. */
object LoadingSignal

/** The profile load ended (loaded or no connection). */
object DoneSignal

/** The server refused the profile. */
object ExceptionSignal
