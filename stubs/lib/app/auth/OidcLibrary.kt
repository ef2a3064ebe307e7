package app.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import okhttp3.OkHttpClient

// Stand-ins for the pieces of the OIDC client library that the copy in app/auth names but lacks
// (the library is not served; stubs/README.md). OidcConfig holds these settings; no member of them
// is called.

class CacheConfig

class TimeoutConfig

class Address2

/** The HTTP client OidcConfig makes on first use (variant: which constructor asked). */
class OidcConfigInitializer(config: OidcConfig, variant: Int) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = OkHttpClient()
}

/**
 * OidcConfig's serializer: its descriptor names the three required settings (client id, scopes,
 * discovery URL), which OidcConfig reports as missing. The settings are not written or read.
 */
object OidcConfigSerializer : KSerializer<OidcConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.auth.OidcConfig") {
        element<String>("clientId")
        element<String>("scopes")
        element<String>("discoveryUrl")
    }

    override fun serialize(encoder: Encoder, value: OidcConfig): Unit =
        throw SerializationException("OidcConfig is not written")

    override fun deserialize(decoder: Decoder): OidcConfig =
        throw SerializationException("OidcConfig is not read")
}
