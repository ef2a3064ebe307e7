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
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import biometricprompt.BiometricConfig
import biometricprompt.BiometricPromptHolder
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import keychain.KeychainContext
import app.biometric.KeyAliasHolder
import app.auth.OidcConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import x0.FirebaseHolder

/**
 * Starts the DI container (Koin, appModule) once per instance.
 */
class MyPelralioApplication : Application() {
    var initialized = false

    /**
     * The initialized flag keeps the container from being started twice, but super.onCreate() runs
     * on every call.
     */
    fun initializeComponent() {
        if (!initialized) {
            initialized = true
            startKoin {
                androidContext(this@MyPelralioApplication)
                modules(appModule)
            }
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
        // Startup fails fast here if the Crashlytics component is absent.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        Places.initializeWithNewPlacesApiEnabled(
            this,
            "YOUR_PLACES_API_KEY"
        )

        KeychainContext.appContext = applicationContext
        FirebaseHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Biometric prompt setup happens only when the device can authenticate with biometrics.
        @Suppress("DEPRECATION")
        if (BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            // Initialize biometric settings
            val keyAlias = KeyAliasHolder.keyAlias + ".biometricStrongOrDeviceCredential.timeout.5"
            BiometricPromptHolder.config = BiometricConfig(
                5,
                keyAlias
            )
            // An empty title makes startup throw; the builder refuses it (and, below API 30, this
            // authenticator combination).
            BiometricPromptHolder.promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.more_parameters_biometry_title))
                .setAllowedAuthenticators(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
                .build()
        }
        val oidcConfig = OidcConfig()
        // OidcConfig.cachedInstance may be assigned only once; a second assignment throws.
        if (OidcConfig.cachedInstance != null) {
            throw java.lang.IllegalStateException("Attempted setting OidcConfiguration.default after initialization")
        }
        OidcConfig.cachedInstance = oidcConfig
    }
}
