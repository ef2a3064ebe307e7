/*
 * Holds an authentication error's numeric code and message as a value with equality.
 */
package app.biometric

internal data class OnAuthenticationError(private val errorCode: Int, private val errString: CharSequence)
