/*
 * Builds two steps of a vehicle claim form on top of NewClaimMobilityViewModel: a driver-details
 * form with a country-code bottom sheet, and a damage screen where the user taps marked regions on
 * three car pictures. Both screen functions read the view model's submission and uiState, turn
 * uiState into an ErrorMessageType for the footer built by up.i.g, and pass that footer an action
 * holding every input. The damage screen keeps one selectedParts collection, splits it by car
 * side, and shows a diagram pager plus a DamageSection for each side that has picks. The diagram
 * functions place DamageMarker boxes as fractions of the measured image size. Every function makes
 * its composer calls in the same order: b0 on entry, slot reads with L compared to o_2.a, new
 * values stored with k0, matching q closes, and at the end a lambda stored in scope.d.
 */
package app.claim.form

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import converter.n0_2
import com.google.android.gms.internal.measurement.j4_2
import app.ui.ba_2
import app.ui.f7_2
import app.ui.fe_2
import app.ui.h2_2
import app.ui.he_2
import app.ui.j2_2
import app.ui.lc_2
import app.ui.n4_2
import app.ui.p3_2
import app.ui.qc_2
import app.ui.v_2
import app.ui.w2
import app.ui.xa_2
import dimens.Dimens
import f0.q_2
import f0.r
import fields.FormFields
import fields.InputFieldConfig
import fields.Sheets
import app.ui.lambdas2.c2_2
import app.ui.lambdas2.c3_2
import app.ui.lambdas2.d3_2
import app.ui.lambdas2.g1_2
import app.ui.lambdas2.m1_2
import app.ui.lambdas2.o0_2
import app.ui.lambdas2.o_2
import app.ui.lambdas2.t_2
import initialvalues.InitialValueLambda
import java.time.Clock
import motion.fling.d0_2
import kotlin.coroutines.EmptyCoroutineContext
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimDriverInformationType
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType
import lu.pelralio.claim.newclaim.mobility.data.model.VehiclePart
import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import mj.e0_2
import newclaim.NewClaimMobilityViewModel
import app.async.g0_2
import pagecontent.PageContentLambda
import pagecount.PageCountLambda
import pagereffects.PagerTabSync
import palette.Palette
import restart.RestartLambda
import screenlambdas.ListLambda
import screenlambdas.ScreenLambda
import t2.p1_2
import u1.p
import uistate.ApiErrorState
import uistate.ClaimUiState
import uistate.OfflineState
import animation.core.l0_2
import animation.core.r0_2
import animation.core.s0_2
import animation.core.w0_2

/**
 * Shared content block built from lc_2(26). VehicleDamageContent passes it to ba_2.o next to the
 * tab lambda; nothing in the driver form uses it.
 */
val driverInformationPreview: q1.b_2 = q1.b_2(849627476, false, lc_2(26))

/**
 * Content block built from v_2(5). DamageMarker passes it, together with isSelected and the enter
 * and exit values, to the androidx.compose.animation call, so every marker uses this one instance.
 */
val vehicleDamagePreview: q1.b_2 = q1.b_2(1493179321, false, v_2(5))

/**
 * Driver details form. Each text field goes through the same cycle:
 * DriverFieldInitialValue(viewModel, k) seeds a state holder, d() gives the current field value,
 * a() gives the change callback for the input, and a check stored by i1.b_2.i yields the Boolean
 * error flag shown on the field. The keys k are 0 country, 1 first name, 2 last name, 3 email, 4
 * license number and 5 phone. The license date and the phone number each use their own check.
 */
