/*
 * Builds the expense form from state holders. ValueSupplier seeds name, spent, refunded and
 * currency from the edited expense, selected by its second argument. SubmitAction receives all of
 * these, plus the hide lambda and both callbacks, and serves as the save handler.
 * PurchaseDetailsContent renders the fields with that handler and the setters for name and date.
 * Closing always goes through hide, which animates the sheet away before running the callback it
 * was given.
 */
package app.claim.expense

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.attachments.PurchaseDetailsContent
import app.attachments.ValueSupplier
import app.ui.compose.InfoBottomSheet
import app.ui.lambdas.SubmitAction
import claim.model.Expenditures
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import lu.pelralio.designsystem.data.model.Currency
import lu.pelralio.localmarket.R

/**
 * The travel-expense form in a bottom sheet, filled from expense when one is edited. Its save
 * (SubmitAction's last mode) closes the sheet and hands the expense to onSave once the name, the
 * spent amount (a whole number), the date and, when given, a whole refunded amount are there;
 * otherwise the form shows its error.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpenseDialog(
    modifier: Modifier?,
    expense: Expenditures?,
    currency: Currency?,
    onDismiss: () -> Unit,
    onSave: (Expenditures) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // The three text states are keyed on expense, so opening a different expense reseeds them.
    // Currency, date and the two flags have no key and keep their first values.
    var name by remember(expense) { ValueSupplier(expense, 0)() as MutableState<TextFieldValue> }
    val spent = remember(expense) { ValueSupplier(expense, 1)() as MutableState<TextFieldValue> }
    val refunded = remember(expense) { ValueSupplier(expense, 2)() as MutableState<TextFieldValue> }
    // A currency passed in wins over the one ValueSupplier derives from the expense (mode 3).
    val currencyState = remember { currency?.let { mutableStateOf<Currency?>(it) } ?: ValueSupplier(expense, 3)() as MutableState<Currency?> }
    // purchasingDate is parsed as an ISO date by kotlinx.datetime, which throws on a string it
    // cannot parse. A null date leaves the field empty.
    var date by remember { mutableStateOf(expense?.purchasingDate?.let { LocalDate.parse(it) }) }
    val refundFocused = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }
    // hide starts the sheet's hide animation and runs then when that job completes, including on
    // cancellation. then must be a () -> Unit for the cast to hold.
    val hide: (Any?) -> Unit = { then -> scope.launch { sheetState.hide() }.invokeOnCompletion { (then as () -> Unit)() } }
    val save = SubmitAction(name, date, hide, onDismiss, onSave, spent, showError, refunded, currencyState, 5)

    InfoBottomSheet(
        modifier = (modifier ?: Modifier).verticalScroll(rememberScrollState()),
        title = stringResource(R.string.claim_add_expense_cta),
        sheetState = sheetState,
        onDismiss = { hide(onDismiss) },
    ) {
        // PurchaseDetailsContent returns a function that is applied to the sheet's content scope.
        PurchaseDetailsContent(save, name, { name = it }, date, null, { date = it }, spent, refundFocused, refunded, currencyState, showError)(this)
    }
}
