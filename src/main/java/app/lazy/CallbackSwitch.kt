/*
 * A single Function1 that packs many unrelated callbacks, chosen by the constructor's type code
 * and dispatched by a when over it. Each branch first casts its argument, so an argument of the
 * wrong type throws ClassCastException. Several branches set up an HTTP client: logging, auth,
 * response observation, content negotiation, retries and engine options. Some of these branches
 * create new CallbackSwitch instances with other codes as nested callbacks; for example, 22 chains
 * 27, 24 uses 28 and 2 uses 3. The other branches are small predicates, fixed defaults and helpers
 * for serialization or UI. Instances hold no state beyond type.
 */
package app.lazy

import app.actions.CertificatePin
import app.actions.CertificatePinner
import app.actions.ConfigBuilder
import app.actions.ListLambda
import app.auth.AuthStep
import app.auth.TokenAuthProvider
import app.collections.VersionMap
import app.common.RetryCondition
import app.data.MatcherLambda
import app.dispatch.TaskDispatcher
import app.http.content.ContentTypes
import app.http.content.MediaTypeMatcher
import app.http.engine.EngineConfig
import app.http.hook.PluginInstaller
import app.http.hook.PluginInstance
import app.http.negotiation.ConverterRegistration
import app.http.negotiation.JsonContentMatcher
import app.http.negotiation.NegotiationConfig
import app.http.plugins.BearerTokenConfig
import app.http.plugins.RequestFilter
import app.http.plugins.ResponseChecks
import app.http.plugins.RetryConfig
import app.http.serialization.JsonConverter
import app.http.util.TimeoutChecks
import app.json.text.JsonText
import app.json.util.DeferredDescriptor
import app.json.util.JsonConfigBuilder
import app.json.util.JsonElementHolder
import app.logging2.BodyLoggingHandler
import app.logging2.LoggingHooks
import app.logging2.ReceiveLoggingHandler
import app.logging2.RequestLoggingHandler
import app.logging2.ResponseLoggingHandler
import app.observer.ObserverHooks
import app.observer.ObserverPlugin
import app.observer.PluginState
import app.observer.ResponseObserveHandler
import app.prefs.MutablePrefs
import app.prefs.PrefKeys
import app.prefs.PrefsScope
import app.refresh.RefreshTokensTask
import app.serial.DescriptorSupplier
import app.session.LoadTokensTask
import app.state.SavedState
import app.storage.StorageException
import app.tasks.SuspendBlock
import app.tasks.SuspendStep
import app.ui.UiNode
import app.util.ChainedBlock
import com.google.android.gms.internal.measurement.z3_2
import converter.TextLayoutHolder
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.d_2
import io.ktor.client.plugins.auth.e_2
import io.ktor.client.plugins.auth.h_2
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import app.logging2.LoggingConfig
import io.ktor.client.plugins.logging.LoggingFormat
import io.ktor.http.HttpHeaders
import io.ktor.util.AttributeKey
import java.time.Duration
import kotlin.collections.c_2
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import motion.fling.BlockingAction
import stream.ResponseConverter