fun DriverInformationContent(
    modifier: p,
    viewModel: NewClaimMobilityViewModel,
    driverInformationType: NewClaimDriverInformationType?,
    onContinue: Function1<Any?, Unit>,
    onBackPressed: Function0<Unit>,
    composer: t_2,
    hashCode: Int
) {
    composer.b0(-1728535145)
    // Each parameter gets a three-bit slot. Modifier uses bits 1-3 (4 when f reports a difference,
    // else 2) and viewModel uses bits 4-6 (32/16). Type uses bits 7-9, fixed at 0x180. onContinue
    // uses bits 10-12 (2048/1024) and onBackPressed uses bits 13-15 (16384/8192). Because the type
    // slot is fixed, a new driverInformationType never takes part in the check below.
    val dirty = hashCode or (if (composer.f(modifier)) 4 else 2) or (if (composer.h(viewModel)) 32 else 16) or 0x180 or
        (if (composer.h(onContinue)) 2048 else 1024) or (if (composer.h(onBackPressed)) 16384 else 8192)
    // Q is given false only when bit 0 is clear and every slot holds its low "same" code. Example:
    // with hashCode 0 and every input unchanged, dirty is 2+16+0x180+1024+8192 = 9618, and 9618
    // and 0x2493 = 9362. The else branch then runs and only calls T.
    val type: NewClaimDriverInformationType?
    if (composer.Q(dirty and 1, (dirty and 0x2493) != 9362)) {
        composer.V()
        // The caller's driverInformationType is used only when bit 0 of hashCode is set and y() is
        // false. On every other pass the form runs as NewClaimDriverInformationType.DRIVER. That
        // resolved type is what the submit effect, the submit action and the scope.d lambda
        // receive.
        if ((hashCode and 1) != 0 && !composer.y()) {
            composer.T()
            type = driverInformationType
        } else {
            type = NewClaimDriverInformationType.DRIVER
        }
        composer.r()
        val submissionState = j4_2.l(viewModel.submission, composer)
        val uiState = j4_2.k(viewModel.uiState, composer)
        val sheetState: xa_2 = f7_2.f(0, 3, composer)
        var scopeValue = composer.L()
        val empty = o_2.a
        if (scopeValue === empty) {
            // Every cached value in this function uses the same test: the slot read by L is
            // compared by identity with o_2.a, and a new value is built and handed to k0 only
            // then, or when a listed input changed. The coroutine scope is made from
            // EmptyCoroutineContext on the first pass only; CountrySheetContent later receives it
            // together with sheetState.
            scopeValue = o0_2.h(EmptyCoroutineContext, composer)
            composer.k0(scopeValue)
        }
        val coroutineScope = scopeValue as e0_2
        var showSheetInitial = composer.L()
        if (showSheetInitial === empty) {
            // showCountrySheet starts from InitialValueLambda(28) and is built on the first pass
            // only, with no viewModel check. Only two actions receive it: the phone field's
            // p3_2(..., 14) and the sheet's dismiss p3_2(..., 15).
            showSheetInitial = InitialValueLambda(28)
            composer.k0(showSheetInitial)
        }
        val showCountrySheet = r1.l_2.d(arrayOf<Any>(), showSheetInitial as Function0<*>, composer, 48) as g1_2
        val countryChanged = composer.h(viewModel)
        var countryInitial = composer.L()
        if (countryChanged || countryInitial === empty) {
            // Country seed, key 0. It is rebuilt whenever h reports a different viewModel, so a
            // new view model supplies a new starting country. The resulting holder is read by the
            // phone check and shown in the phone field's config.
            countryInitial = DriverFieldInitialValue(viewModel, 0)
            composer.k0(countryInitial)
        }
        val selectedCountry = r1.l_2.d(arrayOf<Any>(), countryInitial as Function0<*>, composer, 0) as g1_2
        val firstNameChanged = composer.h(viewModel)
        var firstNameInitial = composer.L()
        if (firstNameChanged || firstNameInitial === empty) {
            firstNameInitial = DriverFieldInitialValue(viewModel, 1)
            composer.k0(firstNameInitial)
        }
        val firstNameState = r1.l_2.c(arrayOf<Any>(), firstNameInitial as Function0<*>, composer, 0)
        val firstName = firstNameState.d() as h3.v_2
        val onFirstNameChange = firstNameState.a()
        // The check is rebuilt only when the text inside the field value (firstName.a.s) changes.
        // DriverFieldCheck receives the field and an index: 0 for first name, 1 for last name, 2
        // for email, 3 for license number.
        val firstNameTextChanged = composer.f(firstName.a.s)
        var firstNameCheckValue = composer.L()
        if (firstNameTextChanged || firstNameCheckValue === empty) {
            firstNameCheckValue = i1.b_2.i(DriverFieldCheck(firstName, 0))
            composer.k0(firstNameCheckValue)
        }
        val firstNameError = firstNameCheckValue as c3_2
        val lastNameChanged = composer.h(viewModel)
        var lastNameInitial = composer.L()
        if (lastNameChanged || lastNameInitial === empty) {
            lastNameInitial = DriverFieldInitialValue(viewModel, 2)
            composer.k0(lastNameInitial)
        }
        val lastNameState = r1.l_2.c(arrayOf<Any>(), lastNameInitial as Function0<*>, composer, 0)
        val lastName = lastNameState.d() as h3.v_2
        val onLastNameChange = lastNameState.a()
        val lastNameTextChanged = composer.f(lastName.a.s)
        var lastNameCheckValue = composer.L()
        if (lastNameTextChanged || lastNameCheckValue === empty) {
            lastNameCheckValue = i1.b_2.i(DriverFieldCheck(lastName, 1))
            composer.k0(lastNameCheckValue)
        }
        val lastNameError = lastNameCheckValue as c3_2
        val emailChanged = composer.h(viewModel)
        var emailInitial = composer.L()
        if (emailChanged || emailInitial === empty) {
            emailInitial = DriverFieldInitialValue(viewModel, 3)
            composer.k0(emailInitial)
        }
        val emailState = r1.l_2.c(arrayOf<Any>(), emailInitial as Function0<*>, composer, 0)
        val email = emailState.d() as h3.v_2
        val onEmailChange = emailState.a()
        val emailTextChanged = composer.f(email.a.s)
        var emailCheckValue = composer.L()
        if (emailTextChanged || emailCheckValue === empty) {
            emailCheckValue = i1.b_2.i(DriverFieldCheck(email, 2))
            composer.k0(emailCheckValue)
        }
        val emailError = emailCheckValue as c3_2
        var licenseDateValue = composer.L()
        var errorType: ErrorMessageType? = null
        // The license date is seeded on the first pass only, with no viewModel check. A stored
        // drivingLicenseDate is parsed by w5.n_2.o; a missing driverInformation or date leaves the
        // value null. errorType starts as null and is set further down.
        if (licenseDateValue === empty) {
            val storedDate = viewModel.claim.driverInformation?.drivingLicenseDate
            val parsedDate: xj.o_2? = if (storedDate != null) w5.n_2.o(storedDate) else null
            licenseDateValue = i1.b_2.k(parsedDate)
            composer.k0(licenseDateValue)
        }
        val licenseDateState = licenseDateValue as g1_2
        val licenseDate = licenseDateState.d() as xj.o_2?
        val onLicenseDateChange = licenseDateState.a()
        val licenseDateChanged = composer.f(licenseDate)
        var licenseDateCheckValue = composer.L()
        if (licenseDateChanged || licenseDateCheckValue === empty) {
            // The date check is m3.b_2(licenseDate, 6). It is rebuilt whenever the date value
            // changes, including the change from null to a picked date.
            licenseDateCheckValue = i1.b_2.i(m3.b_2(licenseDate, 6))
            composer.k0(licenseDateCheckValue)
        }
        val licenseDateError = licenseDateCheckValue as c3_2
        val licenseNumberChanged = composer.h(viewModel)
        var licenseNumberInitial = composer.L()
        if (licenseNumberChanged || licenseNumberInitial === empty) {
            licenseNumberInitial = DriverFieldInitialValue(viewModel, 4)
            composer.k0(licenseNumberInitial)
        }
        val licenseNumberState = r1.l_2.c(arrayOf<Any>(), licenseNumberInitial as Function0<*>, composer, 0)
        val licenseNumber = licenseNumberState.d() as h3.v_2
        val onLicenseNumberChange = licenseNumberState.a()
        val licenseNumberTextChanged = composer.f(licenseNumber.a.s)
        var licenseNumberCheckValue = composer.L()
        if (licenseNumberTextChanged || licenseNumberCheckValue === empty) {
            licenseNumberCheckValue = i1.b_2.i(DriverFieldCheck(licenseNumber, 3))
            composer.k0(licenseNumberCheckValue)
        }
        val licenseNumberError = licenseNumberCheckValue as c3_2
        val phoneChanged = composer.h(viewModel)
        var phoneInitial = composer.L()
        if (phoneChanged || phoneInitial === empty) {
            phoneInitial = DriverFieldInitialValue(viewModel, 5)
            composer.k0(phoneInitial)
        }
        val phoneState = r1.l_2.c(arrayOf<Any>(), phoneInitial as Function0<*>, composer, 0)
        val phone = phoneState.d() as h3.v_2
        val onPhoneChange = phoneState.a()
        val phoneTextChanged = composer.f(phone.a.s)
        var phoneCheckValue = composer.L()
        if (phoneTextChanged || phoneCheckValue === empty) {
            // Only the phone check receives selectedCountry, and it gets the holder itself rather
            // than its current value. The check is rebuilt only when the phone text changes.
            phoneCheckValue = i1.b_2.i(o0.k_2(phone, selectedCountry, 1))
            composer.k0(phoneCheckValue)
        }
        val phoneError = phoneCheckValue as c3_2
        var genericErrorInitial = composer.L()
        if (genericErrorInitial === empty) {
            // showGenericError starts from InitialValueLambda(29). While its value is true, the
            // footer error becomes GENERIC, ahead of the offline and API errors.
            genericErrorInitial = InitialValueLambda(29)
            composer.k0(genericErrorInitial)
        }
        val showGenericError = r1.l_2.d(arrayOf<Any>(), genericErrorInitial as Function0<*>, composer, 48) as g1_2
        // The submit effect is keyed on Unit. It is rebuilt when submissionState or viewModel
        // differ, or when onContinue's bits 10-12 read 2048. g0_2 receives the resolved type, so a
        // defaulted form reaches it as DRIVER.
        val effectInputsChanged = composer.f(submissionState) or composer.h(viewModel)
        val continueFlags = dirty and 0x1c00
        val submitChanged = effectInputsChanged or (continueFlags == 2048)
        var submitEffect = composer.L()
        if (submitChanged || submitEffect === empty) {
            val effect = g0_2(type, viewModel, onContinue, submissionState, null, 1)
            composer.k0(effect)
            submitEffect = effect
        }
        o0_2.d(composer, Unit, submitEffect as Function2<*, *, *>)
        // onBackPressed's slot is bits 13-15. A value of 16384 there means the check in the flag
        // line reported a new callback, so the a0.j(6, ...) wrapper is rebuilt; otherwise the
        // stored wrapper is reused.
        val backChanged = (0xe000 and dirty) == 16384
        var backAction = composer.L()
        if (backChanged || backAction === empty) {
            backAction = a0.j(6, onBackPressed)
            composer.k0(backAction)
        }
        za.c_2.a(backAction as Function0<*>, composer, 6)
        val scrollState = wn.b_2.f(composer)
        val modifierCompanion = u1.m_2.a
        val scrollModifier = wn.b_2.g(modifierCompanion, scrollState, true)
        // The form column scrolls (wn.b_2.g with true). It gets f0.b_2.e(composer).c through
        // f0.c_2.h, then Dimens.screenPadding. Its children are spaced by Dimens.formSpacing and
        // aligned by u1.c_2.m.
        val columnModifier = androidx.compose.foundation.layout.a_2.m(
            f0.c_2.h(scrollModifier, f0.b_2.e(composer).c),
            Dimens.screenPadding
        )
        val columnPolicy: r = q_2.a(f0.i.g(Dimens.formSpacing), u1.c_2.m, composer, 0)
        // Every layout node in this file is set up the same way. The composite key, the local map
        // and the materialized modifier are read first, then d0 opens the node. k(nodeFactory)
        // runs when S is true, n0 otherwise. Four i1.b_2.o calls then apply, in order, the measure
        // policy (s2.k_2.f), the local map (e), the composite key (g) and the modifier (d). The
        // key setter runs only when S is true or the slot differs from compositeKey. A matching
        // q(true) later closes the node.
        val compositeKey = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, columnModifier)
        val nodeFactory = s2.k_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        i1.b_2.o(composer, columnPolicy, s2.k_2.f)
        i1.b_2.o(composer, localMap, s2.k_2.e)
        val setCompositeKey = s2.k_2.g
        if (composer.S || composer.L() != compositeKey) {
            j0.t_2.y(compositeKey, composer, compositeKey, setCompositeKey)
        }
        i1.b_2.o(composer, materialized, s2.k_2.d)
        // On screen the order is title, last name, first name, email, license date, license number
        // and phone. The literal placeholders "Doe", "Jane" and the digit string are passed as
        // they are; the email and phone placeholders come from resources.
        val title = wn.b_2.h(R.string.claim_vehicle_driver_info_title, composer)
        val titleStyle: n0_2 = (composer.j(he_2.a) as fe_2).f
        qc_2.b(title, null, (composer.j(j2_2.a) as h2_2).a, 0L, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066)
        val lastNameLabel = wn.b_2.h(R.string.claim_vehicle_driver_lastname, composer)
        val lastNameFlag = lastNameError.value as Boolean
        FormFields.InputField(null, InputFieldConfig(lastName, "Doe", lastNameLabel, false, null, null, lastNameFlag, 1, 0, 1840), onLastNameChange, null, null,
            null, composer, 0, 57)
        val firstNameLabel = wn.b_2.h(R.string.claim_vehicle_driver_firstname, composer)
        val firstNameFlag = firstNameError.value as Boolean
        FormFields.InputField(null, InputFieldConfig(firstName, "Jane", firstNameLabel, false, null, null, firstNameFlag, 1, 0, 1840), onFirstNameChange, null, null,
            null, composer, 0, 57)
        val emailPlaceholder = wn.b_2.h(R.string.signup_email_placeholder, composer)
        val emailLabel = wn.b_2.h(R.string.claim_vehicle_driver_email, composer)
        val emailFlag = emailError.value as Boolean
        FormFields.InputField(null, InputFieldConfig(email, emailPlaceholder, emailLabel, false, null, null, emailFlag, 6, 0, 1840), onEmailChange, null, null,
            null, composer, 0, 57)
        val licenseDateLabel = wn.b_2.h(R.string.claim_vehicle_driver_driving_license_date, composer)
        // Clock.systemUTC().instant() is read on every pass through this line and passed, wrapped
        // in xj.o_2, as the picker's sixth argument. The picker is given no error flag, so
        // licenseDateError only feeds DriverInformationSubmit.
        val now = Clock.systemUTC().instant()
        FormFields.DatePickerField(null, licenseDateLabel, licenseDate, false, null, xj.o_2(now), onLicenseDateChange, composer, 0, 25)
        val licenseNumberLabel = wn.b_2.h(R.string.claim_vehicle_driver_driving_license_number, composer)
        val licenseNumberFlag = licenseNumberError.value as Boolean
        FormFields.InputField(null, InputFieldConfig(licenseNumber, "94029412593", licenseNumberLabel, false, null, null, licenseNumberFlag, 3, 0, 1840), onLicenseNumberChange,
            null, null, null, composer, 0, 57)
        val phonePlaceholder = wn.b_2.h(R.string.signup_phone_placeholder, composer)
        val phoneLabel = wn.b_2.h(R.string.claim_vehicle_driver_phone_number, composer)
        val country = selectedCountry.value as Country?
        val phoneFlag = phoneError.value as Boolean
        // Only the phone config is given true and a Country. The Country is cast directly from
        // selectedCountry.value and may be null.
        val phoneConfig = InputFieldConfig(phone, phonePlaceholder, phoneLabel, true, country, null, phoneFlag, 4, 0, 1824)
        val sheetToggleChanged = composer.f(showCountrySheet)
        var openSheetAction = composer.L()
        // The phone field's extra action is p3_2(showCountrySheet, 14). It is rebuilt only when
        // the showCountrySheet holder changes, and it is the fifth argument of this one InputField
        // call only.
        if (sheetToggleChanged || openSheetAction === empty) {
            openSheetAction = p3_2(showCountrySheet, 14)
            composer.k0(openSheetAction)
        }
        FormFields.InputField(null, phoneConfig, onPhoneChange, null, openSheetAction as Function0<*>, null, composer, 0, 41)
        // A spacer of height Dimens.bottomSpacerHeight ends the column content before the footer.
        f0.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifierCompanion, Dimens.bottomSpacerHeight))
        // Footer error precedence: GENERIC when showGenericError is true, else OFFLINE when
        // uiState equals OfflineState, else API_ERROR for ApiErrorState, else null. Example: the
        // generic flag set while offline still yields GENERIC.
        if (showGenericError.value as Boolean) {
            errorType = ErrorMessageType.GENERIC
        } else if ((uiState.value as ClaimUiState?) == OfflineState) {
            errorType = ErrorMessageType.OFFLINE
        } else if ((uiState.value as ClaimUiState?) == ApiErrorState) {
            errorType = ErrorMessageType.API_ERROR
        }
        // The submit action is rebuilt when onContinue's slot reads 2048 or any listed holder or
        // value differs; viewModel and licenseDate are compared with h and the rest with f. The
        // action captures each argument when it is built, so an input left out of this list would
        // keep an older value inside DriverInformationSubmit.
        val submitActionChanged = (continueFlags == 2048) or (composer.f(firstNameError) or composer.f(lastNameError) or
            composer.f(emailError) or composer.f(phoneError) or composer.f(licenseDateError) or composer.f(showGenericError) or
            composer.h(viewModel) or composer.h(licenseDate) or composer.f(licenseNumber) or composer.f(email) or
            composer.f(firstName) or composer.f(lastName) or composer.f(phone) or composer.f(selectedCountry))
        var submitAction = composer.L()
        if (submitActionChanged || submitAction === empty) {
            // DriverInformationSubmit receives every field, each error holder, showGenericError
            // and selectedCountry, plus the resolved type and onContinue. up.i.g then receives it
            // as its third argument, together with errorType.
            val action = DriverInformationSubmit(viewModel, licenseDate, licenseNumber, email, firstName, lastName, phone, type, onContinue,
                firstNameError, lastNameError, emailError, phoneError, licenseDateError, showGenericError, selectedCountry)
            composer.k0(action)
            submitAction = action
        }
        up.i.g(null, errorType, submitAction as Function0<*>, null, composer, 0, 9)
        // The country sheet is emitted only while showCountrySheet is true. Both branches open a
        // group with a different Z key and share the q(false) below, so each branch must keep
        // exactly one Z call.
        if (showCountrySheet.value as Boolean) {
            composer.Z(-1195719047)
            val sheetTitle = wn.b_2.h(R.string.signup_phone_code_title, composer)
            val sheetColor = Palette.sectionBackground
            val dismissChanged = composer.f(showCountrySheet)
            var dismissAction = composer.L()
            if (dismissChanged || dismissAction === empty) {
                dismissAction = p3_2(showCountrySheet, 15)
                composer.k0(dismissAction)
            }
            // (dirty and 0xe) forwards the modifier's bits 1-3 as the sheet's first slot. The
            // sheet content is a CountrySheetContent holding the coroutine scope, sheetState,
            // showCountrySheet and selectedCountry. Dismissing the sheet goes through
            // p3_2(showCountrySheet, 15).
            Sheets.BottomSheet(modifier, sheetTitle, sheetState, sheetColor, dismissAction as Function0<*>, false,
                q1.g_2.d(115559157, CountrySheetContent(coroutineScope, sheetState, showCountrySheet, selectedCountry, 0), composer),
                composer, (dirty and 0xe) or 0x180000, 32)
        } else {
            composer.Z(-1206650143)
        }
        // q(false) closes the group opened by either Z call, and q(true) closes the form column
        // node.
        composer.q(false)
        composer.q(true)
    } else {
        composer.T()
        type = driverInformationType
    }
    // When s returns a non-null c2_2, its d field gets a ScreenLambda. It holds the same modifier,
    // viewModel, callbacks and hashCode, with type as resolved above.
    val scope: c2_2? = composer.s()
    if (scope != null) {
        scope.d = ScreenLambda(modifier, viewModel, type, onContinue, onBackPressed, hashCode, 4)
    }
}

