package tokens

import app.auth.FailureResult
import app.auth.SuccessResult
import bridge.AccessTokenResult
import bridge.BridgeCall
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

// Loads the credential whose id is stored as the default one, or null when none is stored.
internal val loadDefaultCredential: suspend CoroutineScope.() -> Credential? = {
    val defaultId = DefaultCredentialStore.get().getDefaultId()
    defaultId?.let { id -> Credential.withId(id, Credential.defaultStorage) }
}

// Reads the access token of the default credential; an empty string when there is none.
internal val readAccessToken: suspend BridgeCall.() -> AccessTokenResult = {
    val result = Credential.getDefault()?.let { credential -> credential.tokenSource.getToken() }
    val token = when (result) {
        // No default credential gives a null token, which becomes an empty string below; a failed
        // token fetch is rethrown rather than returned.
        null -> null
        is FailureResult -> throw result.exception
        is SuccessResult -> result.value as TokenInfo
    }
    AccessTokenResult(token?.accessToken ?: "")
}

internal val isPositive: suspend (Int) -> Boolean = { it > 0 }

/**
 * Suspends until the messaging token task completes; a failed task throws here.
 */
internal val fetchPushToken: suspend CoroutineScope.() -> String = {
    FirebaseMessaging.getInstance().token.await()
}