// Groups many small callbacks in one class; [type] selects the one that runs.
class CallbackSwitch(val type: Int) : Function1<Any?, Any?> {
    /**
     * Configuration branches return Unit and the rest return a value. A type outside 0 to 28 falls
     * to the else branch, which requires a TextLayoutHolder.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            // Branches 0 and 1 cast the Int, then ignore it and return fixed defaults: an empty
            // list, or -1.
            0 -> {
                p1 as Int
                emptyList<Any?>()
            }
            1 -> {
                p1 as Int
                -1
            }
            2 -> {
                p1 as ClientPluginBuilder<*>
                // All logging settings are read from the config once here, and the handlers below
                // receive these locals rather than the config object.
                val config = p1.pluginConfig as LoggingConfig
                val logger = config.logger
                val level = config.level
                val filters = config.filters
                val customSanitizer = config.sanitizedHeaders
                // With the OkHttp format, the response observer below is never installed.
                val isOkHttp = config.format == LoggingFormat.OkHttp

                // Four hooks are registered, one per stage: request send, response, response body
                // and receive. Each handler gets the format flag and the level.
                p1.on(LoggingHooks.send, RequestLoggingHandler(isOkHttp, logger, filters, customSanitizer, level, p1, null))
                p1.on(LoggingHooks.response, ResponseLoggingHandler(isOkHttp, logger, customSanitizer, level, p1, null))
                p1.on(LoggingHooks.responseBody, BodyLoggingHandler(isOkHttp, level, customSanitizer, null))
                p1.on(LoggingHooks.receive, ReceiveLoggingHandler(isOkHttp, level, null))

                // Example: a non-OkHttp format with a level whose body flag is true takes the else
                // branch. Every other combination returns Unit without installing an observer.
                if (isOkHttp || !level.body) {
                    Unit
                } else {
                    // Body logging needs a response observer installed on the client.
                    val observer = ObserverPlugin.definition
                    val state = observer.createConfiguration() as PluginState
                    // The filter is branch 3, which passes only responses for which
                    // ResponseChecks.isSaved is false.
                    state.config = CallbackSwitch(3)
                    state.handler = SuspendBlock(level, null, 25)
                    // The observer is installed directly on p1.client, not through this builder's
                    // hooks.
                    observer.install(PluginInstance(observer.key, state, observer.body), p1.client)
                    Unit
                }
            }
            3 -> {
                p1 as ResponseConverter
                ResponseChecks.isSaved(p1.value()).not()
            }
            4 -> {
                p1 as ClientPluginBuilder<*>
                // The provider list is copied, so the client attribute and both hooks share one
                // snapshot. Later changes to AuthConfig.providers don't alter that snapshot.
                val removed = (p1.pluginConfig as AuthConfig).providers.toList()
                p1.client.attributes.put(h_2.d, removed)

                // The send hook and the receive hook share one version map and one attribute key,
                // which holds a per-provider Int map.
                val tokenVersions = VersionMap()
                val versionKey = AttributeKey<MutableMap<TokenAuthProvider, Int>>("ProviderVersionAttributeKey")

                p1.on(
                    PluginInstaller.sendHook,
                    d_2(removed, tokenVersions, versionKey, null)
                )

                p1.on(
                    PluginInstaller.receiveHook,
                    e_2(p1, removed, tokenVersions, versionKey, null)
                )
                Unit
            }
            5 -> {
                p1 as StorageException
                // Every StorageException maps to the empty saved state instead of propagating.
                SavedState.EMPTY
            }
            6 -> {
                p1 as ClientPluginBuilder<*>
                // Reads the filter and handler stored in a PluginState, the same fields that
                // branch 2 fills, and attaches them to the response hook.
                val element1 = p1.pluginConfig as PluginState
                val handler = element1.handler
                val filter = element1.config
                p1.on(
                    ObserverHooks.response,
                    ResponseObserveHandler(filter, p1, handler, null)
                )
                Unit
            }
            7 -> p1 == null
            8 -> {
                // After this call the branch always throws, so it never returns a value.
                c_2.n0(p1, null)
                throw NullPointerException()
            }
            9 -> {
                p1 as List<*>
                // Expects at least two elements: an Int width at index 0 and a Float offset at
                // index 1. The whole list also goes to ListLambda, and a shorter list throws
                // IndexOutOfBoundsException.
                BlockingAction(
                    availableWidth = p1[0] as Int,
                    nextViewportOffset = p1[1] as Float,
                    nextOffsetBy = ListLambda(p1, 4)
                )
            }
            10 -> {
                p1 as UiNode
                Unit
            }
            11 -> {
                p1 as Boolean
                Unit
            }
            // Branches 12 to 17 are single-character predicates. Branch 14 accepts T in either
            // case, and branch 17 accepts only ASCII digits.
            12 -> p1 as Char == '-'
            13 -> p1 as Char == '-'
            14 -> {
                p1 as Char

                p1 == 'T' || p1 == 't'
            }
            15 -> p1 as Char == ':'
            16 -> p1 as Char == ':'
            17 -> {
                p1 as Char
                p1 in '0'..'9'
            }
            18 -> {
                // The scope must be a MutablePrefs, or the cast throws; otherwise Unit is stored
                // under the marker key.
                val self = p1 as PrefsScope
                (self as MutablePrefs).set(PrefKeys.marker, Unit)
                Unit
            }
            19 -> {
                p1 as CoroutineContext.Element

                // This safe cast yields the element if it is a TaskDispatcher and null otherwise.
                p1 as? TaskDispatcher
            }
            20 -> {
                p1 as ClassSerialDescriptorBuilder

                // Adds five named elements, each a DeferredDescriptor over DescriptorSupplier
                // codes 8 to 12, in that order.
                p1.element("JsonPrimitive", DeferredDescriptor(DescriptorSupplier(8)))
                p1.element("JsonNull", DeferredDescriptor(DescriptorSupplier(9)))
                p1.element("JsonLiteral", DeferredDescriptor(DescriptorSupplier(10)))
                p1.element("JsonObject", DeferredDescriptor(DescriptorSupplier(11)))
                p1.element("JsonArray", DeferredDescriptor(DescriptorSupplier(12)))
                Unit
            }
            21 -> {
                val (key, value) = p1 as Map.Entry<String, JsonElementHolder>

                // Example: an entry with key a and a value whose text is 1 yields the key quoted
                // by JsonText, then a colon, then 1.
                buildString {
                    JsonText.appendQuoted(key, this)
                    this@buildString.append(':')
                    this@buildString.append(value)
                }
            }
            22 -> {
                p1 as EngineConfig
                val next = CallbackSwitch(27)
                val previous = p1.config
                // Wraps the previous config block together with branch 27 in a ChainedBlock
                // instead of replacing it, so earlier engine setup is kept.
                p1.config = ChainedBlock(7, previous, next)
                Unit
            }
            23 -> {
                p1 as AuthConfig
                val tokens = BearerTokenConfig(13)
                tokens.refreshTokens = SuspendStep(2, null, 1)
                tokens.loadTokens = AuthStep(1, null, 0)
                val sendWithoutRequest = RequestFilter(18)
                // The provider takes whatever loadTokens and refreshTokens hold when it is built,
                // which are the values from these last two assignments.
                tokens.loadTokens = LoadTokensTask(1, null, 0)
                tokens.refreshTokens = RefreshTokensTask(2, null, 1)
                p1.providers.add(
                    TokenAuthProvider(tokens.refreshTokens, tokens.loadTokens, sendWithoutRequest)
                )
                Unit
            }
            24 -> {
                p1 as NegotiationConfig

                // Builds the Json instance with the options from branch 28.
                val json = z3_2.d(CallbackSwitch(28))
                val contentType = ContentTypes.json
                val converter = JsonConverter(json)
                // The content type is matched against itself. When it matches, the shared
                // JsonContentMatcher is used; otherwise a MatcherLambda bound to the type is used.
                val matcher: MediaTypeMatcher =
                    if (contentType.match(contentType)) JsonContentMatcher else MatcherLambda(contentType, 26)
                p1.registrations.add(ConverterRegistration(converter, contentType, matcher))
                Unit
            }
            25 -> {
                p1 as RetryConfig
                val retryCondition = RetryCondition(1)
                // Allows at most 3 retries, each one gated by RetryCondition(1).
                p1.maxRetries = 3
                p1.shouldRetry = retryCondition
                Unit
            }
            26 -> {
                p1 as LoggingConfig
                // Logs everything through the default logger.
                p1.logger = Logger.DEFAULT
                p1.level = LogLevel.ALL
                // Bearer tokens must not end up in the log.
                p1.sanitizeHeader { header -> header == HttpHeaders.Authorization }
                Unit
            }
            27 -> {
                p1 as ConfigBuilder

                p1.compressionEnabled = true
                // Each timeout is 30 s, so 30000 ms passes through TimeoutChecks.checkMillis
                // before it is assigned.
                p1.connectTimeout = TimeoutChecks.checkMillis(Duration.ofSeconds(30L).toMillis())
                p1.readTimeout = TimeoutChecks.checkMillis(Duration.ofSeconds(30L).toMillis())
                p1.writeTimeout = TimeoutChecks.checkMillis(Duration.ofSeconds(30L).toMillis())
                p1.callTimeout = TimeoutChecks.checkMillis(Duration.ofSeconds(30L).toMillis())

                val pins = java.util.ArrayList<CertificatePin>()
                pins.add(CertificatePin("sha256/vPxQobz3uN68XF3RlkyNUemA5fo3wDbxj2lTLRtUsXs="))
                // Builds a pinner that holds a single pin.
                val pinner = CertificatePinner(pins.toSet(), null)
                // The builder field is cleared only when the new pinner differs from the current
                // one, and the pinner itself is assigned either way.
                if (pinner != p1.certificatePinner) {
                    p1.certificatePinnerBuilder = null
                }
                p1.certificatePinner = pinner
                Unit
            }
            28 -> {
                p1 as JsonConfigBuilder
                // Decoding tolerates unknown keys and enum names in any letter case, and allows
                // structured map keys. Encoding writes nulls explicitly.
                p1.allowStructuredMapKeys = true
                p1.decodeEnumsCaseInsensitive = true
                p1.ignoreUnknownKeys = true
                p1.explicitNulls = true
                Unit
            }
            else -> {
                // Every type code not matched above expects a TextLayoutHolder and does nothing
                // else.
                p1 as TextLayoutHolder
                Unit
            }
        }
    }
}
