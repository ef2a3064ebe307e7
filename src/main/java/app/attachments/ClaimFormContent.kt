/*
 * Builds one of two Compose forms from a single class: a claim form for an electrical device, or a
 * driver contact form. Each constructor fills the same loosely typed private fields and records
 * which form it built in `variant`. `invoke` branches on that value and casts each field back to
 * the type that constructor stored. Text values and change callbacks come from the caller. The
 * form writes only to the passed MutableState objects, to raise sheet flags or store typed input.
 * `onConfirm` is wired to one field's keyboard action and to the bottom button.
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
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import buttons.ContinueButton as ActionButton
import claim.model.DeviceDamageTypeLookup
import claim.model.DeviceTypeLookup
import components.DateField
import app.ui.compose.MyPelralioTextFieldConfiguration
import components.TextButton
import components.TextField
import dates.DateSelection
import androidx.compose.ui.res.stringResource as getString
import lu.pelralio.claim.newclaim.data.model.DeviceDamageType
import lu.pelralio.claim.newclaim.data.model.DeviceType
import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import theme.Dimens

/**
 * TextFieldValue and DateSelection arguments are captured when the object is built, so updated
 * text only shows through a new instance. MutableState arguments are read again on every
 * recomposition.
 */
class ClaimFormContent {
    // 0: electrical device form, 1: driver contact form
    private val variant: Int

    private val onConfirm: () -> Unit
    /**
     * Holds the device brand text in variant 0 and the last name text in variant 1; it is always
     * paired with `onBrandChange`.
     */
    private val brandState: TextFieldValue
    private val onBrandChange: (TextFieldValue) -> Unit
    /**
     * Holds the device model text in variant 0 and the first name text in variant 1; it is always
     * paired with `onModelChange`.
     */
    private val modelState: TextFieldValue
    private val onModelChange: (TextFieldValue) -> Unit
    /**
     * Holds the damage description text in variant 0 and the email text in variant 1.
     */
    private val descriptionState: TextFieldValue
    /**
     * Star-projected because it holds a `(DateSelection) -> Unit` in variant 0 and the
     * `(TextFieldValue) -> Unit` email callback in variant 1; `invoke` casts it to whichever
     * matches the branch.
     */
    private val onDateChange: Function1<*, Unit>
    /**
     * Receives description edits in variant 0 and phone edits in variant 1.
     */
    private val onDescriptionChange: (TextFieldValue) -> Unit
    /**
     * A `MutableState<TextFieldValue>` for the price in variant 0, and the `Boolean` country-sheet
     * flag in variant 1.
     */
    private val priceState: MutableState<*>
    /**
     * Holds the selected `DeviceType` in variant 0 and the selected `Country` in variant 1.
     */
    private val selectedOption: MutableState<*>
    /**
     * Holds the selected damage type in variant 0, and in variant 1 the `showError` flag read by
     * the button.
     */
    private val damageTypeState: MutableState<*>
    /**
     * Typed `Any` because it is a `MutableState<Boolean>` device-type sheet flag in variant 0 and
     * a plain phone `TextFieldValue` in variant 1.
     */
    private val phoneState: Any
    /**
     * Holds the damage-type sheet flag in variant 0; the click handler casts it to
     * `MutableState<Boolean>`. In variant 1 it is the read-only last name error state.
     */
    private val lastNameValid: State<*>
    /**
     * Holds the button's `showError` flag in variant 0 and the first name error state in variant
     * 1.
     */
    private val firstNameValid: State<*>
    /**
     * Holds the incident `DateSelection` in variant 0 and the email error `State<Boolean>` in
     * variant 1. The next field likewise holds the damage date or the phone error.
     */
    private val dateValue: Any?
    private val damageDateValue: Any?

    constructor(
        onConfirm: () -> Unit,
        brandState: TextFieldValue,
        onBrandChange: (TextFieldValue) -> Unit,
        modelState: TextFieldValue,
        onModelChange: (TextFieldValue) -> Unit,
        priceState: MutableState<TextFieldValue>,
        dateValue: DateSelection,
        damageDateValue: DateSelection,
        onDateChange: (DateSelection) -> Unit,
        descriptionState: TextFieldValue,
        onDescriptionChange: (TextFieldValue) -> Unit,
        selectedDeviceType: MutableState<DeviceType?>,
        selectedDamageType: MutableState<DeviceDamageType?>,
        showDeviceTypeSheet: MutableState<Boolean>,
        showDamageTypeSheet: MutableState<Boolean>,
        showError: MutableState<Boolean>,
    ) {
        // Setting 0 routes `invoke` to the device-form branch. Every cast there depends on the
        // assignments below.
        variant = 0
        this.onConfirm = onConfirm
        this.brandState = brandState
        this.onBrandChange = onBrandChange
        this.modelState = modelState
        this.onModelChange = onModelChange
        this.priceState = priceState
        this.dateValue = dateValue
        this.damageDateValue = damageDateValue
        this.onDateChange = onDateChange
        this.descriptionState = descriptionState
        this.onDescriptionChange = onDescriptionChange
        // The two dropdown selections and the three flags go into slots that the contact form
        // reuses for other values; their contents per variant are noted on the fields.
        selectedOption = selectedDeviceType
        damageTypeState = selectedDamageType
        phoneState = showDeviceTypeSheet
        lastNameValid = showDamageTypeSheet
        firstNameValid = showError
    }

