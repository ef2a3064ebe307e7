package biometricprompt

import androidx.biometric.BiometricPrompt

/** The credential key's biometric settings: authentication timeout in seconds and key alias. */
class BiometricConfig(val timeout: Int, val keyAlias: String)

/** Biometric settings set by MyPelralioApplication.onCreate when the device can authenticate. */
object BiometricPromptHolder {
    var config: BiometricConfig? = null
    var promptInfo: BiometricPrompt.PromptInfo? = null
}
