/*
 * Builds a signup form, a zoomable help image screen and a help topic list with Jetpack Compose.
 * SignupContent keeps each input and checkbox in saveable state and checks every field locally
 * through derived states. On the continue button it either calls SignupViewModel.signUp or raises
 * a local error flag. It then follows the view model's uiState: Success opens a confirmation
 * dialog, Error picks a message by type, and Loading draws an indicator. A bottom sheet sets the
 * country that the phone field needs. HelpScreen shows one drawable with pinch zoom and drag, and
 * TitleBar forwards taps on the help topic list.
 */
package app.registration

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import colors.NewsletterAccentColor
import colors.NewsletterContainerColor
import colors.NewsletterIconContainerColor
import colors.PaperlessAccentColor
import colors.PaperlessContainerColor
import colors.PaperlessIconContainerColor
import colors.SheetContainerColor

import components.ActionLink
import components.CountryList
import app.ui.compose.ErrorMessage
import components.HeaderLayout
import components.HelpTopicList
import components.InputField
import components.LoadingIndicator
import components.ModalSheet
import components.OptinCard
import app.ui.compose.PrimaryButton
import components.TextFieldConfiguration
import components.TopBar

import dimens.CardSpacing
import dimens.ContentPadding
import dimens.FieldSpacing
import dimens.LinkSpacing
import dimens.SectionSpacing

import help.HelpTopic

import kotlinx.coroutines.launch

import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.localmarket.R
import lu.pelralio.login.signup.presentation.viewmodel.UiErrorType

import org.koin.androidx.compose.koinViewModel

import signup.SignupUiState
import signup.SignupViewModel

