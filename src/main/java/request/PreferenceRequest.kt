package request

import kotlinx.serialization.Serializable

/**
 * Preferences request
 */
@Serializable
data class PreferenceRequest(
    val emailNotify: Boolean? = null,
    val paperless: Boolean? = null,
    val marketingOptin: Boolean? = null,
)
