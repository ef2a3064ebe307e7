package app.lazy2

import android.os.Build

/**
 * Use this to check if code is being executed under robolectric tests
 */
internal object RobolectricDetector {
    /**
     * Evaluated once, on first access to the object. It is non-null only when the lowercased
     * Build.FINGERPRINT equals "robolectric".
     */
    val robolectricHelper: CurrencyAmount? = if (Build.FINGERPRINT.lowercase() == "robolectric") CurrencyAmount() else null
}
