/*
 * Shows the MORE tab from ProfileViewModel's load state. While loading or after a failure it shows
 * the matching view, and once loaded it shows the profile page. The address form sends its fields
 * through updateAddress, and SaveResult follows the view model's save state. Closing the saved
 * dialog reloads the profile and closes the form. The paperless switch goes through
 * PaperlessViewModel on its own path. All navigation is left to the caller's callbacks.
 */
package profile

import account.Profile
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.identity.ProfileLoadState
import app.identity.ProfileSaveState
import app.identity.ProfileViewModel
import app.ui.compose.ChevronIcon
import app.ui.compose.PrimaryButton
import app.ui.compose.SecondaryButton
import app.ui.compose.messageDialog
import components.ConnectionErrorView
import components.ErrorWithRetry
import components.InputField
import components.LoadingIndicator
import components.TextFieldConfiguration
import lu.pelralio.localmarket.R
import lu.pelralio.more.paperless.presentation.ui.PaperlessViewModel
import org.koin.androidx.compose.koinViewModel
import request.AddressRequest
import theme.Dimens

/**
 * The MORE tab: the signed-in user's profile (name, phone, mail, address, bank account), the
 * address form, the parameters (paperless switch, newsletter page: ScreenBuilder kind 1), the
 * information card (ScreenContentLambda kind 4), the settings entry and logout.
 */
@Composable
fun ProfileScreen(
    onBankAccountClick: () -> Unit,
    onNewsletterClick: () -> Unit,
    onInformationClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onLogout: () -> Unit,
    viewModel: ProfileViewModel = koinViewModel(),
    paperlessViewModel: PaperlessViewModel = koinViewModel(),
) {
    // The events flow is collected as Compose state, so every new load state recomposes the
    // screen.
    val events by viewModel.events.collectAsState()
    // Back from the bank account page, the profile is read again (the save updated the cache).
    LaunchedEffect(Unit) { if (viewModel.events.value is ProfileLoadState.Loaded) viewModel.load() }
    // When the screen returns while a profile is already shown, it keeps the Loaded content until
    // the reload's states arrive.
    when (val state = events) {
        ProfileLoadState.Loading -> LoadingIndicator()
        // The connection view and the error view both retry by calling load again.
        ProfileLoadState.NoConnection -> ConnectionErrorView(onRetry = viewModel::load)
        ProfileLoadState.Error -> ErrorWithRetry(onRetry = viewModel::load)
        is ProfileLoadState.Loaded -> ProfileContent(state.profile, viewModel, paperlessViewModel, onBankAccountClick, onNewsletterClick, onInformationClick, onSettingsClick, onLogout)
    }
}

/**
 * The profile is nullable, and every field falls back to blank text or is left out, so a Loaded
 * state with no profile still renders.
 */
@Composable
private fun ProfileContent(
    profile: Profile?,
    viewModel: ProfileViewModel,
    paperlessViewModel: PaperlessViewModel,
    onBankAccountClick: () -> Unit,
    onNewsletterClick: () -> Unit,
    onInformationClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onLogout: () -> Unit,
) {
    // Kept with rememberSaveable, so the open or closed form survives configuration changes.
    var editingAddress by rememberSaveable { mutableStateOf(false) }
    // This is seeded from the profile only once. Later profile reloads do not move the switch,
    // which shows this local value rather than PaperlessViewModel's state.
    var paperless by rememberSaveable { mutableStateOf(profile?.paperless ?: false) }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Dimens.large),
        verticalArrangement = Arrangement.spacedBy(Dimens.small),
    ) {
        // Null name parts are dropped before joining. For example, firstName "Ana" with a null
        // lastName gives "Ana", and both null gives an empty headline.
        Text(listOfNotNull(profile?.firstName, profile?.lastName).joinToString(" "), style = MaterialTheme.typography.headlineSmall)
        LabelledValue(stringResource(R.string.personal_information_phone_label), profile?.mobileNumber)
        LabelledValue(stringResource(R.string.personal_information_mail_label), profile?.mail)

        // The same entry opens and closes the form. The form replaces the address text while it is
        // open.
        EntryRow(stringResource(R.string.personal_information_address_title)) { editingAddress = !editingAddress }
        if (editingAddress) {
            AddressForm(profile, viewModel, onDone = { editingAddress = false })
        } else {
            val address = profile?.address
            // For example, streetNumber "12" and streetName "Rue Verte" give "12 Rue Verte". If
            // both are null, the line is an empty Text that still takes its place.
            Text(listOfNotNull(address?.streetNumber, address?.streetName).joinToString(" "))
            Text(listOfNotNull(address?.zipCode, address?.city).joinToString(" "))
            // Unlike the two lines above, a null country adds no Text at all.
            address?.country?.let { Text(it) }
        }

        // The bank account page is opened through the caller. On return, the LaunchedEffect above
        // reloads the profile.
        EntryRow(stringResource(R.string.bank_account_title), onBankAccountClick)
        LabelledValue(stringResource(R.string.bank_account_name_label), profile?.bankAccount?.holderName)
        LabelledValue(stringResource(R.string.bank_account_iban_label), profile?.bankAccount?.iban)
        LabelledValue(stringResource(R.string.bank_account_bic_label), profile?.bankAccount?.bic)

        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.more_parameters_paperless_title), modifier = Modifier.weight(1f))
            // The switch flips locally at once and sends the new value in the same callback.
            Switch(checked = paperless, onCheckedChange = {
                paperless = it
                paperlessViewModel.updatePaperless(it)
            })
        }
        EntryRow(stringResource(R.string.more_parameters_newsletter_title), onNewsletterClick)
        EntryRow(stringResource(R.string.more_parameters_information_title), onInformationClick)
        Text(stringResource(R.string.more_parameters_information_description), style = MaterialTheme.typography.bodySmall)
        EntryRow(stringResource(R.string.more_settings_title), onSettingsClick)
        SecondaryButton(onClick = onLogout, text = stringResource(R.string.more_logout_button))
    }
}