    /**
     * Builds the driver contact form. Each argument is stored in a slot shared with the device
     * form, and the else branch of `invoke` reads the slots back by position.
     */
    constructor(
        onConfirm: () -> Unit,
        lastName: TextFieldValue,
        onLastNameChange: (TextFieldValue) -> Unit,
        firstName: TextFieldValue,
        onFirstNameChange: (TextFieldValue) -> Unit,
        email: TextFieldValue,
        onEmailChange: (TextFieldValue) -> Unit,
        phone: TextFieldValue,
        onPhoneChange: (TextFieldValue) -> Unit,
        showCountrySheet: MutableState<Boolean>,
        lastNameError: State<Boolean>,
        firstNameError: State<Boolean>,
        emailError: State<Boolean>,
        selectedCountry: MutableState<Country?>,
        phoneError: State<Boolean>,
        showError: MutableState<Boolean>,
    ) {
        // Any value other than 0 falls to the else branch of `invoke`, so 1 selects the contact
        // form.
        variant = 1
        this.onConfirm = onConfirm
        brandState = lastName
        onBrandChange = onLastNameChange
        modelState = firstName
        onModelChange = onFirstNameChange
        descriptionState = email
        // The email callback goes into the date-callback slot; the email field casts it back to
        // `(TextFieldValue) -> Unit`.
        onDateChange = onEmailChange
        phoneState = phone
        // The phone callback goes into the description-callback slot, and the phone field passes
        // it on unchanged.
        onDescriptionChange = onPhoneChange
        priceState = showCountrySheet
        lastNameValid = lastNameError
        firstNameValid = firstNameError
        dateValue = emailError
        selectedOption = selectedCountry
        damageDateValue = phoneError
        damageTypeState = showError
    }

