/*
 * Holds one serializable token set. The private primary constructor accepts issuedAt, or defaults
 * it when the serializer has none stored. The public constructor instead derives issuedAt from the
 * id token through readIssuedAt. Equality and hashing use only the token fields.
 */
package tokens

import app.auth.OidcConfig
import java.util.Objects
import jwt.JwtParser
import kotlinx.serialization.Serializable

@Serializable
class TokenInfo private constructor(
    val id: String,
    val tokenType: String,
    val expiresIn: Int,
    val accessToken: String,
    val refreshToken: String?,
    val scope: String?,
    val idToken: String?,
    val deviceSecret: String?,
    val tokenUserId: String?,
    val oidcConfiguration: OidcConfig,
    // Stored values without an issue time are treated as issued expiresIn seconds ago.
    val issuedAt: Long = Credential.clock.currentTimeEpochSecond() - expiresIn,
) {

    /**
     * Public callers cannot pass issuedAt; it always comes from the id token's claims or the
     * current time.
     */
    constructor(
        id: String,
        tokenType: String,
        expiresIn: Int,
        accessToken: String,
        refreshToken: String?,
        scope: String?,
        idToken: String?,
        deviceSecret: String?,
        tokenUserId: String?,
        oidcConfiguration: OidcConfig,
    ) : this(
        id,
        tokenType,
        expiresIn,
        accessToken,
        refreshToken,
        scope,
        idToken,
        deviceSecret,
        tokenUserId,
        oidcConfiguration,
        readIssuedAt(idToken, oidcConfiguration),
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TokenInfo) {
            return false
        }
        // Equality leaves out id, oidcConfiguration and issuedAt, so identical tokens stored under
        // different ids compare equal.
        return other.tokenType == tokenType && other.expiresIn == expiresIn && other.accessToken == accessToken &&
            other.refreshToken == refreshToken && other.scope == scope && other.idToken == idToken &&
            other.deviceSecret == deviceSecret && other.tokenUserId == tokenUserId
    }

    override fun hashCode(): Int {
        // Hashes exactly the eight fields that equals compares, keeping hash codes consistent with
        // equality.
        return Objects.hash(tokenType, expiresIn, accessToken, refreshToken, scope, idToken, deviceSecret, tokenUserId)
    }

    companion object {
        // Takes the issue time from the id token's claims, or the current time when it cannot be read.
        internal fun readIssuedAt(idToken: String?, oidcConfiguration: OidcConfig): Long {
            var claims: IdTokenClaims? = null
            if (idToken != null) {
                try {
                    // Any exception from parsing the JWT or deserializing its claims leaves claims
                    // null.
                    claims = JwtParser(oidcConfiguration.json, oidcConfiguration.dispatcher).parse(idToken)
                        .deserializeClaims(IdTokenClaims.serializer())
                } catch (e: Exception) {
                    // an unreadable id token falls back to the current time
                }
            }
            // Claims with issuedAt 1000 give 1000, while a null, unreadable or claimless id token
            // gives the config clock's current epoch second.
            return claims?.issuedAt ?: oidcConfiguration.clock.currentTimeEpochSecond()
        }
    }
}
