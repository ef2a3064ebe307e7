package app.client

import app.auth.SuccessResult
import app.auth.TokenSet
import authclient.AuthClient
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import okhttp3.CertificatePinner
import java.util.concurrent.TimeUnit
import token.TokenProvider

/**
 * One client for the process; its plugins are installed once, at creation, in this order.
 */
object HttpClientHolder {

    /**
     * The API's base URL, the one setting every request goes to: the insurer's host, or the URL
     * that the system property "api.base.url" names (runs and tests point it at this machine).
     * Read for each request.
     */
    @JvmStatic
    var baseUrl: String = System.getProperty("api.base.url") ?: "https://portal.example"

    // Shared client; its engine is closed when the client's job completes.
    val client: HttpClient = HttpClient(OkHttp) {
        engine {
            config {
                // 30 s for each of the four timeouts.
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
                callTimeout(30, TimeUnit.SECONDS)
                // The real host's certificate is pinned; other hosts are not concerned.
                certificatePinner(
                    CertificatePinner.Builder()
                        .add("portal.example", "sha256/vPxQobz3uN68XF3RlkyNUemA5fo3wDbxj2lTLRtUsXs=")
                        .build()
                )
            }
        }

        install(Auth) {
            // The signed-in user's access token from the app's token store; when the API refuses
            // it, the refresh token gets a new one (kept in the store) and the call is tried again.
            bearer {
                loadTokens { TokenProvider.store.load()?.let { BearerTokens(it.token.accessToken, it.token.refreshToken) } }
                refreshTokens {
                    val stored = TokenProvider.store.load() ?: return@refreshTokens null
                    val result = AuthClient().refresh(stored.token.refreshToken ?: return@refreshTokens null) as? SuccessResult ?: return@refreshTokens null
                    TokenProvider(result.value as TokenSet, stored.tags, stored.secret).also { TokenProvider.store.save(it) }
                        .let { BearerTokens(it.token.accessToken, it.token.refreshToken) }
                }
            }
        }

        install(ContentNegotiation) {
            json(Json {
                allowStructuredMapKeys = true
                // Enum names match regardless of case, and extra keys in input are ignored.
                decodeEnumsCaseInsensitive = true
                ignoreUnknownKeys = true
                // Null properties are written out explicitly, not omitted.
                explicitNulls = true
            })
        }

        install(HttpRequestRetry) {
            retryOnServerErrors(maxRetries = 3)
        }

        install(Logging) {
            logger = Logger.DEFAULT
            level = LogLevel.ALL
            // Bearer tokens must not end up in the log.
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
        }

        defaultRequest { url(baseUrl) }
    }

}
