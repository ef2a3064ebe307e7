/*
 * Holds a JWT header's alg and kid entries, both required when decoding.
 */
package app.payload2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.okta.authfoundation.jwt.JwtHeader")
public class JwtHeader(
    @SerialName("alg") public val algorithm: String,
    @SerialName("kid") public val keyId: String,
)