/**
 * onBackClick serves both the top bar and the success dialog's confirm button. onWheretoFindClick
 * receives the already resolved text of whichever help link was tapped. The view model comes from
 * Koin unless a caller passes one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignupContent(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onWheretoFindClick: (String) -> Unit,
    viewModel: SignupViewModel = koinViewModel(),
) {
    val scrollState = rememberScrollState()
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Each new view model emission recomposes the screen; the success effect, the error area and
    // the loading indicator all read this value.
    val state by viewModel.uiState.collectAsState()

    // Both are kept with rememberSaveable, so the open sheet and the chosen country persist across
    // activity recreation along with the field values.
    var showCountrySheet by rememberSaveable { mutableStateOf(false) }
    var selectedCountry by rememberSaveable { mutableStateOf<Country?>(null) }

    // Destructuring gives the current TextFieldValue and its setter, and the setter goes straight
    // to InputField as onValueChange. TextFieldValue.Saver also stores the selection, so the
    // cursor position is restored too.
    val (clientNumber, onClientNumberChange) =
        rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    // Keyed on the text, so a new derived state is made per edit. A blank entry such as "   "
    // counts as invalid, while any non-blank characters pass, since no digit check is done here.
    val isClientNumberValid by remember(clientNumber.text) {
        derivedStateOf { clientNumber.text.isNotBlank() }
    }

    val (contractNumber, onContractNumberChange) =
        rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    val isContractNumberValid by remember(contractNumber.text) {
        derivedStateOf { contractNumber.text.isNotBlank() }
    }

    val (email, onEmailChange) =
        rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    val isEmailValid by remember(email.text) {
        derivedStateOf { android.util.Patterns.EMAIL_ADDRESS.matcher(email.text).matches() }
    }

    val (phone, onPhoneChange) =
        rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    // The phone number is validated together with the selected country code
    val isPhoneValid by remember(phone.text) {
        // selectedCountry is read inside derivedStateOf, so picking a country updates this flag
        // even though the remember key is only the phone text. With "621123456" typed but no
        // country chosen, the field stays invalid.
        derivedStateOf { phone.text.isNotBlank() && selectedCountry != null }
    }

    // Checkbox states of the two opt-in cards, passed unchanged to signUp; both start unchecked.
    val (paperless, onPaperlessChange) = rememberSaveable { mutableStateOf(false) }
    val (newsletter, onNewsletterChange) = rememberSaveable { mutableStateOf(false) }
    // Set only by the continue button when a field fails local validation, and cleared on the next
    // fully valid attempt. Its message shows only while the view model reports no error type.
    var showSignupError by rememberSaveable { mutableStateOf(false) }
    // Kept apart from uiState so the user can dismiss the dialog while the view model still holds
    // Success.
    var showSuccessDialog by rememberSaveable { mutableStateOf(false) }

    // Runs whenever uiState becomes a non-equal value, and on first composition. Only Success
    // opens the dialog; other states leave the flag as it is, so a later Loading or Error does not
    // close an open dialog.
    LaunchedEffect(state) {
        if (state is SignupUiState.Success) {
            showSuccessDialog = true
        }
    }

    if (showSuccessDialog) {
        AlertDialog(
            onDismissRequest = { showSuccessDialog = false },
            confirmButton = {
                TextButton(onClick = onBackClick) {
                    // The confirm button only calls onBackClick and does not reset
                    // showSuccessDialog.
                    Text(text = stringResource(R.string.signup_success_button))
                }
            },
            title = { Text(text = stringResource(R.string.signup_success_title)) },
            text = { Text(text = stringResource(R.string.signup_success_description)) },
            containerColor = MaterialTheme.colorScheme.background,
        )
    }

    Column {
        TopBar(title = stringResource(R.string.signup_navigation_title), onBackClick = onBackClick)

        // The caller's modifier goes on this scrolling body, not on the outer Column, so the top
        // bar stays fixed while the fields scroll. The bottom navigation bar inset is padded so
        // the last content is not covered.
        Column(
            modifier = modifier
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(scrollState)
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
                .padding(ContentPadding)
        ) {
            Text(
                text = stringResource(R.string.signup_header_description),
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onBackground),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(32.dp))

            InputField(
                configuration = TextFieldConfiguration(
                    value = clientNumber,
                    placeholder = stringResource(R.string.signup_client_number_placeholder),
                    label = stringResource(R.string.signup_client_number_label),
                    hasCountryCode = false,
                    isValid = isClientNumberValid,
                    keyboardType = KeyboardType.Number,
                ),
                onValueChange = onClientNumberChange,
            )

            Spacer(modifier = Modifier.height(LinkSpacing))

            // The string is resolved during composition and captured by the click lambda, so the
            // callback receives the same localized text the link shows.
            val findClientNumber = stringResource(R.string.signup_find_client_number)
            ActionLink(text = findClientNumber, onClick = { onWheretoFindClick(findClientNumber) })

            Spacer(modifier = Modifier.height(10.dp))

            InputField(
                configuration = TextFieldConfiguration(
                    value = contractNumber,
                    placeholder = stringResource(R.string.signup_contract_number_placeholder),
                    label = stringResource(R.string.signup_contract_number_label),
                    hasCountryCode = false,
                    isValid = isContractNumberValid,
                    keyboardType = KeyboardType.Number,
                ),
                onValueChange = onContractNumberChange,
            )

            Spacer(modifier = Modifier.height(LinkSpacing))

            val findContractNumber = stringResource(R.string.signup_find_contract_number)
            ActionLink(text = findContractNumber, onClick = { onWheretoFindClick(findContractNumber) })

            Spacer(modifier = Modifier.height(10.dp))

            InputField(
                configuration = TextFieldConfiguration(
                    value = email,
                    placeholder = stringResource(R.string.signup_email_placeholder),
                    label = stringResource(R.string.signup_email_label),
                    hasCountryCode = false,
                    isValid = isEmailValid,
                    keyboardType = KeyboardType.Email,
                ),
                onValueChange = onEmailChange,
            )

            Spacer(modifier = Modifier.height(FieldSpacing))

            InputField(
                configuration = TextFieldConfiguration(
                    value = phone,
                    placeholder = stringResource(R.string.signup_phone_placeholder),
                    label = stringResource(R.string.signup_phone_label),
                    hasCountryCode = true,
                    country = selectedCountry,
                    isValid = isPhoneValid,
                    keyboardType = KeyboardType.Phone,
                ),
                onValueChange = onPhoneChange,
                onCountryClick = { showCountrySheet = true },
            )

            Spacer(modifier = Modifier.height(32.dp))

            OptinCard(
                checked = paperless,
                containerColor = PaperlessContainerColor,
                iconContainerColor = PaperlessIconContainerColor,
                accentColor = PaperlessAccentColor,
                iconRes = R.drawable.icon_optin_leaf,
                title = stringResource(R.string.signup_paperless_title),
                description = stringResource(R.string.signup_paperless_description),
                buttonText = stringResource(R.string.signup_paperless_button),
                htmlDescription = stringResource(R.string.paperless_html_description),
                onCheckedChange = onPaperlessChange,
            )

            Spacer(modifier = Modifier.height(CardSpacing))

            OptinCard(
                checked = newsletter,
                containerColor = NewsletterContainerColor,
                iconContainerColor = NewsletterIconContainerColor,
                accentColor = NewsletterAccentColor,
                iconRes = R.drawable.icon_optin_alert,
                title = stringResource(R.string.signup_newsletter_title),
                description = stringResource(R.string.signup_newsletter_description),
                buttonText = stringResource(R.string.signup_newsletter_button),
                htmlDescription = stringResource(R.string.newsletter_html_description),
                onCheckedChange = onNewsletterChange,
            )

            Spacer(modifier = Modifier.height(32.dp))

            Column(verticalArrangement = Arrangement.spacedBy(CardSpacing)) {
                // The safe cast turns any non-Error state into null, so only Error states with a
                // type reach the first two branches. PHONE_ERROR has its own message, while
                // GENERIC_ERROR reuses the local validation text.
                when ((state as? SignupUiState.Error)?.errorType) {
                    UiErrorType.PHONE_ERROR -> {
                        ErrorMessage(text = stringResource(R.string.create_account_error__phone_number_different))
                    }

                    UiErrorType.GENERIC_ERROR -> {
                        ErrorMessage(text = stringResource(R.string.signup_error))
                    }

                    // Reached while the view model reports no error type; only then does the local
                    // flag decide whether the generic message appears, so a reported error takes
                    // this slot instead.
                    null -> {
                        if (showSignupError) {
                            ErrorMessage(text = stringResource(R.string.signup_error))
                        }
                    }
                }

                PrimaryButton(
                    onClick = {
                        if (isClientNumberValid && isContractNumberValid && isEmailValid && isPhoneValid) {
                            // All four field flags are checked together at click time. Clearing
                            // the flag first hides a message left from an earlier failed attempt.
                            showSignupError = false
                            // selectedCountry is passed as nullable, but isPhoneValid being true
                            // here means a country had been chosen when the flag was last derived.
                            viewModel.signUp(
                                clientNumber = clientNumber.text,
                                contractNumber = contractNumber.text,
                                email = email.text,
                                phone = phone.text,
                                country = selectedCountry,
                                paperless = paperless,
                                newsletter = newsletter,
                            )
                        } else {
                            // Any single invalid field, for example a blank contract number, shows
                            // the same generic message, and the view model is not called.
                            showSignupError = true
                        }
                    },
                    text = stringResource(R.string.signup_continue_button),
                )
            }
        }

        // The sheet is composed only while this flag is true, so closing it means clearing the
        // flag.
        if (showCountrySheet) {
            ModalSheet(
                modifier = modifier,
                title = stringResource(R.string.signup_phone_code_title),
                sheetState = sheetState,
                containerColor = SheetContainerColor,
                onDismissRequest = { showCountrySheet = false },
            ) {
                // After the choice is stored, the sheet is animated out in a coroutine. The flag
                // is cleared in invokeOnCompletion, which runs once the hide finishes or the
                // coroutine is cancelled; clearing it right away would remove the sheet before its
                // animation ends.
                CountryList(
                    onCountrySelected = { country ->
                        selectedCountry = country
                        scope.launch { sheetState.hide() }.invokeOnCompletion { showCountrySheet = false }
                    },
                )
            }
        }
    }

    // Shown only for the Loading state, compared by equality, and the form stays composed while it
    // is visible.
    if (state == SignupUiState.Loading) {
        LoadingIndicator()
    }
}

/**
 * Shows one drawable under a top bar titled from titleRes. The image can be zoomed with two
 * fingers and moved by dragging.
 */
