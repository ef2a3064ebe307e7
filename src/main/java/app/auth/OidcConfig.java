/*
 * Describes an OpenID Connect client: client id, scopes and discovery URL, plus clock, coroutine
 * contexts, HTTP, cache, timeout, retry and error settings. The mask constructor serves
 * deserialization: it needs the first three values and takes each absent one from AuthDefaults.
 * The no-argument constructor fixes those three values and takes every other setting from
 * AuthDefaults. Both constructors end by creating a Lazy HTTP client through OidcConfigInitializer
 * and a lenient Json instance. cachedInstance is a static slot that starts null.
 */
package app.auth;

import java.lang.annotation.Annotation;

import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import app.biometric.AuthDefaults;
import app.biometric.HttpClientConfig;
import app.config.JsonConfig;

@kotlinx.serialization.Serializable
public final class OidcConfig {
    public static final OidcConfigCompanion Companion;
    /**
     * Index i serves the i-th value parameter of the mask constructor; the three String slots are
     * null and the other eight are PolymorphicSerializers with no annotations.
     */
    public static final kotlinx.serialization.KSerializer[] childSerializers;
    public static OidcConfig cachedInstance;
    public final String clientId;
    public final Function0 ClockProvider;
    public final Function1 ErrorCallback;
    public final CoroutineContext IoContext;
    public final String DiscoveryUrl;
    public final CacheConfig CacheConfig;
    public final CoroutineContext DefaultContext;
    public final String scopes;
    /**
     * Filled on first access by OidcConfigInitializer, not during construction.
     */
    public final kotlin.Lazy lazyHttpClient;
    /**
     * Holds the Json from OidcConfigCompanion.createRetryPolicy, which ignores unknown keys, not a
     * retry setting.
     */
    public final kotlinx.serialization.json.Json RetryPolicy;
    public final HttpClientConfig HttpClientConfig;
    public final JsonConfig JsonConfig;
    public final TimeoutConfig TimeoutConfig;
    public final Address2 RetryConfig;


