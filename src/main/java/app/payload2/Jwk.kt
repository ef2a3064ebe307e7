package app.payload2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when keys is absent, but an empty list is accepted.
 */
@Serializable
@SerialName("com.okta.authfoundation.jwt.SerializableJwks")
public class SerializableJwks(public val keys: List<SerializableJwks.Key>) {
    /**
     * The alg default reads keyType, so kty must stay declared before alg.
     */
    @Serializable
    @SerialName("com.okta.authfoundation.jwt.SerializableJwks.Key")
    public class Key(
        @SerialName("kid") public val keyId: String,
        public val use: String,
        @SerialName("kty") public val keyType: String,
        // A key without an "alg" entry falls back to RS256 when it is an RSA key.
        @SerialName("alg") public val algorithm: String? = (if (keyType == "RSA") "RS256" else null),
        @SerialName("e") public val exponent: String?,
        @SerialName("n") public val modulus: String?,
    )
}
