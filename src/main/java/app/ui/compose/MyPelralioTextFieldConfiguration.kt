/*
 * Holds what a text field needs: its value, placeholder, optional title, validity, selected
 * country or currency, keyboard type, line count and trailing icon. The secondary constructor maps
 * the claim-form argument names and order onto the primary one, inverting isError into isValid;
 * enabled and trailingIconRes keep their defaults when built that way.
 */
package app.ui.compose

import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.designsystem.data.model.Currency
import lu.pelralio.localmarket.R

data class MyPelralioTextFieldConfiguration constructor(

    val textFieldValue: TextFieldValue,
    val placeHolder: String,
    val title: String? = null,
    val isLast: Boolean,
    val selectedCountry: Country? = null,
    val selectedCurrency: Currency? = null,
    val isValid: Boolean = true,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val enabled: Boolean = true,
    val minLines: Int = 1,
    val trailingIconRes: Int = R.drawable.icon_chevron_right
) {
    /** The form fields' spelling (claim forms): label is the title, isError the opposite of isValid. */
    constructor(
        placeholder: String,
        fieldHolder: TextFieldValue,
        label: String?,
        isLastField: Boolean,
        keyboardType: KeyboardType = KeyboardType.Text,
        minLines: Int = 1,
        isError: Boolean = false,
        country: Country? = null,
        currency: Currency? = null,
    ) : this(fieldHolder, placeholder, label, isLastField, country, currency, !isError, keyboardType, minLines = minLines)
}

/**
 * Shorter name for the same class.
 */
typealias TextFieldConfiguration = MyPelralioTextFieldConfiguration