    static {
        Companion = new OidcConfigCompanion();
        Annotation[] annotations1 = new Annotation[0];
        Annotation[] annotations2 = new Annotation[0];
        Annotation[] annotations3 = new Annotation[0];
        Annotation[] annotations4 = new Annotation[0];
        Annotation[] annotations5 = new Annotation[0];
        Annotation[] annotations6 = new Annotation[0];
        Annotation[] annotations7 = new Annotation[0];
        Annotation[] annotations8 = new Annotation[0];
        // Order is clientId, scopes, discoveryUrl, clock, IO context, default context, HTTP
        // config, cache, timeout, retry and error callback, eleven entries in all; JsonConfig has
        // no entry.
        kotlinx.serialization.KSerializer[] serializers = new kotlinx.serialization.KSerializer[]{null, null, null, new kotlinx.serialization.PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Function0.class), annotations1), new kotlinx.serialization.PolymorphicSerializer(Reflection.getOrCreateKotlinClass(CoroutineContext.class), annotations2), new kotlinx.serialization.PolymorphicSerializer(Reflection.getOrCreateKotlinClass(CoroutineContext.class), annotations3), new kotlinx.serialization.PolymorphicSerializer(Reflection.getOrCreateKotlinClass(app.biometric.HttpClientConfig.class), annotations4), new kotlinx.serialization.PolymorphicSerializer(Reflection.getOrCreateKotlinClass(CacheConfig.class), annotations5), new kotlinx.serialization.PolymorphicSerializer(Reflection.getOrCreateKotlinClass(TimeoutConfig.class), annotations6), new kotlinx.serialization.PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Address2.class), annotations7), new kotlinx.serialization.PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Function1.class), annotations8)};
        childSerializers = serializers;
        OidcConfig.cachedInstance = null;
    }

    public OidcConfig(int mask, String clientId, String scopes, String discoveryUrl, Function0 clockProvider, CoroutineContext ioContext, CoroutineContext defaultContext, app.biometric.HttpClientConfig httpClientConfig, CacheConfig cacheConfig, TimeoutConfig timeoutConfig, Address2 retryConfig, Function1 errorCallback) {
        // The three lowest bits mark clientId, scopes and discoveryUrl, which are required.
        if (7 != (mask & 7)) {
            // throwMissingFieldException always throws, so throw null is never reached; for
            // example mask 5 lacks the scopes bit because 5 & 7 = 5.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 7, OidcConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.clientId = clientId;
        this.scopes = scopes;
        this.DiscoveryUrl = discoveryUrl;
        // Optional bits follow parameter order: 0x8 clock, 0x10 IO context, 0x20 default context,
        // 0x40 HTTP, 0x80 cache, 0x100 timeout, 0x200 retry, 0x400 error callback; mask 0x207
        // takes only retryConfig from the input beyond the required three.
        if ((mask & 8) == 0) {
            this.ClockProvider = AuthDefaults.getClockProvider();
        } else {
            this.ClockProvider = clockProvider;
        }
        if ((mask & 0x10) == 0) {
            this.IoContext = AuthDefaults.getIoContext();
        } else {
            this.IoContext = ioContext;
        }
        if ((mask & 0x20) == 0) {
            this.DefaultContext = AuthDefaults.getDefaultContext();
        } else {
            this.DefaultContext = defaultContext;
        }
        if ((mask & 0x40) == 0) {
            this.HttpClientConfig = AuthDefaults.getHttpClientConfig();
        } else {
            this.HttpClientConfig = httpClientConfig;
        }
        // JsonConfig has no mask bit, so it always comes from AuthDefaults, whatever the input
        // holds.
        this.JsonConfig = AuthDefaults.getJsonConfig();
        if ((mask & 0x80) == 0) {
            this.CacheConfig = AuthDefaults.getCacheConfig();
        } else {
            this.CacheConfig = cacheConfig;
        }
        if ((mask & 0x100) == 0) {
            this.TimeoutConfig = AuthDefaults.getTimeoutConfig();
        } else {
            this.TimeoutConfig = timeoutConfig;
        }
        if ((mask & 0x200) == 0) {
            this.RetryConfig = AuthDefaults.getRetryConfig();
        } else {
            this.RetryConfig = retryConfig;
        }
        if ((mask & 0x400) == 0) {
            this.ErrorCallback = AuthDefaults.getErrorCallback();
        } else {
            this.ErrorCallback = errorCallback;
        }
        // The initializer receives this but runs only when the Lazy is first read; this
        // constructor passes 0, while the no-argument one passes 1.
        this.lazyHttpClient = LazyKt.lazy(new OidcConfigInitializer(this, 0));
        this.RetryPolicy = OidcConfigCompanion.createRetryPolicy();
    }

    public OidcConfig() {
        // Appends the standard OpenID discovery path to the issuer base URL.
        String discoveryUrl = "https://identity.portal.example".concat("/.well-known/openid-configuration");
        Function0 clock = AuthDefaults.getClockProvider();
        CoroutineContext ioContext = AuthDefaults.getIoContext();
        CoroutineContext defaultContext = AuthDefaults.getDefaultContext();
        HttpClientConfig httpClientConfig = AuthDefaults.getHttpClientConfig();
        JsonConfig jsonConfig = AuthDefaults.getJsonConfig();
        CacheConfig cacheConfig = AuthDefaults.getCacheConfig();
        TimeoutConfig timeoutConfig = AuthDefaults.getTimeoutConfig();
        Address2 retryConfig = AuthDefaults.getRetryConfig();
        Function1 onError = AuthDefaults.getErrorCallback();
        this.clientId = "your-client-id";
        // Scopes are one space-separated string.
        this.scopes = "openid profile userinfo email offline_access phone local.myportal.back";
        this.DiscoveryUrl = discoveryUrl;
        this.ClockProvider = clock;
        this.IoContext = ioContext;
        this.DefaultContext = defaultContext;
        this.HttpClientConfig = httpClientConfig;
        this.JsonConfig = jsonConfig;
        this.CacheConfig = cacheConfig;
        this.TimeoutConfig = timeoutConfig;
        this.RetryConfig = retryConfig;
        this.ErrorCallback = onError;
        this.lazyHttpClient = LazyKt.lazy(new OidcConfigInitializer(this, 1));
        this.RetryPolicy = OidcConfigCompanion.createRetryPolicy();
    }
}