/**
 * Damage selection step. Setting bit 0 of defaults omits viewModel, and one is then obtained from
 * the current ViewModelStoreOwner. Bit 3 (value 8) omits selectedVehicleDamageType, which then
 * defaults to MOBILITY_VEHICLE. The screen shows a title, a tab row and a pager over three car
 * sides, one DamageSection per side that has picks, and a footer. The footer's action and the load
 * effect both receive the same selectedParts collection.
 */
fun VehicleDamageContent(
    viewModel: NewClaimMobilityViewModel?,
    onContinue: Function1<Any?, Unit>,
    onBackPressed: Function0<Unit>,
    selectedVehicleDamageType: NewClaimVehicleDamageType?,
    composer: t_2,
    i: Int,
    defaults: Int
) {
    composer.b0(1995025471)
    var currentViewModel = viewModel
    // Slots: viewModel uses bits 1-3 (4/2, or 2 when defaulted), onContinue bits 4-6 (32/16),
    // onBackPressed bits 7-9 (256/128), and the damage type bits 10-12 (2048/1024, or 0xc00 when
    // defaulted). A slot is computed here only when the caller left it zero in i.
    val viewModelFlags = if ((defaults and 1) == 0) {
        if (composer.h(viewModel)) 4 else 2
    } else {
        2
    }
    var dirty = viewModelFlags or i
    if ((i and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onContinue)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onBackPressed)) 256 else 128)
    }
    val typeDefaulted = defaults and 8
    dirty = if (typeDefaulted != 0) {
        dirty or 0xc00
    } else {
        // The damage type is compared by ordinal, with null mapped to -1. Two nulls therefore
        // count as equal, while null against the first constant (ordinal 0) counts as different.
        dirty or (if (composer.d(selectedVehicleDamageType?.ordinal ?: -1)) 2048 else 1024)
    }
    // Q is given false only when bit 0 is clear and bits 1, 4, 7 and 10 are all set (0x493 masked
    // to 1170). Example: defaulted viewModel 2, onContinue 16, onBackPressed 128 and defaulted
    // type 0xc00 give 3218, and 3218 and 0x493 = 1170.
    val damageType: NewClaimVehicleDamageType?
    if (composer.Q(dirty and 1, (dirty and 0x493) != 1170)) {
        composer.V()
        val resolvedType: NewClaimVehicleDamageType?
        if ((i and 1) != 0 && !composer.y()) {
            composer.T()
            if ((defaults and 1) != 0) {
                // Clearing bits 1-3 leaves dirty with no bits for a view model the caller did not
                // pass.
                dirty = dirty and 0xe.inv()
            }
            resolvedType = selectedVehicleDamageType
        } else {
            if ((defaults and 1) != 0) {
                // Defaulted view model: the owner from s5.a_2.a must be present, or an
                // IllegalStateException is thrown. Creation extras come from the owner when it
                // implements HasDefaultViewModelProviderFactory, else from r5.a_2.b. up.i.Z is
                // then asked for NewClaimMobilityViewModel with the owner, the scope from si.h_2.u
                // and those extras.
                val owner: ViewModelStoreOwner? = s5.a_2.a(composer)
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val koinScope = si.h_2.u(owner, composer)
                val extras: r5.c_2 = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    r5.a_2.b
                }
                currentViewModel = up.i.Z(NewClaimMobilityViewModel::class, owner, koinScope, extras, composer) as NewClaimMobilityViewModel
                dirty = dirty and 0xe.inv()
            }
            // On this branch an omitted type (bit 3 of defaults) becomes MOBILITY_VEHICLE. A type
            // passed explicitly as null stays null, and the title line further down then throws
            // through its !!.
            resolvedType = if (typeDefaulted != 0) {
                NewClaimVehicleDamageType.MOBILITY_VEHICLE
            } else {
                selectedVehicleDamageType
            }
        }
        composer.r()
        // Precondition: when bit 0 of defaults is clear, the caller must pass a non-null
        // viewModel, or this !! throws.
        val screenViewModel = currentViewModel!!
        val submissionState = j4_2.l(screenViewModel.submission, composer)
        val uiState = j4_2.k(screenViewModel.uiState, composer)
        val context = composer.j(LocalContext) as Context
        var selectedTabInitial = composer.L()
        val empty = o_2.a
        if (selectedTabInitial === empty) {
            // selectedTab starts from SelectedTabInitialValue(0) and is built once. tabTitles is
            // built from a new array on every pass, in the order upper, left, right.
            // PageCountLambda is rebuilt whenever f reports tabTitles as different.
            selectedTabInitial = SelectedTabInitialValue(0)
            composer.k0(selectedTabInitial)
        }
        val selectedTab = r1.l_2.d(arrayOf<Any>(), selectedTabInitial as Function0<*>, composer, 48) as m1_2
        val tabTitles = ma.a_2.n(arrayOf(R.string.claim_vehicle_damage_upper_side,
            R.string.claim_vehicle_damage_left_side, R.string.claim_vehicle_damage_right_side))
        val tabTitlesChanged = composer.f(tabTitles)
        var pageCount = composer.L()
        if (tabTitlesChanged || pageCount === empty) {
            pageCount = PageCountLambda(tabTitles, 5)
            composer.k0(pageCount)
        }
        val pagerState = d0_2.b(pageCount as Function0<*>, composer)
        var pagerHeightValue = composer.L()
        // pagerHeight starts at o3.f_2(0f) and its value is used as the pager's height.
        // PagerHeightListener receives this holder plus density and is rebuilt only when density
        // changes. While the holder still reads 0f, the pager is given height 0.
        if (pagerHeightValue === empty) {
            pagerHeightValue = i1.b_2.k(o3.f_2(0f))
            composer.k0(pagerHeightValue)
        }
        val pagerHeight = pagerHeightValue as g1_2
        val density = composer.j(p1_2.h) as o3.c_2
        var selectedPartsValue = composer.L()
        // selectedParts is created once. The same object goes to the load effect, the pager pages
        // and the footer action, and the three side lists are filtered from it again on every
        // pass.
        if (selectedPartsValue === empty) {
            selectedPartsValue = s1.o_2<Any?>()
            composer.k0(selectedPartsValue)
        }
        val selectedParts = selectedPartsValue as s1.o_2<Any?>
        // Selected part ids grouped by the side of the car they belong to
        val upperSideParts = selectedParts.filter {
            val partId = it as String
            partId == VehiclePart.FRONT_ID.id() || partId == VehiclePart.HOOD_ID.id() ||
                partId == VehiclePart.WINDSHIELD_ID.id() ||
                partId == VehiclePart.ROOFTOP_ID.id() ||
                partId == VehiclePart.MOVABLE_ROOFTOP_ID.id() ||
                partId == VehiclePart.BACK_WINDOW_ID.id() || partId == VehiclePart.BACK_ID.id()
        }
        // The upper side takes seven ids, and the left and right sides four each. An id outside
        // these fifteen stays in selectedParts but appears in no DamageSection. Example: a
        // selection of the hood and front-left ids gives upper [hood], left [front-left] and right
        // empty.
        val rightSideParts = selectedParts.filter {
            val partId = it as String
            partId == VehiclePart.FRONT_RIGHT_ID.id() || partId == VehiclePart.BACK_RIGHT_ID.id() ||
                partId == VehiclePart.SIDE_BACK_RIGHT_ID.id() ||
                partId == VehiclePart.SIDE_FRONT_RIGHT_ID.id()
        }
        val leftSideParts = selectedParts.filter {
            val partId = it as String
            partId == VehiclePart.FRONT_LEFT_ID.id() || partId == VehiclePart.BACK_LEFT_ID.id() ||
                partId == VehiclePart.SIDE_BACK_LEFT_ID.id() ||
                partId == VehiclePart.SIDE_FRONT_LEFT_ID.id()
        }
        // onBackPressed's slot is bits 7-9. A value of 256 means it was reported as different,
        // which rebuilds the a0.j(7, ...) wrapper.
        val backChanged = (dirty and 0x380) == 256
        var backAction = composer.L()
        if (backChanged || backAction === empty) {
            backAction = a0.j(7, onBackPressed)
            composer.k0(backAction)
        }
        za.c_2.a(backAction as Function0<*>, composer, 6)
        // The load effect is rebuilt when the view model, submissionState or context differ, when
        // the type slot reads 2048, or when onContinue's bits 4-6 read 32. damageType is set from
        // resolvedType just before, so the effect and the footer both get the resolved type.
        val loadInputsChanged = composer.h(screenViewModel) or composer.f(submissionState)
        val typeFlags = dirty and 0x1c00
        val contextChanged = loadInputsChanged or (typeFlags == 2048) or composer.h(context)
        val continueFlags = dirty and 0x70
        val loadChanged = contextChanged or (continueFlags == 32)
        damageType = resolvedType
        var loadEffect = composer.L()
        if (loadChanged || loadEffect === empty) {
            loadEffect = VehicleDamageLoadEffect(selectedParts, screenViewModel, damageType, context, onContinue, submissionState, null)
            composer.k0(loadEffect)
        }
        o0_2.d(composer, Unit, loadEffect as Function2<*, *, *>)
        // Two sync lambdas each receive pagerState and selectedTab. PagerTabSync is passed with
        // the selected index as its key. androidx.lifecycle.r is passed with the current page and
        // the pager's scroll-in-progress flag. Each is rebuilt only when either holder object
        // changes.
        val currentTab: Int = selectedTab.j()
        val tabSyncChanged = composer.f(pagerState) or composer.f(selectedTab)
        var tabSync = composer.L()
        if (tabSyncChanged || tabSync === empty) {
            tabSync = PagerTabSync(pagerState, selectedTab, null, 6)
            composer.k0(tabSync)
        }
        o0_2.d(composer, currentTab, tabSync as Function2<*, *, *>)
        val currentPage: Int = pagerState.k()
        val scrollInProgress: Boolean = pagerState.k.b()
        val pageSyncChanged = composer.f(pagerState) or composer.f(selectedTab)
        var pageSync = composer.L()
        if (pageSyncChanged || pageSync === empty) {
            pageSync = androidx.lifecycle.r(pagerState, selectedTab, null, 11)
            composer.k0(pageSync)
        }
        o0_2.e(currentPage, scrollInProgress, pageSync as Function2<*, *, *>, composer)
        // The outer column only scrolls and carries no padding. The title and the inner parts
        // column each add Dimens.screenPadding themselves.
        val scrollState = wn.b_2.f(composer)
        val modifierCompanion = u1.m_2.a
        val scrollModifier = wn.b_2.g(modifierCompanion, scrollState, true)
        val columnArrangement: f0.g_2 = f0.i.g(Dimens.formSpacing)
        val horizontalStart: u1.f_2 = u1.c_2.m
        val columnPolicy: r = q_2.a(columnArrangement, horizontalStart, composer, 0)
        val compositeKey = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, scrollModifier)
        val nodeFactory = s2.k_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        val setMeasurePolicy = s2.k_2.f
        i1.b_2.o(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = s2.k_2.e
        i1.b_2.o(composer, localMap, setLocalMap)
        val setCompositeKey = s2.k_2.g
        if (composer.S || composer.L() != compositeKey) {
            j0.t_2.y(compositeKey, composer, compositeKey, setCompositeKey)
        }
        val setModifier = s2.k_2.d
        i1.b_2.o(composer, materialized, setModifier)
        val screenPadding = Dimens.screenPadding
        // The title gets screenPadding for three of its padding values and 0 for the fourth. Its
        // text comes from damageType.titleRes(), which needs a non-null type.
        val titleModifier = androidx.compose.foundation.layout.a_2.q(modifierCompanion, screenPadding, screenPadding, screenPadding, 0.0f, 8)
        val title = wn.b_2.h(damageType!!.titleRes(), composer)
        val typographyLocal: d3_2 = he_2.a
        val titleStyle: n0_2 = (composer.j(typographyLocal) as fe_2).f
        val colorSchemeLocal: d3_2 = j2_2.a
        qc_2.b(title, titleModifier, (composer.j(colorSchemeLocal) as h2_2).a, 0L, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131064)
        val tabIndex = selectedTab.j()
        val tabContainerColor = (composer.j(colorSchemeLocal) as h2_2).n
        // The tab lambda holds the titles, selectedTab and the three filtered lists. ba_2.o
        // receives the selected index, colour n of the colour scheme and driverInformationPreview.
        val tabs = q1.g_2.d(338615317, ScreenLambda(tabTitles, selectedTab, upperSideParts, leftSideParts, rightSideParts, 5), composer)
        ba_2.o(tabIndex, null, tabContainerColor, 0L, 0, null, driverInformationPreview, tabs, composer, 14180352)
        // The pager box uses pagerHeight.value.r as its height, the same colour-scheme colour n as
        // the tab row, and shape b2.h0_2.a. PageContentLambda(selectedParts, 8) builds each page.
        val pagerModifier = androidx.compose.foundation.a_2.a(
            androidx.compose.foundation.layout.c_2.d(modifierCompanion, (pagerHeight.value as o3.f_2).r, 0.0f, 2),
            (composer.j(colorSchemeLocal) as h2_2).n,
            b2.h0_2.a
        )
        val densityChanged = composer.f(density)
        var heightListener = composer.L()
        if (densityChanged || heightListener === empty) {
            heightListener = PagerHeightListener(density, pagerHeight, 0)
            composer.k0(heightListener)
        }
        oa.g_2.i(pagerState, androidx.compose.ui.layout.a_2.e(pagerModifier, heightListener as Function1<*, *>), null, null, 0, 0.0f, null, null, false,
            null, null, null, q1.g_2.d(583923830, PageContentLambda(selectedParts, 8), composer), composer, 0, 16380)
        // The inner parts column has screenPadding all round and Dimens.partsSpacing between
        // items. It reuses the outer column's nodeFactory and the same four setters.
        val partsModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, screenPadding)
        val partsPolicy: r = q_2.a(f0.i.g(Dimens.partsSpacing), horizontalStart, composer, 0)
        val partsKey = composer.T.hashCode()
        val partsLocalMap = composer.l()
        val partsMaterialized = u1.a_2.c(composer, partsModifier)
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        i1.b_2.o(composer, partsPolicy, setMeasurePolicy)
        i1.b_2.o(composer, partsLocalMap, setLocalMap)
        if (composer.S || composer.L() != partsKey) {
            j0.t_2.y(partsKey, composer, partsKey, setCompositeKey)
        }
        i1.b_2.o(composer, partsMaterialized, setModifier)
        val sectionTitle = wn.b_2.h(R.string.claim_vehicle_damage_section, composer)
        val sectionStyle: n0_2 = (composer.j(typographyLocal) as fe_2).h
        qc_2.b(sectionTitle, null, (composer.j(colorSchemeLocal) as h2_2).a, 0L, 0L, null, null, 0L, 0, false, 0, 0, sectionStyle, composer, 0, 0, 131066)
        // Each side is shown only when it has picks. Both branches open a group with Z; the empty
        // branch reuses key 1185833495 for all three sides. The following q(false) closes the
        // group either way.
        if (upperSideParts.isNotEmpty()) {
            composer.Z(1199780333)
            DamageSection(null, wn.b_2.h(R.string.claim_vehicle_damage_upper_side, composer), upperSideParts, composer, 0)
        } else {
            composer.Z(1185833495)
        }
        composer.q(false)
        if (leftSideParts.isNotEmpty()) {
            composer.Z(1200027279)
            DamageSection(null, wn.b_2.h(R.string.claim_vehicle_damage_left_side, composer), leftSideParts, composer, 0)
        } else {
            composer.Z(1185833495)
        }
        composer.q(false)
        if (rightSideParts.isNotEmpty()) {
            composer.Z(1200273357)
            DamageSection(null, wn.b_2.h(R.string.claim_vehicle_damage_right_side, composer), rightSideParts, composer, 0)
        } else {
            composer.Z(1185833495)
        }
        composer.q(false)
        // There is no generic flag here, unlike the driver form. OfflineState maps to OFFLINE,
        // ApiErrorState to API_ERROR, and anything else, null included, to no error.
        val uiStateValue = uiState.value as ClaimUiState?
        val errorType = if (uiStateValue == OfflineState) {
            ErrorMessageType.OFFLINE
        } else if (uiStateValue == ApiErrorState) {
            ErrorMessageType.API_ERROR
        } else {
            null
        }
        // The footer action is rebuilt on a change of view model, type slot, context or
        // onContinue, but not on picks. It is handed the selectedParts object, which stays the
        // same instance across passes.
        val footerChanged = composer.h(screenViewModel) or (typeFlags == 2048) or composer.h(context) or (continueFlags == 32)
        var footerAction = composer.L()
        if (footerChanged || footerAction === empty) {
            val action = w2(screenViewModel, damageType, selectedParts, context, onContinue, 3)
            composer.k0(action)
            footerAction = action
        }
        up.i.g(null, errorType, footerAction as Function0<*>, null, composer, 0, 9)
        // The first q(true) closes the parts column and the second closes the outer scrolling
        // column.
        composer.q(true)
        composer.q(true)
    } else {
        composer.T()
        damageType = selectedVehicleDamageType
    }
    val scope: c2_2? = composer.s()
    if (scope != null) {
        // scope.d gets a RestartLambda with the view model actually used, which may be the one
        // obtained above, the resolved damage type, and the original i and defaults.
        scope.d = RestartLambda(currentViewModel, onContinue, onBackPressed, damageType, i, defaults, 3)
    }
}

