/*
 * Renders a claim purchase-details form with fields for object name, purchase date, price and
 * amount already refunded, then a confirm button. The name and dates are fixed when the object is
 * built and change only through the caller's callbacks. Price, refund amount, currency and the
 * error flag are MutableState objects read on each recomposition. The form writes both amounts
 * directly. `refundFlag` is set false by focus changes on the price field and true by those on the
 * refund field, so it shows which amount field last reported a focus change.
 */
package app.attachments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import buttons.ContinueButton as ActionButton
import components.DateField
import app.ui.compose.MyPelralioTextFieldConfiguration
import components.TextField
import dates.DateSelection
import androidx.compose.ui.res.stringResource as getString
import lu.pelralio.designsystem.data.model.Currency
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import theme.Dimens

/**
 * The name text and both date selections are captured at construction. Showing new values for them
 * needs a new instance.
 */
class PurchaseDetailsContent(
    private val onConfirm: () -> Unit,

    private val stolenObjectName: TextFieldValue,
    private val onNameChange: (TextFieldValue) -> Unit,

    private val purchaseDateValue: DateSelection,
    private val purchaseDateState: DateSelection,
    private val onPurchaseDateChange: (DateSelection) -> Unit,

    private val priceState: MutableState<TextFieldValue>,

    private val refundFlag: MutableState<Boolean>,
    private val refundAmountState: MutableState<TextFieldValue>,

    private val currencyState: MutableState<Currency?>,
    private val showError: MutableState<Boolean>,
) {

    /**
     * Lays out the four fields, then the button, inside a padded column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The bottom system-bar inset and the IME inset keep the fields and button above the
        // navigation bar and keyboard.
        Column(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom))
                .windowInsetsPadding(WindowInsets.ime)
                .padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(Dimens.fieldSpacing)) {
                TextField(
                    textFieldConfiguration = MyPelralioTextFieldConfiguration(
                        fieldHolder = stolenObjectName,
                        placeholder = getString(R.string.claim_add_stolen_object_buying_name),
                        label = getString(R.string.claim_add_stolen_object_name),
                        isLastField = false,
                    ),
                    onValueChange = onNameChange
                )

                // Passes both date selections through unchanged. Changes go only to the caller's
                // callback.
                DateField(
                    label = getString(R.string.claim_buying_or_reservation_date),
                    dateValue = purchaseDateValue,
                    state = purchaseDateState,
                    onDateChange = onPurchaseDateChange
                )

                // Typed text is written straight into `priceState`. The currency shown next to the
                // amount follows `currencyState`, and a null value there is passed through as is.
                TextField(
                    textFieldConfiguration = MyPelralioTextFieldConfiguration(
                        fieldHolder = priceState.value,
                        placeholder = "0",
                        label = getString(R.string.claim_add_expense_price),
                        isLastField = false,
                        currency = currencyState.value,
                        keyboardType = KeyboardType.Number,
                    ),
                    onValueChange = { priceState.value = it },
                    onFocusChanged = { refundFlag.value = false }
                )

                // The last field of the form. Its keyboard confirm action calls the same
                // `onConfirm` as the button below.
                TextField(
                    textFieldConfiguration = MyPelralioTextFieldConfiguration(
                        fieldHolder = refundAmountState.value,
                        placeholder = "0",
                        label = getString(R.string.claim_amount_already_refund),
                        isLastField = true,
                        currency = currencyState.value,
                        keyboardType = KeyboardType.Number,
                    ),
                    onValueChange = { refundAmountState.value = it },
                    onConfirm = onConfirm,
                    onFocusChanged = { refundFlag.value = true }
                )
            }

            // The generic error is shown while `showError` holds true, otherwise no message.
            // The button calls `onConfirm` in both cases.
            ActionButton(
                errorType = if (showError.value) ErrorMessageType.GENERIC else null,
                onClick = onConfirm,
                text = getString(R.string.claim_add_cta)
            )
        }
    }
}
