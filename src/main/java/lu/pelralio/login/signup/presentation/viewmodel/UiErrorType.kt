/*
 * Two kinds of error the signup UI tells apart: phone and generic.
 */
package lu.pelralio.login.signup.presentation.viewmodel

enum class UiErrorType {
    PHONE_ERROR,
    GENERIC_ERROR
}
