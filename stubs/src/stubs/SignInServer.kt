// Stand-in for the insurer's OIDC sign-in service, which these machines can't reach: discovery,
// keys, a browserless authorize step and the token endpoint, for the seed's signed-in user.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The sign-in server on 127.0.0.1 (port 0 picks a free one); [issuer] is its base URL. `/authorize`
 * signs the seed's user in at once (no form) and redirects with a code; `/token` exchanges that code
 * (with the PKCE verifier of its S256 challenge)
 * or a refresh token for an access token, a refresh token and an RS256-signed ID token whose key
 * `/jwks` publishes. [accessTokens] lists the access tokens issued, oldest first.
 */
class SignInServer(seedJson: String = File("stubs/seed.json").readText(), port: Int = 0) {

    private val user = Json.parseToJsonElement(seedJson).jsonObject.getValue("profile").jsonObject
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val keyId = "stand-in-key"
    /** Each unredeemed code: the client it was issued to and its PKCE challenge. */
    private val codes = mutableMapOf<String, Pair<String, String?>>()
    private val refreshTokens = mutableSetOf<String>()
    private val issued = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val issuer: String = "http://127.0.0.1:${server.address.port}"

    val accessTokens: List<String> get() = synchronized(this) { issued.toList() }

    init {
        server.createContext("/") { exchange ->
            try {
                synchronized(this) { handle(exchange) }
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): SignInServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val query = form(exchange.requestURI.rawQuery)
        when ("${exchange.requestMethod} ${exchange.requestURI.path}") {
            "GET /.well-known/openid-configuration" -> reply(exchange, 200, buildJsonObject {
                put("issuer", issuer)
                put("authorization_endpoint", "$issuer/authorize")
                put("token_endpoint", "$issuer/token")
                put("jwks_uri", "$issuer/jwks")
            })
            "GET /jwks" -> reply(exchange, 200, buildJsonObject {
                val key = keys.public as RSAPublicKey
                put("keys", buildJsonArray {
                    add(buildJsonObject {
                        put("kid", keyId); put("use", "sig"); put("kty", "RSA"); put("alg", "RS256")
                        put("n", base64Url(unsigned(key.modulus))); put("e", base64Url(unsigned(key.publicExponent)))
                    })
                })
            })
            "GET /authorize" -> {
                val code = UUID.randomUUID().toString()
                codes[code] = query["client_id"].orEmpty() to query["code_challenge"].takeIf { query["code_challenge_method"] == "S256" }
                val state = query["state"]?.let { "&state=$it" }.orEmpty()
                exchange.responseHeaders.set("Location", "${query["redirect_uri"]}?code=$code$state")
                exchange.sendResponseHeaders(302, -1)
            }
            "POST /token" -> {
                val body = form(exchange.requestBody.readBytes().decodeToString())
                val clientId = when (body["grant_type"]) {
                    // A code is redeemed only with the verifier whose S256 hash its request carried.
                    "authorization_code" -> codes.remove(body["code"])
                        ?.takeIf { (_, challenge) -> challenge != null && challenge == body["code_verifier"]?.let(::s256) }?.first
                    "refresh_token" -> body["client_id"].takeIf { refreshTokens.remove(body["refresh_token"]) }
                    else -> null
                }
                if (clientId == null) reply(exchange, 400, buildJsonObject { put("error", "invalid_grant") })
                else reply(exchange, 200, tokens(clientId))
            }
            else -> exchange.sendResponseHeaders(404, -1)
        }
    }

    private fun tokens(clientId: String): JsonObject {
        val now = System.currentTimeMillis() / 1000
        val accessToken = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        issued += accessToken
        refreshTokens += refreshToken
        return buildJsonObject {
            put("access_token", accessToken)
            put("token_type", "Bearer")
            put("expires_in", 3600)
            put("refresh_token", refreshToken)
            put("scope", "openid profile email offline_access")
            put("id_token", signedJwt(buildJsonObject {
                put("iss", issuer); put("sub", user.getValue("userId").jsonPrimitive.content); put("aud", clientId)
                put("iat", now); put("exp", now + 3600); put("email", user.getValue("mail").jsonPrimitive.content)
            }))
        }
    }

    private fun signedJwt(claims: JsonObject): String {
        val header = buildJsonObject { put("alg", "RS256"); put("kid", keyId); put("typ", "JWT") }
        val signed = base64Url(header.toString().toByteArray()) + "." + base64Url(claims.toString().toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").apply { initSign(keys.private); update(signed.toByteArray()) }.sign()
        return signed + "." + base64Url(signature)
    }

    private fun reply(exchange: HttpExchange, status: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private companion object {
        fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

        fun s256(verifier: String): String = base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

        fun base64Url(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        /** The magnitude without the sign byte BigInteger adds. */
        fun unsigned(value: BigInteger): ByteArray = value.toByteArray().let { if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }
    }
}