/**
 * Left-side car picture with four tappable regions, laid out front to back: front-left,
 * side-front-left, side-back-left and back-left. Image height and width holders start at 0f, and
 * ImageSizeListener(density, height, width, 1) is attached to the image. Every marker box is sized
 * and offset from those two values, and each tap reaches onUpdate through n4_2 with indices 9 to
 * 12.
 */
fun LeftSideDamageDiagram(
    modifier: p?,
    claimDamagedComponents: List<String>,
    onUpdate: Function1<String, Unit>,
    composer: t_2,
    hashCode: Int
) {
    composer.b0(-941616321)
    // modifier's slot is forced to 6, and claimDamagedComponents and onUpdate get no bits here. Q
    // is therefore given false only when the caller's hashCode already holds bits 4 and 7 with bit
    // 0 clear (0x93 masked to 146).
    val dirty = hashCode or 6
    val usedModifier: p?
    if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
        var heightValue = composer.L()
        val empty = o_2.a
        if (heightValue === empty) {
            heightValue = i1.b_2.k(o3.f_2(0f))
            composer.k0(heightValue)
        }
        val imageHeight = heightValue as g1_2
        var widthValue = composer.L()
        if (widthValue === empty) {
            widthValue = i1.b_2.k(o3.f_2(0f))
            composer.k0(widthValue)
        }
        val imageWidth = widthValue as g1_2
        val density = composer.j(p1_2.h) as o3.c_2
        // Box aligned by u1.c_2.a. The markers are emitted after the image, and each is placed by
        // its own offset.
        val boxPolicy = f0.m_2.d(u1.c_2.a, false)
        val compositeKey = composer.T.hashCode()
        val localMap = composer.l()
        val modifierCompanion = u1.m_2.a
        val materialized = u1.a_2.c(composer, modifierCompanion)
        val nodeFactory = s2.k_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        i1.b_2.o(composer, boxPolicy, s2.k_2.f)
        i1.b_2.o(composer, localMap, s2.k_2.e)
        val setCompositeKey = s2.k_2.g
        if (composer.S || composer.L() != compositeKey) {
            j0.t_2.y(compositeKey, composer, compositeKey, setCompositeKey)
        }
        i1.b_2.o(composer, materialized, s2.k_2.d)
        // The image gets Dimens.imageVerticalPadding. Its size listener is rebuilt only when
        // density changes.
        val carImage = wn.a_2.g(R.drawable.img_car_left, 0, composer)
        val imageModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, Dimens.imageVerticalPadding, 1)
        val densityChanged = composer.f(density)
        var sizeListener = composer.L()
        if (densityChanged || sizeListener === empty) {
            sizeListener = ImageSizeListener(density, imageHeight, imageWidth, 1)
            composer.k0(sizeListener)
        }
        wn.a_2.b(carImage, null, androidx.compose.ui.layout.a_2.d(imageModifier, sizeListener as Function1<*, *>), null, q2.k_2.d, 0.0f, composer, 24624,
            104)
        // Marker sizes and offsets are fractions of the measured car image
        val frontLeftModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.3f), (imageHeight.value as o3.f_2).r)
        // The left widths are 0.3, 0.24, 0.22 and 0.24 of the image, summing to 1. Each offset is
        // the sum of the earlier widths plus 4 per earlier marker. Example with width 300:
        // front-left is 90 wide at 0, side-front-left 72 at 94, side-back-left 66 at 170,
        // back-left 72 at 240. While the width is still 0, the boxes are zero-width at 0, 4, 8 and
        // 12.
        val frontLeftSelected = claimDamagedComponents.contains(VehiclePart.FRONT_LEFT_ID.id())
        var frontLeftClick = composer.L()
        if (frontLeftClick === empty) {
            // Click lambdas are built only when the slot reads o_2.a, and each pairs onUpdate with
            // a fixed index. A marker is selected when claimDamagedComponents contains that part's
            // id.
            frontLeftClick = n4_2(onUpdate, 9)
            composer.k0(frontLeftClick)
        }
        DamageMarker(frontLeftModifier, frontLeftSelected, null, frontLeftClick as Function0<Unit>, composer, 0, 4)
        val sideFrontLeftModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.24f), (imageHeight.value as o3.f_2).r),
            (imageWidth.value as o3.f_2).r * 0.3f + 4, 0.0f, 2)
        val sideFrontLeftSelected = claimDamagedComponents.contains(VehiclePart.SIDE_FRONT_LEFT_ID.id())
        var sideFrontLeftClick = composer.L()
        if (sideFrontLeftClick === empty) {
            sideFrontLeftClick = n4_2(onUpdate, 10)
            composer.k0(sideFrontLeftClick)
        }
        DamageMarker(sideFrontLeftModifier, sideFrontLeftSelected, null, sideFrontLeftClick as Function0<Unit>, composer, 0, 4)
        val sideBackLeftModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.22f), (imageHeight.value as o3.f_2).r),
            (imageWidth.value as o3.f_2).r * 0.54f + 8, 0.0f, 2)
        val sideBackLeftSelected = claimDamagedComponents.contains(VehiclePart.SIDE_BACK_LEFT_ID.id())
        var sideBackLeftClick = composer.L()
        if (sideBackLeftClick === empty) {
            sideBackLeftClick = n4_2(onUpdate, 11)
            composer.k0(sideBackLeftClick)
        }
        DamageMarker(sideBackLeftModifier, sideBackLeftSelected, null, sideBackLeftClick as Function0<Unit>, composer, 0, 4)
        val backLeftModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.24f), (imageHeight.value as o3.f_2).r),
            (imageWidth.value as o3.f_2).r * 0.76f + 12, 0.0f, 2)
        val backLeftSelected = claimDamagedComponents.contains(VehiclePart.BACK_LEFT_ID.id())
        var backLeftClick = composer.L()
        if (backLeftClick === empty) {
            backLeftClick = n4_2(onUpdate, 12)
            composer.k0(backLeftClick)
        }
        DamageMarker(backLeftModifier, backLeftSelected, null, backLeftClick as Function0<Unit>, composer, 0, 4)
        // q(true) closes the box node. The lambda below receives u1.m_2.a as the modifier on this
        // path.
        composer.q(true)
        usedModifier = modifierCompanion
    } else {
        composer.T()
        usedModifier = modifier
    }
    val scope: c2_2? = composer.s()
    if (scope != null) {
        // scope.d gets DamageDiagramRestart with variant 1 for this side. The right side uses 2
        // and the top uses 0, matching their ImageSizeListener variants.
        scope.d = DamageDiagramRestart(usedModifier, claimDamagedComponents, onUpdate, hashCode, 1)
    }
}