/** The address form (ScreenContent's fields); saving sends it, and the validation message closes it. */
@Composable
private fun AddressForm(profile: Profile?, viewModel: ProfileViewModel, onDone: () -> Unit) {
    // The fields are seeded from the address shown when the form opens. They use plain remember,
    // so typed text is lost on configuration change.
    val address = profile?.address
    var number by remember { mutableStateOf(TextFieldValue(address?.streetNumber ?: "")) }
    var street by remember { mutableStateOf(TextFieldValue(address?.streetName ?: "")) }
    var zipCode by remember { mutableStateOf(TextFieldValue(address?.zipCode ?: "")) }
    var city by remember { mutableStateOf(TextFieldValue(address?.city ?: "")) }
    var country by remember { mutableStateOf(TextFieldValue(address?.country ?: "")) }
    AddressField(number, R.string.personal_information_address_number_placeholder, R.string.personal_information_address_number_label) { number = it }
    AddressField(street, R.string.personal_information_street_placeholder, R.string.personal_information_street_label) { street = it }
    AddressField(zipCode, R.string.personal_information_zip_code_placeholder, R.string.personal_information_zip_code_label) { zipCode = it }
    AddressField(city, R.string.personal_information_city_placeholder, R.string.personal_information_city_label) { city = it }
    AddressField(country, R.string.personal_information_country_placeholder, R.string.personal_information_country_label) { country = it }
    // The request takes the fields in the order number, street, additional info, zip code, city
    // and country. Additional info falls back to an empty string when the profile has none.
    PrimaryButton(onClick = {
        // The form has no additional-info field: the stored one is kept.
        viewModel.updateAddress(AddressRequest(number.text, street.text, address?.additionalInfo ?: "", zipCode.text, city.text, country.text))
    }, text = stringResource(R.string.personal_information_save_button))
    // The save outcome is drawn under the button, inside the form.
    SaveResult(viewModel, onDone)
}

/** The last save's outcome: the validation message once saved (its button shows the saved profile), or the error. */
@Composable
fun SaveResult(viewModel: ProfileViewModel, onDone: () -> Unit) {
    // The save state is a shared MutableStateFlow. Both the view model and this composable write
    // it, and null means there is no outcome to show.
    val saveState by viewModel.state.collectAsState()
    when (saveState) {
        ProfileSaveState.Saving -> LoadingIndicator()
        // Retry only clears the state so that the view goes away. The user then saves again.
        ProfileSaveState.NoConnection -> ConnectionErrorView(onRetry = { viewModel.state.value = null })
        ProfileSaveState.Error -> ErrorWithRetry(onRetry = { viewModel.state.value = null })
        ProfileSaveState.Saved -> {
            // The steps run in order: clear the state so the dialog leaves, reload so the page
            // shows the saved address, then close the form.
            val close = {
                viewModel.state.value = null
                viewModel.load()
                onDone()
            }
            messageDialog(
                onDismissRequest = close,
                onConfirm = close,
                title = stringResource(R.string.personal_information_validation_title),
                message = stringResource(R.string.personal_information_validation_message),
                confirmText = stringResource(R.string.signup_continue_button),
            )
        }
        // With no save pending or finished, nothing is drawn.
        null -> {}
    }
}

@Composable
private fun AddressField(value: TextFieldValue, placeholder: Int, label: Int, onValueChange: (TextFieldValue) -> Unit) {
    // Address fields never show a country-code prefix.
    InputField(TextFieldConfiguration(value, stringResource(placeholder), stringResource(label), hasCountryCode = false), onValueChange)
}

@Composable
private fun LabelledValue(label: String, value: String?) {
    Column {
        Text(label, style = MaterialTheme.typography.labelMedium)
        // A null value renders as empty text, so the label keeps its row.
        Text(value ?: "", style = MaterialTheme.typography.bodyLarge)
    }
}

/** A page's entry: its title and a chevron, the whole row clickable. */
@Composable
fun EntryRow(title: String, onClick: () -> Unit) {
    // Because clickable comes before padding, the padded area also responds to taps.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Dimens.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
        ChevronIcon(null)
    }
}