    /**
     * The unchecked casts below turn the star-projected and `Any` fields back into concrete types.
     * They succeed only because each branch reads the fields as its own constructor filled them.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Chooses the layout from the value fixed at construction. It never changes for an
        // instance.
        when (variant) {
            0 -> {
                // Pads for the bottom system bar and for the IME, then adds content padding, so
                // the fields and button sit above the navigation bar and keyboard.
                Column(
                    modifier = Modifier
                        .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom))
                        .windowInsetsPadding(WindowInsets.ime)
                        .padding(Dimens.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(Dimens.fieldSpacing)) {
                        // Looks the selected device type up again by its long id. With no
                        // selection, the safe call passes null. A null lookup result becomes an
                        // empty title at the next line, so the button then shows no title text.
                        val deviceType = DeviceTypeLookup.findByLongId((selectedOption.value as DeviceType?)?.longId())
                        val deviceTypeTitle = deviceType?.title() ?: ""
                        val damageType =
                            DeviceDamageTypeLookup.findByLongId((damageTypeState.value as DeviceDamageType?)?.longId())
                        val damageTypeTitle = damageType?.title() ?: ""

                        // Tapping sets the flag passed as `showDeviceTypeSheet` to true. This form
                        // never sets it back to false.
                        TextButton(
                            modifier = null,
                            textFieldConfiguration = MyPelralioTextFieldConfiguration(
                                fieldHolder = TextFieldValue(),
                                placeholder = getString(R.string.claim_electrical_device_type_chosing_list),
                                label = getString(R.string.claim_electrical_device_type),
                                isLastField = false,
                            ),
                            text = deviceTypeTitle,
                            onClick = { (phoneState as MutableState<Boolean>).value = true },
                        )

                        // Tapping sets the flag passed as `showDamageTypeSheet` to true, the same
                        // way the device-type button does.
                        TextButton(
                            modifier = null,
                            textFieldConfiguration = MyPelralioTextFieldConfiguration(
                                fieldHolder = TextFieldValue(),
                                placeholder = getString(R.string.claim_electrical_device_damage_type_choosing_list),
                                label = getString(R.string.claim_electrical_device_damage_type),
                                isLastField = false,
                            ),
                            text = damageTypeTitle,
                            onClick = { (lastNameValid as MutableState<Boolean>).value = true },
                        )

                        TextField(
                            textFieldConfiguration = MyPelralioTextFieldConfiguration(
                                fieldHolder = brandState,
                                placeholder = getString(R.string.claim_electrical_device_brand_placeholder),
                                label = getString(R.string.claim_electrical_device_brand),
                                isLastField = false,
                            ),
                            onValueChange = onBrandChange,
                        )

                        TextField(
                            textFieldConfiguration = MyPelralioTextFieldConfiguration(
                                fieldHolder = modelState,
                                placeholder = getString(R.string.claim_electrical_device_model_placeholder),
                                label = getString(R.string.claim_electrical_device_model),
                                isLastField = false,
                            ),
                            onValueChange = onModelChange,
                        )

                        // Reads `priceState.value` on each recomposition and writes edits straight
                        // into it, so the price updates without a caller callback. Its keyboard
                        // confirm action also calls `onConfirm`.
                        TextField(
                            textFieldConfiguration = MyPelralioTextFieldConfiguration(
                                fieldHolder = priceState.value as TextFieldValue,
                                placeholder = getString(R.string.claim_electrical_device_price_placeholder),
                                label = getString(R.string.claim_electrical_device_price),
                                isLastField = false,
                                keyboardType = KeyboardType.Number,
                            ),
                            onValueChange = { (priceState as MutableState<TextFieldValue>).value = it },
                            onConfirm = onConfirm,
                        )

                        // Both date selections were stored as `Any?` and are cast back here. The
                        // date callback is recovered from the star-projected slot.
                        DateField(
                            label = getString(R.string.claim_add_stolen_object_date),
                            dateValue = dateValue as DateSelection,
                            state = damageDateValue as DateSelection,
                            onDateChange = onDateChange as (DateSelection) -> Unit,
                        )

                        // The only field marked as last. It shows at least five lines for the
                        // description.
                        TextField(
                            textFieldConfiguration = MyPelralioTextFieldConfiguration(
                                fieldHolder = descriptionState,
                                placeholder = getString(R.string.claim_vehicle_damage_circumstances_description_hint),
                                label = getString(R.string.claim_electrical_device_description),
                                isLastField = true,
                                minLines = 5,
                            ),
                            onValueChange = onDescriptionChange,
                        )
                    }

                    // Shows the generic error while the `showError` flag (stored in
                    // `firstNameValid`) is true. Otherwise no error type is passed. The button
                    // calls `onConfirm` either way.
                    ActionButton(
                        errorType = if (firstNameValid.value as Boolean) ErrorMessageType.GENERIC else null,
                        onClick = onConfirm,
                        text = getString(R.string.claim_add_cta)
                    )
                }
            }

            else -> {
                // Uses the same insets and spacing as the device form.
                Column(
                    modifier = Modifier
                        .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom))
                        .windowInsetsPadding(WindowInsets.ime)
                        .padding(Dimens.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(Dimens.fieldSpacing)) {
                        // The error look follows `lastNameError` and is re-read on each
                        // recomposition.
                        TextField(
                            textFieldConfiguration = MyPelralioTextFieldConfiguration(
                                fieldHolder = brandState,
                                placeholder = getString(R.string.lastname_placeholder),
                                label = getString(R.string.personal_information_last_name_label),
                                isLastField = false,
                                isError = lastNameValid.value as Boolean,
                            ),
                            onValueChange = onBrandChange,
                        )

                        // The first name field is the one whose keyboard confirm action calls
                        // `onConfirm` in this form.
                        TextField(
                            textFieldConfiguration = MyPelralioTextFieldConfiguration(
                                fieldHolder = modelState,
                                placeholder = getString(R.string.firstname_placeholder),
                                label = getString(R.string.personal_information_first_name_label),
                                isLastField = false,
                                isError = firstNameValid.value as Boolean,
                            ),
                            onValueChange = onModelChange,
                            onConfirm = onConfirm
                        )

                        // The email error is read through the `dateValue` slot. Edits go to the
                        // email callback held in `onDateChange`.
                        TextField(
                            textFieldConfiguration = MyPelralioTextFieldConfiguration(
                                fieldHolder = descriptionState,
                                placeholder = getString(R.string.signup_email_placeholder),
                                label = getString(R.string.claim_vehicle_driver_email),
                                isLastField = false,
                                isError = (dateValue as State<*>).value as Boolean,
                                keyboardType = KeyboardType.Email,
                            ),
                            onValueChange = onDateChange as (TextFieldValue) -> Unit,
                        )

                        // The country prefix comes from `selectedOption`. Tapping it sets the
                        // country-sheet flag held in `priceState` to true.
                        TextField(
                            textFieldConfiguration = MyPelralioTextFieldConfiguration(
                                fieldHolder = phoneState as TextFieldValue,
                                placeholder = getString(R.string.signup_phone_placeholder),
                                label = getString(R.string.claim_vehicle_driver_phone_number),
                                isLastField = true,
                                country = selectedOption.value as Country?,
                                isError = (damageDateValue as State<*>).value as Boolean,
                                keyboardType = KeyboardType.Phone,
                            ),
                            onValueChange = onDescriptionChange,
                            onCountryClick = { (priceState as MutableState<Boolean>).value = true },
                        )
                    }

                    // Shows the generic error while the `showError` flag passed to this
                    // constructor (stored in `damageTypeState`) is true.
                    ActionButton(
                        errorType = if (damageTypeState.value as Boolean) ErrorMessageType.GENERIC else null,
                        onClick = onConfirm,
                        text = getString(R.string.claim_add_cta)
                    )
                }
            }
        }
    }
}