/**
 * Counterpart of the left diagram, drawn on img_car_right in back-to-front order: back-right,
 * side-back-right, side-front-right and front-right. It uses onUpdate indices 13 to 16 and
 * ImageSizeListener variant 2.
 */
fun RightSideDamageDiagram(
    modifier: p?,
    claimDamagedComponents: List<String>,
    onUpdate: Function1<String, Unit>,
    composer: t_2,
    hashCode: Int
) {
    composer.b0(-691971686)
    val dirty = hashCode or 6
    val usedModifier: p?
    if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
        var heightValue = composer.L()
        val empty = o_2.a
        if (heightValue === empty) {
            heightValue = i1.b_2.k(o3.f_2(0f))
            composer.k0(heightValue)
        }
        val imageHeight = heightValue as g1_2
        var widthValue = composer.L()
        if (widthValue === empty) {
            widthValue = i1.b_2.k(o3.f_2(0f))
            composer.k0(widthValue)
        }
        val imageWidth = widthValue as g1_2
        val density = composer.j(p1_2.h) as o3.c_2
        val boxPolicy = f0.m_2.d(u1.c_2.a, false)
        val compositeKey = composer.T.hashCode()
        val localMap = composer.l()
        val modifierCompanion = u1.m_2.a
        val materialized = u1.a_2.c(composer, modifierCompanion)
        val nodeFactory = s2.k_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        i1.b_2.o(composer, boxPolicy, s2.k_2.f)
        i1.b_2.o(composer, localMap, s2.k_2.e)
        val setCompositeKey = s2.k_2.g
        if (composer.S || composer.L() != compositeKey) {
            j0.t_2.y(compositeKey, composer, compositeKey, setCompositeKey)
        }
        i1.b_2.o(composer, materialized, s2.k_2.d)
        val carImage = wn.a_2.g(R.drawable.img_car_right, 0, composer)
        val imageModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, Dimens.imageVerticalPadding, 1)
        val densityChanged = composer.f(density)
        var sizeListener = composer.L()
        if (densityChanged || sizeListener === empty) {
            sizeListener = ImageSizeListener(density, imageHeight, imageWidth, 2)
            composer.k0(sizeListener)
        }
        wn.a_2.b(carImage, null, androidx.compose.ui.layout.a_2.d(imageModifier, sizeListener as Function1<*, *>), null, q2.k_2.d, 0.0f, composer, 24624,
            104)
        // Marker sizes and offsets are fractions of the measured car image
        val backRightModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.24f), (imageHeight.value as o3.f_2).r)
        // The right widths are 0.24, 0.22, 0.24 and 0.3, with offsets 0, 0.24w+4, 0.46w+8 and
        // 0.7w+12; 0.45999998 is the float sum of 0.24 and 0.22. Example with width 300: 72 wide
        // at 0, 66 at 76, 72 at 146, 90 at 222.
        val backRightSelected = claimDamagedComponents.contains(VehiclePart.BACK_RIGHT_ID.id())
        var backRightClick = composer.L()
        if (backRightClick === empty) {
            backRightClick = n4_2(onUpdate, 13)
            composer.k0(backRightClick)
        }
        DamageMarker(backRightModifier, backRightSelected, null, backRightClick as Function0<Unit>, composer, 0, 4)
        val sideBackRightModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.22f), (imageHeight.value as o3.f_2).r),
            (imageWidth.value as o3.f_2).r * 0.24f + 4, 0.0f, 2)
        val sideBackRightSelected = claimDamagedComponents.contains(VehiclePart.SIDE_BACK_RIGHT_ID.id())
        var sideBackRightClick = composer.L()
        if (sideBackRightClick === empty) {
            sideBackRightClick = n4_2(onUpdate, 14)
            composer.k0(sideBackRightClick)
        }
        DamageMarker(sideBackRightModifier, sideBackRightSelected, null, sideBackRightClick as Function0<Unit>, composer, 0, 4)
        val sideFrontRightModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.24f), (imageHeight.value as o3.f_2).r),
            (imageWidth.value as o3.f_2).r * 0.45999998f + 8, 0.0f, 2)
        val sideFrontRightSelected = claimDamagedComponents.contains(VehiclePart.SIDE_FRONT_RIGHT_ID.id())
        var sideFrontRightClick = composer.L()
        if (sideFrontRightClick === empty) {
            sideFrontRightClick = n4_2(onUpdate, 15)
            composer.k0(sideFrontRightClick)
        }
        DamageMarker(sideFrontRightModifier, sideFrontRightSelected, null, sideFrontRightClick as Function0<Unit>, composer, 0, 4)
        val frontRightModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.3f), (imageHeight.value as o3.f_2).r),
            (imageWidth.value as o3.f_2).r * 0.7f + 12, 0.0f, 2)
        val frontRightSelected = claimDamagedComponents.contains(VehiclePart.FRONT_RIGHT_ID.id())
        var frontRightClick = composer.L()
        if (frontRightClick === empty) {
            frontRightClick = n4_2(onUpdate, 16)
            composer.k0(frontRightClick)
        }
        DamageMarker(frontRightModifier, frontRightSelected, null, frontRightClick as Function0<Unit>, composer, 0, 4)
        composer.q(true)
        usedModifier = modifierCompanion
    } else {
        composer.T()
        usedModifier = modifier
    }
    val scope: c2_2? = composer.s()
    if (scope != null) {
        scope.d = DamageDiagramRestart(usedModifier, claimDamagedComponents, onUpdate, hashCode, 2)
    }
}

