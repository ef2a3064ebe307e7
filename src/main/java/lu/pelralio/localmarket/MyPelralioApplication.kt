package lu.pelralio.localmarket

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import analytics.AnalyticsHolder
import biometricprompt.BiometricConfig
import biometricprompt.BiometricPromptHolder
import biometricsupport.AuthenticatorSupport
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import components.ComponentRegistry
import crashlytics.CrashlyticsRegistration
import db.AppServices
import app.util3.MultiFactory
import format.ErrorMessages
import generated.GeneratedComponentProvider
import app.core.Tagged
import keychain.KeychainContext
import app.biometric.KeyAliasHolder
import app.auth.OidcConfig
import prompt.PromptInfo
import providers.SingletonProvider
import runtime.IntegerTypeSerializer
import runtime.LazyInitializer
import tasks.DeferredSignal

/**
 * Creates the component once per instance and hands it out through generatedComponent().
 */
class MyPelralioApplication : Application(), GeneratedComponentProvider {
    var initialized = false
    val component = SingletonProvider(MultiFactory(19))
    override fun generatedComponent(): Any {
        return component.get()
    }

    /**
     * The initialized flag keeps the component from being built twice, but super.onCreate() runs
     * on every call.
     */
    fun initializeComponent() {
        if (!initialized) {
            initialized = true
            component.get() as Tagged
        }
        super.onCreate()
    }

    public override fun onCreate() {
        initializeComponent()
        val defaultUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The id "GENERAL" must match the channel id passed to NotificationBuilder in
        // PelralioFirebaseMessagingService, or posted notifications have no channel.
        val channel = NotificationChannel(
            "GENERAL",
            getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        with(channel) {
            enableLights(true)
            lightColor = Color.YELLOW
            enableVibration(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setShowBadge(true)
            setSound(defaultUri, null)
        }
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        // Startup fails fast here if the Crashlytics registration is absent.
        val registration = ComponentRegistry.getInstance().get(CrashlyticsRegistration::class.java) as CrashlyticsRegistration?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        // Persist the Crashlytics collection flag and update the pending data-collection signal
        val controller = registration.core.controller
        // Locks are taken in the order controller, then taskLock. The override is set before
        // isEnabled() is read, so the check sees the new value.
        synchronized(controller) {
            controller.enabledOverride = true
            val editor = controller.preferences.edit()
            editor.putBoolean("firebase_crashlytics_collection_enabled", true)
            editor.apply()
            synchronized(controller.taskLock) {
                // When enabled, the signal is resolved at most once. When disabled after
                // resolving, a fresh unresolved signal replaces it so later waiters block again.
                if (controller.isEnabled()) {
                    if (!controller.taskResolved) {
                        controller.dataCollectionSignal.trySetResult(null)
                        controller.taskResolved = true
                    }
                } else if (controller.taskResolved) {
                    controller.dataCollectionSignal = DeferredSignal()
                    controller.taskResolved = false
                }
            }
        }
        Places.initializeWithNewPlacesApiEnabled(
            this,
            "YOUR_PLACES_API_KEY"
        )

        KeychainContext.appContext = applicationContext
        val instance2 = FirebaseAnalytics.getInstance(this)
        AnalyticsHolder.instance = instance2
        val appServices = AppServices(this)
        // Biometric prompt setup happens only when status() returns 0.
        if (LazyInitializer(appServices).status() == 0) {
            // Initialize biometric settings
            val keyAlias =
                IntegerTypeSerializer.concat(
                    KeyAliasHolder.getKeyAlias(),
                    ".biometricStrongOrDeviceCredential.timeout.5"
                )
            BiometricPromptHolder.config = BiometricConfig(
                5,
                keyAlias
            )
            // An empty title string makes startup throw.
            val title = getString(R.string.more_parameters_biometry_title)
            if (TextUtils.isEmpty(title)) {
                throw IllegalArgumentException("Title must be set and non-empty.")
            }
            if (!AuthenticatorSupport.isStrongOrCredentialSupported()) {
                val builder = StringBuilder("Authenticator combination is unsupported on API ")
                throw IllegalArgumentException(
                    ErrorMessages.append(Build.VERSION.SDK_INT, ": BIOMETRIC_STRONG | DEVICE_CREDENTIAL", builder)
                )
            }
            // 32783 = BIOMETRIC_STRONG | DEVICE_CREDENTIAL
            val credentialAllowed = AuthenticatorSupport.isDeviceCredentialAllowed(32783)
            // No negative text is given, so this passes only if device credential is allowed.
            if (TextUtils.isEmpty(null) && !credentialAllowed) {
                throw IllegalArgumentException("Negative text must be set and non-empty.")
            }
            if (!TextUtils.isEmpty(null) && credentialAllowed) {
                throw IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.")
            }
            BiometricPromptHolder.promptInfo = PromptInfo(title)
        }
        val oidcConfig = OidcConfig()
        // OidcConfig.cachedInstance may be assigned only once; a second assignment throws.
        if (OidcConfig.cachedInstance != null) {
            throw java.lang.IllegalStateException("Attempted setting OidcConfiguration.default after initialization")
        }
        OidcConfig.cachedInstance = oidcConfig
    }
}
