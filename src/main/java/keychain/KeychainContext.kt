package keychain

import android.content.Context

/** The application context the credential key store works in; set by MyPelralioApplication.onCreate. */
object KeychainContext {
    lateinit var appContext: Context
}
