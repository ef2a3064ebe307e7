/*
 * Shows a bank account form from the ProfileViewModel's events: a spinner until they reach
 * ProfileLoadState.Loaded, then the holder's name, IBAN and BIC filled from the loaded profile.
 * IBAN and BIC live in remembered local state and are sent with the name through updateBankAccount
 * on save, and SaveResult is handed onBack.
 */
package bankaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.identity.ProfileLoadState
import app.identity.ProfileViewModel
import app.ui.compose.PrimaryButton
import components.InputField
import components.LoadingIndicator
import components.TextFieldConfiguration
import components.TopBar
import lu.pelralio.localmarket.R
import org.koin.androidx.compose.koinViewModel
import profile.SaveResult
import request.BankAccountRequest
import theme.Dimens

/**
 * The bank account page (ScreenBuilder kind 0's fields: the holder's name, shown, and the IBAN
 * and BIC); saving sends them, and the validation message goes back.
 */
@Composable
fun BankAccountScreen(onBack: () -> Unit, viewModel: ProfileViewModel = koinViewModel()) {
    val events by viewModel.events.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(stringResource(R.string.bank_account_title), onBack)
        // Any event other than Loaded ends this Column's content with the spinner, so the fields
        // below are composed only once a profile has loaded.
        val loaded = events as? ProfileLoadState.Loaded ?: return@Column LoadingIndicator()
        val account = loaded.profile?.bankAccount
        // Without a stored holder name, the profile's first and last names are joined by a space
        // with missing ones dropped: only "Anna" gives "Anna", and neither gives "".
        val holderName = account?.holderName ?: listOfNotNull(loaded.profile?.firstName, loaded.profile?.lastName).joinToString(" ")
        // The start value is read only on first composition, so typed text survives recomposition
        // and is not reset by a later account change.
        var iban by remember { mutableStateOf(TextFieldValue(account?.iban ?: "")) }
        var bic by remember { mutableStateOf(TextFieldValue(account?.bic ?: "")) }
        Column(modifier = Modifier.padding(Dimens.large), verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
            // The empty callback ignores edits, so the name shown and sent on save is always the
            // one derived above.
            InputField(field(TextFieldValue(holderName), R.string.bank_account_name_placeholder, R.string.bank_account_name_label), {})
            InputField(field(iban, R.string.bank_account_iban_placeholder, R.string.bank_account_iban_label), { iban = it })
            InputField(field(bic, R.string.bank_account_bic_placeholder, R.string.bank_account_bic_label), { bic = it })
            PrimaryButton(
                onClick = { viewModel.updateBankAccount(BankAccountRequest(iban.text, bic.text, holderName)) },
                text = stringResource(R.string.personal_information_save_button),
            )
            SaveResult(viewModel, onBack)
        }
    }
}

@Composable
private fun field(value: TextFieldValue, placeholder: Int, label: Int) =
    TextFieldConfiguration(value, stringResource(placeholder), stringResource(label), hasCountryCode = false)
