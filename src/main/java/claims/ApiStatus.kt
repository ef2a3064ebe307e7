package claims

/** The state of a document upload, as the upload form shows it. */
sealed interface ApiStatus

data object ApiStatusLoading : ApiStatus

data object ApiStatusSuccess : ApiStatus

/** No connection. */
data object ApiStatusOffline : ApiStatus

/** The server answered with an error status, or the request failed. */
data object ApiStatusError : ApiStatus