/**
 * Rounded, tappable box for one car part. Slots: modifier uses bits 1-3, isSelected bits 4-6
 * (32/16 via g), alignment bits 7-9 (0x180 when defaults bit 2 is set), and onUpdate bits 10-12.
 * Defaults bit 0 replaces modifier with u1.m_2.a, and bit 2 replaces alignment with u1.c_2.e. The
 * diagrams call it with defaults 4, except the rooftop, which passes u1.c_2.f with i = 384 and
 * defaults 0.
 */
fun DamageMarker(
    modifier: p?,
    isSelected: Boolean,
    alignment: u1.d_2?,
    onUpdate: Function0<Unit>,
    composer: t_2,
    i: Int,
    defaults: Int
) {
    composer.b0(1116949083)
    val modifierDefaulted = defaults and 1
    var dirty: Int
    var usedModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = i or 6
    } else {
        dirty = (if (composer.f(modifier)) 4 else 2) or i
    }
    if ((i and 0x30) == 0) {
        dirty = dirty or (if (composer.g(isSelected)) 32 else 16)
    }
    val alignmentDefaulted = defaults and 4
    var usedAlignment = alignment
    if (alignmentDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((i and 0x180) == 0) {
        dirty = dirty or (if (composer.f(alignment)) 256 else 128)
    }
    if ((i and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onUpdate)) 2048 else 1024)
    }
    // Q is given false only when bit 0 is clear and bits 1, 4, 7 and 10 are set, the same mask as
    // VehicleDamageContent.
    if (composer.Q(dirty and 1, (dirty and 0x493) != 1170)) {
        val modifierCompanion = u1.m_2.a
        if (modifierDefaulted != 0) {
            usedModifier = modifierCompanion
        }
        if (alignmentDefaulted != 0) {
            usedAlignment = u1.c_2.e
        }
        // Selected versus unselected: the fill is selectedFill at 0.3 via b2.s_2.b, else b2.s_2.f;
        // the border colour is selectedBorder versus unselectedBorder; the border width is 3.6
        // versus 1.8. Each target goes through w0_2.a or x.e_2.a, and the box reads the returned
        // holder's value.
        val fillColor = w0_2.a(if (isSelected) b2.s_2.b(0.3f, Palette.selectedFill) else b2.s_2.f, null, composer, 384, 10)
        val borderColor = w0_2.a(if (isSelected) Palette.selectedBorder else Palette.unselectedBorder, null, composer, 384, 10)
        val borderWidth = x.e_2.a((if (isSelected) 3.6 else 1.8).toFloat(), null, composer, 384, 10)
        val fill = (fillColor.value as b2.s_2).a
        val cornerRadius = Dimens.cornerRadius
        // The same rounded shape, n0.f_2.a(cornerRadius), is used for the background, the border
        // and the outer w6.i.b call. Changing Dimens.cornerRadius therefore changes all three
        // together.
        val markerModifier = w6.i.b(
            w5.p.b(
                androidx.compose.foundation.a_2.a(usedModifier, fill, n0.f_2.a(cornerRadius)),
                (borderWidth.value as o3.f_2).r,
                (borderColor.value as b2.s_2).a,
                n0.f_2.a(cornerRadius)
            ),
            n0.f_2.a(cornerRadius)
        )
        // The a0.j(8, ...) click wrapper is rebuilt only when onUpdate's slot reads 2048.
        // Dimens.markerPadding is chained after the click modifier.
        val clickChanged = (dirty and 0x1c00) == 2048
        var clickAction = composer.L()
        if (clickChanged || clickAction === o_2.a) {
            clickAction = a0.j(8, onUpdate)
            composer.k0(clickAction)
        }
        val clickableModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.c_2.d(15, null, clickAction as Function0<*>, markerModifier),
            Dimens.markerPadding
        )
        val boxPolicy = f0.m_2.d(u1.c_2.a, false)
        val compositeKey = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, clickableModifier)
        val nodeFactory = s2.k_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        i1.b_2.o(composer, boxPolicy, s2.k_2.f)
        i1.b_2.o(composer, localMap, s2.k_2.e)
        val setCompositeKey = s2.k_2.g
        if (composer.S || composer.L() != compositeKey) {
            j0.t_2.y(compositeKey, composer, compositeKey, setCompositeKey)
        }
        i1.b_2.o(composer, materialized, s2.k_2.d)
        val enter: r0_2 = l0_2.b(null, 3)
        val exit: s0_2 = l0_2.c(null, 3)
        // (dirty shr 3) and 0xe moves isSelected's bits 4-6 into bits 1-3, the first slot of this
        // call. The content vehicleDamagePreview is aligned by usedAlignment inside the box.
        androidx.compose.animation.b_2.b(isSelected, androidx.compose.foundation.layout.b_2.a.a(modifierCompanion, usedAlignment), enter, exit, null,
            vehicleDamagePreview, composer, ((dirty shr 3) and 0xe) or 0x30d80)
        composer.q(true)
    } else {
        composer.T()
    }
    val scope: c2_2? = composer.s()
    if (scope != null) {
        // On the path through T, usedModifier and usedAlignment keep the caller's values, which
        // may be null when defaulted. DamageMarkerRestart receives them with the original i and
        // defaults.
        scope.d = DamageMarkerRestart(usedModifier, isSelected, usedAlignment, onUpdate, i, defaults)
    }
}

