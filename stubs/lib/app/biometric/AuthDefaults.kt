package app.biometric

import app.auth.Address2
import app.auth.CacheConfig
import app.auth.TimeoutConfig
import app.config.JsonConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Stand-in for the OIDC client library's defaults (the library is not served; stubs/README.md):
 * the values app.auth.OidcConfig takes for the settings it is not given.
 */
object AuthDefaults {
    /** The current time in epoch seconds. */
    @JvmStatic
    val clockProvider: () -> Long = { System.currentTimeMillis() / 1000 }

    @JvmStatic
    val ioContext: CoroutineContext get() = Dispatchers.IO

    @JvmStatic
    val defaultContext: CoroutineContext get() = Dispatchers.Default

    @JvmStatic
    val httpClientConfig: HttpClientConfig by lazy { HttpClientConfig() }

    @JvmStatic
    val jsonConfig: JsonConfig by lazy { JsonConfig() }

    @JvmStatic
    val cacheConfig: CacheConfig by lazy { CacheConfig() }

    @JvmStatic
    val timeoutConfig: TimeoutConfig by lazy { TimeoutConfig() }

    @JvmStatic
    val retryConfig: Address2 by lazy { Address2() }

    /** Errors the library reports go nowhere by default. */
    @JvmStatic
    val errorCallback: (Throwable) -> Unit = {}
}

/** Stand-in for the OIDC client library's HTTP client settings (no member is called). */
class HttpClientConfig
