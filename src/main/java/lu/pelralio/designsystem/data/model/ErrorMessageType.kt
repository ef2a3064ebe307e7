/*
 * Maps each error kind to the string resource used as its message title.
 */
package lu.pelralio.designsystem.data.model

import androidx.annotation.StringRes
import lu.pelralio.localmarket.R

/**
 * Defines the different types of error messages
 */
enum class ErrorMessageType (
    @StringRes val titleRes: Int,
) {
    GENERIC(titleRes = R.string.form_validation_error_empty),
    /**
     * OFFLINE shares its text with the dashboard's no-connection banner.
     */
    OFFLINE(titleRes = R.string.dashboard_no_connection_banner),
    API_ERROR(titleRes = R.string.api_error_generic)
}