/**
 * Top-view car picture with six regions along the car and a seventh, the movable rooftop, inside
 * the rooftop area. onUpdate indices run from 2 to 8, and ImageSizeListener uses variant 0. Unlike
 * the side views, this image has no vertical padding.
 */
fun TopDamageDiagram(
    modifier: p?,
    claimDamagedComponents: List<String>,
    onUpdate: Function1<String, Unit>,
    composer: t_2,
    hashCode: Int
) {
    composer.b0(1345297939)
    val dirty = hashCode or 6
    val usedModifier: p?
    if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
        var heightValue = composer.L()
        val empty = o_2.a
        if (heightValue === empty) {
            heightValue = i1.b_2.k(o3.f_2(0f))
            composer.k0(heightValue)
        }
        val imageHeight = heightValue as g1_2
        var widthValue = composer.L()
        if (widthValue === empty) {
            widthValue = i1.b_2.k(o3.f_2(0f))
            composer.k0(widthValue)
        }
        val imageWidth = widthValue as g1_2
        val density = composer.j(p1_2.h) as o3.c_2
        val boxPolicy = f0.m_2.d(u1.c_2.a, false)
        val compositeKey = composer.T.hashCode()
        val localMap = composer.l()
        val modifierCompanion = u1.m_2.a
        val materialized = u1.a_2.c(composer, modifierCompanion)
        val nodeFactory = s2.k_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        i1.b_2.o(composer, boxPolicy, s2.k_2.f)
        i1.b_2.o(composer, localMap, s2.k_2.e)
        val setCompositeKey = s2.k_2.g
        if (composer.S || composer.L() != compositeKey) {
            j0.t_2.y(compositeKey, composer, compositeKey, setCompositeKey)
        }
        i1.b_2.o(composer, materialized, s2.k_2.d)
        val carImage = wn.a_2.g(R.drawable.img_car_top, 0, composer)
        val densityChanged = composer.f(density)
        var sizeListener = composer.L()
        if (densityChanged || sizeListener === empty) {
            sizeListener = ImageSizeListener(density, imageHeight, imageWidth, 0)
            composer.k0(sizeListener)
        }
        wn.a_2.b(carImage, null, androidx.compose.ui.layout.a_2.d(modifierCompanion, sizeListener as Function1<*, *>), null, q2.k_2.d, 0.0f, composer, 24624,
            104)
        // Marker sizes and offsets are fractions of the measured car image
        val frontModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.12f), (imageHeight.value as o3.f_2).r)
        // The horizontal widths 0.12, 0.12, 0.2, 0.34, 0.12 and 0.1 sum to 1. Each offset is again
        // the earlier widths plus 4 per earlier marker (+4, +8, +12, +16, +20). The windshield and
        // rooftop are 0.8 of the height and moved down by 0.1 of it, which centres them
        // vertically.
        val frontSelected = claimDamagedComponents.contains(VehiclePart.FRONT_ID.id())
        var frontClick = composer.L()
        if (frontClick === empty) {
            frontClick = n4_2(onUpdate, 2)
            composer.k0(frontClick)
        }
        DamageMarker(frontModifier, frontSelected, null, frontClick as Function0<Unit>, composer, 0, 4)
        val hoodModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.12f), (imageHeight.value as o3.f_2).r),
            (imageWidth.value as o3.f_2).r * 0.12f + 4, 0.0f, 2)
        val hoodSelected = claimDamagedComponents.contains(VehiclePart.HOOD_ID.id())
        var hoodClick = composer.L()
        if (hoodClick === empty) {
            hoodClick = n4_2(onUpdate, 3)
            composer.k0(hoodClick)
        }
        DamageMarker(hoodModifier, hoodSelected, null, hoodClick as Function0<Unit>, composer, 0, 4)
        val windshieldModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.2f), (imageHeight.value as o3.f_2).r * 0.8f),
            (imageWidth.value as o3.f_2).r * 0.24f + 8, (imageHeight.value as o3.f_2).r * 0.1f)
        val windshieldSelected = claimDamagedComponents.contains(VehiclePart.WINDSHIELD_ID.id())
        var windshieldClick = composer.L()
        if (windshieldClick === empty) {
            windshieldClick = n4_2(onUpdate, 4)
            composer.k0(windshieldClick)
        }
        DamageMarker(windshieldModifier, windshieldSelected, null, windshieldClick as Function0<Unit>, composer, 0, 4)
        val rooftopSize = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.34f), (imageHeight.value as o3.f_2).r * 0.8f)
        // rooftopX 0.44 is the sum of the three earlier widths, and markerGap 12 is their three
        // gaps. Example with width 400 and height 200: the rooftop is 136 by 160 at (188, 20), and
        // the movable rooftop is 88 by 90 at (196, 56), wholly inside it.
        val rooftopX = (imageWidth.value as o3.f_2).r * 0.44f
        val markerGap = 12f
        val rooftopModifier = androidx.compose.foundation.layout.a_2.j(rooftopSize, rooftopX + markerGap, (imageHeight.value as o3.f_2).r * 0.1f)
        val rooftopSelected = claimDamagedComponents.contains(VehiclePart.ROOFTOP_ID.id())
        var rooftopClickValue = composer.L()
        if (rooftopClickValue === empty) {
            rooftopClickValue = n4_2(onUpdate, 5)
            composer.k0(rooftopClickValue)
        }
        val rooftopClick = rooftopClickValue as Function0<Unit>
        // This is the only marker that passes its own alignment, u1.c_2.f, with i = 384 marking
        // that slot as supplied.
        DamageMarker(rooftopModifier, rooftopSelected, u1.c_2.f, rooftopClick, composer, 384, 0)
        val movableRooftopModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.22f), (imageHeight.value as o3.f_2).r * 0.45f),
            (imageWidth.value as o3.f_2).r * 0.46f + markerGap, (imageHeight.value as o3.f_2).r * 0.28f)
        // The movable rooftop is emitted after the rooftop box it overlaps.
        val movableRooftopSelected = claimDamagedComponents.contains(VehiclePart.MOVABLE_ROOFTOP_ID.id())
        var movableRooftopClick = composer.L()
        if (movableRooftopClick === empty) {
            movableRooftopClick = n4_2(onUpdate, 6)
            composer.k0(movableRooftopClick)
        }
        DamageMarker(movableRooftopModifier, movableRooftopSelected, null, movableRooftopClick as Function0<Unit>, composer, 0, 4)
        val backWindowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.12f), (imageHeight.value as o3.f_2).r),
            (imageWidth.value as o3.f_2).r * 0.78f + 16, 0.0f, 2)
        val backWindowSelected = claimDamagedComponents.contains(VehiclePart.BACK_WINDOW_ID.id())
        var backWindowClick = composer.L()
        if (backWindowClick === empty) {
            backWindowClick = n4_2(onUpdate, 7)
            composer.k0(backWindowClick)
        }
        DamageMarker(backWindowModifier, backWindowSelected, null, backWindowClick as Function0<Unit>, composer, 0, 4)
        val backModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
            (imageWidth.value as o3.f_2).r * 0.1f), (imageHeight.value as o3.f_2).r),
            (imageWidth.value as o3.f_2).r * 0.9f + 20, 0.0f, 2)
        val backSelected = claimDamagedComponents.contains(VehiclePart.BACK_ID.id())
        var backClick = composer.L()
        if (backClick === empty) {
            backClick = n4_2(onUpdate, 8)
            composer.k0(backClick)
        }
        DamageMarker(backModifier, backSelected, null, backClick as Function0<Unit>, composer, 0, 4)
        composer.q(true)
        usedModifier = modifierCompanion
    } else {
        composer.T()
        usedModifier = modifier
    }
    val scope: c2_2? = composer.s()
    if (scope != null) {
        scope.d = DamageDiagramRestart(usedModifier, claimDamagedComponents, onUpdate, hashCode, 0)
    }
}