@Composable
fun HelpScreen(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    @DrawableRes imageRes: Int,
    onBackClick: () -> Unit,
) {
    val painter = painterResource(imageRes)
    // The image opens at 2.6 times its laid-out size. Each pinch multiplies this value by
    // zoomChange, so a pinch reporting 0.5 from the start gives 1.3.
    val scale = remember { mutableFloatStateOf(2.6f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    // Pinch to zoom and drag to pan the image
    val transformableState = rememberTransformableState { zoomChange, panChange, _ ->
        scale.floatValue *= zoomChange
        // Pan deltas accumulate into the translation. Both scale and offset use remember, not
        // rememberSaveable, so they return to their start values after a configuration change.
        offset.value += panChange
    }

    // Resets the pan when the painter instance changes, such as for a different imageRes; the zoom
    // level is kept.
    LaunchedEffect(painter) {
        offset.value = Offset.Zero
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(SectionSpacing),
    ) {
        TopBar(title = stringResource(titleRes), onBackClick = onBackClick)

        // Clipping keeps the enlarged image from drawing outside this box, for example over the
        // top bar above it.
        Box(modifier = Modifier.fillMaxSize().clip(RectangleShape)) {
            // graphicsLayer scales and shifts only the drawing, so the layout size stays
            // unchanged. transformable feeds gestures back into scale and offset, and reading them
            // here recomposes the layer with the new values.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer(
                        scaleX = scale.floatValue,
                        scaleY = scale.floatValue,
                        translationX = offset.value.x,
                        translationY = offset.value.y,
                    )
                    .transformable(state = transformableState),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Shows a top bar with the given title above a header that lists the help topics; tapping a topic
 * passes it to onTopicClick.
 */
@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    title: String,
    onBackClick: () -> Unit,
    onTopicClick: (HelpTopic) -> Unit,
) {
    // Topics come from HelpTopic.topics, not from a parameter.
    val topics = HelpTopic.topics

    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(title = title, onBackClick = onBackClick)

        // The header uses a fixed title string and background drawable, and HelpTopicList fills
        // its content slot.
        HeaderLayout(
            modifier = Modifier,
            title = stringResource(R.string.signup_find_header_title),
            backgroundRes = R.drawable.img_contract_bg,
        ) {
            HelpTopicList(topics = topics, onTopicClick = onTopicClick)
        }
    }
}
