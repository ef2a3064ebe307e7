package authclient

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.auth.FailureResult
import app.auth.OperationResult
import app.auth.SuccessResult
import app.auth.TokenSet
import app.payload2.SerializableJwks
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.http.isSuccess
import io.ktor.http.parameters
import io.ktor.serialization.kotlinx.json.json
import java.math.BigInteger
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.RSAPublicKeySpec
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString

/**
 * The OIDC client the sign-in wraps: the sign-in service's settings (client id, scopes, redirect,
 * discovery under [issuer]), the authorization-code exchange and the refresh, each answered with
 * a [SuccessResult] holding the [TokenSet] or a [FailureResult]. Tokens are taken only with an ID
 * token signed by a key the service publishes (RS256), issued by it, for this client, not expired.
 */
class AuthClient {

    /** The settings its callers read: the prompt mode the browser sign-in asks for (none: the service decides). */
    val config = Config(Defaults(mode = null))

    class Config(val defaults: Defaults)

    class Defaults(val mode: String?)

    @Serializable
    private class Discovery(
        val issuer: String,
        @SerialName("authorization_endpoint") val authorizationEndpoint: String,
        @SerialName("token_endpoint") val tokenEndpoint: String,
        @SerialName("jwks_uri") val jwksUri: String,
    )

    @Serializable
    private class TokenResponse(
        @SerialName("access_token") val accessToken: String,
        @SerialName("token_type") val tokenType: String,
        @SerialName("expires_in") val expiresIn: Long,
        @SerialName("refresh_token") val refreshToken: String? = null,
        @SerialName("id_token") val idToken: String? = null,
        val scope: String? = null,
    )

    /**
     * The browser sign-in: opens the service's sign-in page, waits for it to send the browser back
     * to [redirectUri] (LoginRedirectActivity), then exchanges the code it carries.
     */
    suspend fun login(context: Context, redirectUri: String, extraParams: Map<String, String>, prompt: String?): OperationResult = try {
        val discovery = http.get("$issuer/.well-known/openid-configuration").body<Discovery>()
        val state = UUID.randomUUID().toString()
        // PKCE (S256): only who holds the verifier can redeem the code the redirect carries.
        val verifier = ByteArray(32).also { SecureRandom().nextBytes(it) }.toByteString().base64Url().trimEnd('=')
        val page = Uri.parse(discovery.authorizationEndpoint).buildUpon()
            .appendQueryParameter("client_id", CLIENT_ID).appendQueryParameter("response_type", "code")
            .appendQueryParameter("redirect_uri", redirectUri).appendQueryParameter("scope", SCOPES)
            .appendQueryParameter("state", state)
            .appendQueryParameter("code_challenge", verifier.encodeUtf8().sha256().base64Url().trimEnd('='))
            .appendQueryParameter("code_challenge_method", "S256")
        extraParams.forEach { (name, value) -> page.appendQueryParameter(name, value) }
        prompt?.let { page.appendQueryParameter("prompt", it) }
        val redirect = CompletableDeferred<Uri>()
        // A sign-in left unfinished in the browser gives way to the new one.
        pendingRedirect?.cancel()
        pendingRedirect = redirect
        context.startActivity(Intent(Intent.ACTION_VIEW, page.build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val answer = redirect.await()
        check(answer.getQueryParameter("state") == state) { "sign-in answer for another request" }
        exchangeCode(checkNotNull(answer.getQueryParameter("code")) { answer.getQueryParameter("error") ?: "no code" }, verifier)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        FailureResult(e)
    }

    /** Exchanges the code the browser sign-in returned to [REDIRECT_URI], with the PKCE verifier its request was made for. */
    suspend fun exchangeCode(code: String, verifier: String): OperationResult =
        tokens("grant_type" to "authorization_code", "code" to code, "redirect_uri" to REDIRECT_URI, "code_verifier" to verifier)

    /** New tokens for a refresh token. */
    suspend fun refresh(refreshToken: String): OperationResult =
        tokens("grant_type" to "refresh_token", "refresh_token" to refreshToken)

    private suspend fun tokens(vararg grant: Pair<String, String>): OperationResult = try {
        val discovery = http.get("$issuer/.well-known/openid-configuration").body<Discovery>()
        val response = http.submitForm(discovery.tokenEndpoint, parameters {
            grant.forEach { (name, value) -> append(name, value) }
            append("client_id", CLIENT_ID)
            append("scope", SCOPES)
        })
        check(response.status.isSuccess()) { "token endpoint: ${response.status}" }
        val tokens = response.body<TokenResponse>()
        val idToken = checkNotNull(tokens.idToken) { "no ID token" }
        checkIdToken(idToken, discovery)
        SuccessResult(
            TokenSet(tokens.accessToken, tokens.refreshToken, idToken, tokens.tokenType, System.currentTimeMillis() / 1000 + tokens.expiresIn, tokens.scope)
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        FailureResult(e)
    }

    private suspend fun checkIdToken(idToken: String, discovery: Discovery) {
        val parts = idToken.split('.')
        check(parts.size == 3) { "ID token is no JWT" }
        val header = json.parseToJsonElement(String(parts[0].decodeBase64()!!.toByteArray())).jsonObject
        val keyId = header["kid"]?.jsonPrimitive?.content
        val key = http.get(discovery.jwksUri).body<SerializableJwks>().keys.firstOrNull { it.keyId == keyId }
        check(
            key != null && key.use == "sig" && key.keyType == "RSA" && key.algorithm == "RS256" &&
                header["alg"]?.jsonPrimitive?.content == "RS256"
        ) { "ID token key not published" }
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(
            RSAPublicKeySpec(BigInteger(1, key.modulus!!.decodeBase64()!!.toByteArray()), BigInteger(1, key.exponent!!.decodeBase64()!!.toByteArray()))
        )
        val signature = Signature.getInstance("SHA256withRSA").apply {
            initVerify(publicKey)
            update(idToken.substringBeforeLast('.').toByteArray(Charsets.UTF_8))
        }
        check(signature.verify(parts[2].decodeBase64()!!.toByteArray())) { "ID token signature" }
        val claims = json.parseToJsonElement(String(parts[1].decodeBase64()!!.toByteArray())).jsonObject
        val audience = claims["aud"].let { if (it is JsonArray) it.map { a -> a.jsonPrimitive.content } else listOf((it as JsonPrimitive).content) }
        check(claims["iss"]?.jsonPrimitive?.content == discovery.issuer && discovery.issuer == issuer) { "ID token issuer" }
        check(CLIENT_ID in audience) { "ID token audience" }
        check(claims.getValue("exp").jsonPrimitive.long > System.currentTimeMillis() / 1000) { "ID token expired" }
    }

    companion object {
        const val CLIENT_ID = "your-client-id"
        const val SCOPES = "openid profile userinfo email offline_access phone local.myportal.back"
        const val REDIRECT_URI = "exampleapp://localmarket.example/login"

        /**
         * The sign-in service's base URL (discovery lies under it): the insurer's identity host,
         * or the URL the system property "oidc.issuer" names (runs and tests point it at the
         * stand-in on this machine).
         */
        @JvmStatic
        var issuer: String = System.getProperty("oidc.issuer") ?: "https://identity.portal.example"

        @Volatile
        private var pendingRedirect: CompletableDeferred<Uri>? = null

        /** The browser came back to the redirect URI: the waiting [login] goes on. */
        fun onRedirect(uri: Uri) {
            pendingRedirect?.complete(uri)
        }

        private val json = Json { ignoreUnknownKeys = true }

        private val http = HttpClient(OkHttp) { install(ContentNegotiation) { json(json) } }
    }
}