/**
 * Rounded, padded block for one car side: the title text first, then the list. The list is laid
 * out by f0.d0_2.a with Dimens.itemSpacing, and ListLambda(list, 2) builds the items.
 * VehicleDamageContent passes the filtered part ids as the list.
 */
fun DamageSection(
    modifier: p?,
    title: String,
    list: List<*>,
    composer: t_2,
    hashCode: Int
) {
    composer.b0(783590477)
    // Slots: modifier is forced to 6, title uses bits 4-6 (32/16 via f) and list uses bits 7-9
    // (256/128 via h). Each slot is computed only when the caller left it zero.
    var dirty = hashCode or 6
    if ((hashCode and 0x30) == 0) {
        dirty = dirty or (if (composer.f(title)) 32 else 16)
    }
    if ((hashCode and 0x180) == 0) {
        dirty = dirty or (if (composer.h(list)) 256 else 128)
    }
    val usedModifier: p?
    if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
        // The background is Palette.sectionBackground with Dimens.cornerRadius corners, padded by
        // Dimens.sectionPadding. The column spaces the title and the list by
        // Dimens.sectionSpacing.
        val sectionModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.a, Palette.sectionBackground, n0.f_2.a(Dimens.cornerRadius)),
            Dimens.sectionPadding
        )
        val columnPolicy: r = q_2.a(f0.i.g(Dimens.sectionSpacing), u1.c_2.m, composer, 0)
        val compositeKey = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, sectionModifier)
        val nodeFactory = s2.k_2.b
        composer.d0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.n0()
        }
        i1.b_2.o(composer, columnPolicy, s2.k_2.f)
        i1.b_2.o(composer, localMap, s2.k_2.e)
        val setCompositeKey = s2.k_2.g
        if (composer.S || composer.L() != compositeKey) {
            j0.t_2.y(compositeKey, composer, compositeKey, setCompositeKey)
        }
        i1.b_2.o(composer, materialized, s2.k_2.d)
        val titleStyle: n0_2 = (composer.j(he_2.a) as fe_2).h
        // (dirty shr 3) and 0xe passes the title's bits 4-6 as the text call's first slot.
        qc_2.b(title, null, (composer.j(j2_2.a) as h2_2).a, 0L, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, (dirty shr 3) and 0xe,
            0, 131066)
        f0.d0_2.a(null, f0.i.g(Dimens.itemSpacing), null, null, 0, 0, q1.g_2.d(1645014738, ListLambda(list, 2), composer), composer,
            1572864)
        composer.q(true)
        usedModifier = u1.m_2.a
    } else {
        composer.T()
        usedModifier = modifier
    }
    val scope: c2_2? = composer.s()
    if (scope != null) {
        // scope.d gets a0.i(...) with the same title, list and hashCode, and variant 10.
        scope.d = a0.i(usedModifier, title, list, hashCode, 10)
    }
}
