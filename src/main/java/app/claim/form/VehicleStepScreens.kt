/*
 * Two wizard steps of a vehicle claim: the other driver's details and the damaged parts of the
 * vehicle. Each screen takes its starting values from the view model's request. On Continue it
 * stores its result with setRequest, then pushes a summary route with pushRoute, and only then
 * calls onContinue with the type's next step. That order matters because the summary is built from
 * the request just stored. When isLoading is true at first composition, each screen either passes
 * over itself, if its type finds the request valid, or calls hideLoading to stay. The damage
 * screen shares one list of part ids among three diagrams, whose tappable zones sit over an image
 * at fractions of its measured size.
 */
package app.claim.form

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.claim.flow.ErrorRoute
import app.claim.flow.ExceptionRoute
import app.ui.compose.MyPelralioTextFieldConfiguration
import buttons.ContinueButton
import colors.SheetContainerColor
import components.CountryList
import components.DatePickerField
import components.InputField
import components.ModalSheet
import components.TextFieldConfiguration
import components.TextInputField
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimDriverInformationType
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType
import lu.pelralio.claim.newclaim.mobility.data.model.VehiclePart
import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import org.koin.androidx.compose.koinViewModel
import synomex.ClaimViewModel
import theme.Dimens
import theme.Palette

/*
 * The readable form of the vehicle steps compiled in VehicleClaimScreens.kt (which stays out of the
 * build). Its view model there, NewClaimMobilityViewModel, is the wizard's ClaimViewModel: the graph
 * passes it to both screens and their helpers (ClaimFieldSupplier, ClaimSubmitAction,
 * ClaimStepCoroutine) take it; its submission flag is isLoading (a draft resuming) and its ui state
 * screenState.
 */

/** The country whose prefix the stored phone number starts with. */
private fun Country.Companion.getByCode(phoneNumber: String?): Country? =
    Country.entries.firstOrNull { phoneNumber?.startsWith(it.phonePrefix) == true }

/** The stored phone number without its country prefix. */
private fun Country.Companion.getName(phoneNumber: String?): String? =
    getByCode(phoneNumber)?.let { phoneNumber?.removePrefix(it.phonePrefix) }

/**
 * The other driver's details. Each field starts from the request's vehicle part (as
 * ClaimFieldSupplier: country and phone from the stored number, then first name, last name, e-mail
 * and licence number from their own fields). Continue needs the names, a valid e-mail, the licence
 * date and a phone number valid for its country; the licence number is optional.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DriverInformationContent(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    driverInformationType: NewClaimDriverInformationType = NewClaimDriverInformationType.DRIVER,
    onContinue: (Any) -> Unit,
    onBackPressed: () -> Unit,
) {
    // Short alias for the driver type; isValid, summary, addResult and nextStep are all reached
    // through it.
    val type = driverInformationType
    // The effect below is keyed on Unit, so it acts on the value this holds when the step first
    // enters composition only.
    val isResuming by viewModel.isLoading.collectAsState()
    // ErrorRoute and ExceptionRoute here become the offline and API errors shown on the Continue
    // button.
    val sendState by viewModel.screenState.collectAsState()
    // Null when the request has no vehicle part yet; every text field then starts empty through
    // orEmpty, and the country and licence date start null.
    val vehicle = viewModel.request.claimVehicleRequest
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // rememberSaveable keeps these through configuration changes; the TextFieldValue fields need
    // TextFieldValue.Saver to be saved.
    var showCountrySheet by rememberSaveable { mutableStateOf(false) }
    // getByCode picks the first entry of Country.entries whose prefix starts the stored number, so
    // when two prefixes both match, the one listed earlier wins.
    var selectedCountry by rememberSaveable { mutableStateOf(Country.getByCode(vehicle?.insuredPhoneNumber)) }
    var firstName by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(vehicle?.insuredFirstname.orEmpty())) }
    var lastName by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(vehicle?.insuredLastname.orEmpty())) }
    var email by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(vehicle?.insuredEmail.orEmpty())) }
    var licenseNumber by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(vehicle?.insuredDriverLicenseNumber.orEmpty())) }
    // Only the part after the country prefix goes in the field; when no country matches, getName
    // gives null and the field starts empty even if a number was stored.
    var phone by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(Country.getName(vehicle?.insuredPhoneNumber).orEmpty())) }
    // The stored date is parsed by LocalDate.parse, which accepts only the ISO form such as
    // 2020-03-05 and throws on anything else. Plain remember, so on recreation it goes back to the
    // stored value rather than the last pick.
    var licenseDate by remember { mutableStateOf(vehicle?.insuredDriverLicenseDate?.let { LocalDate.parse(it) }) }
    // Set only by a failed Continue and cleared only by a successful one; editing the fields does
    // not clear it.
    var showError by remember { mutableStateOf(false) }
    // Recomputed on every recomposition from the current field values, so the flags read by
    // Continue match what is on screen.
    val firstNameValid = ValidityCheck(firstName, 0)()
    val lastNameValid = ValidityCheck(lastName, 1)()
    val emailValid = ValidityCheck(email, 2)()
    // This flag only marks the field; Continue does not test it, which keeps the licence number
    // optional.
    val licenseNumberValid = ValidityCheck(licenseNumber, 3)()
    // False while no country is chosen: the safe call yields null, and null == true is false.
    val phoneValid = selectedCountry?.isPhoneNumberValidPhoneNumber(phone.text) == true

    // Replaces the system back action with the caller's handler while this step is composed.
    BackHandler { onBackPressed() }
    // A resumed draft passes over this step when its driver is complete.
    LaunchedEffect(Unit) {
        // When the stored driver is complete, the summary is pushed and the step left exactly as a
        // successful Continue would do it; otherwise loading ends so the form can be filled.
        // Nothing happens when no draft is resuming.
        if (isResuming) {
            if (type.isValid(viewModel.request)) {
                viewModel.pushRoute(type.summary(viewModel.request))
                onContinue(type.nextStep())
            } else {
                viewModel.hideLoading()
            }
        }
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Dimens.formSpacing)) {
        Text(
            text = stringResource(R.string.claim_vehicle_driver_info_title),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall,
        )
        TextInputField(
            MyPelralioTextFieldConfiguration(lastName, "Doe", stringResource(R.string.claim_vehicle_driver_lastname), false, isValid = lastNameValid),
        ) { lastName = it }
        TextInputField(
            MyPelralioTextFieldConfiguration(firstName, "Jane", stringResource(R.string.claim_vehicle_driver_firstname), false, isValid = firstNameValid),
        ) { firstName = it }
        TextInputField(
            MyPelralioTextFieldConfiguration(
                email, stringResource(R.string.signup_email_placeholder), stringResource(R.string.claim_vehicle_driver_email), false,
                isValid = emailValid, keyboardType = KeyboardType.Email,
            ),
        ) { email = it }
        // The licence date is a day in UTC, no later than today.
        DatePickerField(
            label = stringResource(R.string.claim_vehicle_driver_driving_license_date),
            value = licenseDate?.atStartOfDayIn(TimeZone.UTC),
            maxDate = Clock.System.now(),
        ) { licenseDate = it?.toLocalDateTime(TimeZone.UTC)?.date }
        TextInputField(
            MyPelralioTextFieldConfiguration(
                licenseNumber, "94029412593", stringResource(R.string.claim_vehicle_driver_driving_license_number), false,
                isValid = licenseNumberValid, keyboardType = KeyboardType.Number,
            ),
        ) { licenseNumber = it }
        // Unlike TextInputField, InputField carries the chosen country and its validity, and its
        // second callback opens the country sheet.
        InputField(
            TextFieldConfiguration(
                phone, stringResource(R.string.signup_phone_placeholder), stringResource(R.string.claim_vehicle_driver_phone_number), true,
                selectedCountry, phoneValid, KeyboardType.Phone,
            ),
            { phone = it },
            { showCountrySheet = true },
        )
        Spacer(Modifier.height(Dimens.bottomSpacerHeight))
        // A missing answer wins over being offline, and offline over an API error.
        val errorType = when {
            // Once a Continue fails, GENERIC hides any offline or API error until a later Continue
            // succeeds.
            showError -> ErrorMessageType.GENERIC
            sendState == ErrorRoute -> ErrorMessageType.OFFLINE
            sendState == ExceptionRoute -> ErrorMessageType.API_ERROR
            else -> null
        }
        // selectedCountry is a delegated state property, which Kotlin cannot smart-cast, so it is
        // copied into a local before the null check and then passed on as non-null.
        ContinueButton(errorType = errorType, onClick = {
            val country = selectedCountry
            if (firstNameValid && lastNameValid && emailValid && phoneValid && country != null && licenseDate != null) {
                showError = false
                // The licence date goes in through LocalDate.toString, the same ISO form that is
                // parsed on entry. The phone goes without its prefix, with the country beside it.
                viewModel.setRequest(
                    type.addResult(viewModel.request, licenseDate.toString(), licenseNumber.text, email.text, firstName.text, lastName.text, country, phone.text),
                )
                // Runs after setRequest, so the summary reads the request holding the values just
                // entered.
                viewModel.pushRoute(type.summary(viewModel.request))
                onContinue(type.nextStep())
            } else {
                showError = true
            }
        })
    }

    // The sheet is composed only while the flag is set; a swipe or an outside tap clears the flag
    // through onDismissRequest.
    if (showCountrySheet) {
        ModalSheet(
            modifier = modifier,
            title = stringResource(R.string.signup_phone_code_title),
            sheetState = sheetState,
            containerColor = SheetContainerColor,
            onDismissRequest = { showCountrySheet = false },
        ) {
            CountryList { country ->
                selectedCountry = country
                // The sheet animates closed first and leaves composition only when that hide
                // completes, so it is not removed mid-animation.
                scope.launch { sheetState.hide() }.invokeOnCompletion { showCountrySheet = false }
            }
        }
    }
}

/** The parts of each side's diagram, in the tabs' order: upper, left, right. */
private val sideParts = listOf(
    listOf(
        VehiclePart.FRONT_ID, VehiclePart.HOOD_ID, VehiclePart.WINDSHIELD_ID, VehiclePart.ROOFTOP_ID,
        VehiclePart.MOVABLE_ROOFTOP_ID, VehiclePart.BACK_WINDOW_ID, VehiclePart.BACK_ID,
    ),
    listOf(VehiclePart.FRONT_LEFT_ID, VehiclePart.BACK_LEFT_ID, VehiclePart.SIDE_BACK_LEFT_ID, VehiclePart.SIDE_FRONT_LEFT_ID),
    listOf(VehiclePart.FRONT_RIGHT_ID, VehiclePart.BACK_RIGHT_ID, VehiclePart.SIDE_BACK_RIGHT_ID, VehiclePart.SIDE_FRONT_RIGHT_ID),
)

/**
 * The damaged parts of the vehicle: three tabs (upper side, left side, right side), each a diagram
 * whose zones are tapped on and off, and below them the chosen parts side by side. Continue stores
 * the chosen parts, lists them in the summary and opens the next step.
 */
@Composable
fun VehicleDamageContent(
    viewModel: ClaimViewModel = koinViewModel(),
    onContinue: (Any) -> Unit,
    onBackPressed: () -> Unit,
    selectedVehicleDamageType: NewClaimVehicleDamageType = NewClaimVehicleDamageType.MOBILITY_VEHICLE,
) {
    // Short alias for the damage type; unlike the driver type, its summary also takes the context
    // and its nextStep takes the request.
    val type = selectedVehicleDamageType
    val isResuming by viewModel.isLoading.collectAsState()
    val sendState by viewModel.screenState.collectAsState()
    val context = LocalContext.current
    // Ids of the chosen parts, shared by the three diagrams, the tab badges and the sections
    // below. It is not saved, so the effect below fills it from the request each time this screen
    // enters composition.
    val selectedParts = remember { mutableStateListOf<String>() }
    val tabTitles = listOf(R.string.claim_vehicle_damage_upper_side, R.string.claim_vehicle_damage_left_side, R.string.claim_vehicle_damage_right_side)
    val pagerState = rememberPagerState { tabTitles.size }
    val scope = rememberCoroutineScope()
    // Splits the chosen ids by side, keeping within each side the order they were chosen in. For
    // example, choosing the hood, then the front left, then the front gives [[hood, front], [front
    // left], []]. An id that belongs to no side appears in no group.
    val partsBySide = sideParts.map { side -> selectedParts.filter { id -> side.any { it.id() == id } } }
    // remove returns false when the id was absent, so one tap adds a part and the next tap on it
    // removes it again.
    val toggle: (String) -> Unit = { if (!selectedParts.remove(it)) selectedParts.add(it) }
    var showError by remember { mutableStateOf(false) }

    BackHandler { onBackPressed() }
    // The parts already in the request are chosen; a resumed draft passes over this step when it has some.
    LaunchedEffect(Unit) {
        // Filled before the resume check, so the parts already in the request stay chosen when the
        // step is shown after all.
        selectedParts.addAll(viewModel.request.claimDamagedComponents.orEmpty())
        if (isResuming) {
            if (type.isValid(viewModel.request)) {
                viewModel.pushRoute(type.summary(viewModel.request, context))
                // nextStep is given the request, so the step that follows can depend on what was
                // stored.
                onContinue(type.nextStep(viewModel.request))
            } else {
                viewModel.hideLoading()
            }
        }
    }

    // The whole step scrolls as a single column: title, tabs, pager, sections and button.
    Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(Dimens.formSpacing)) {
        Text(
            text = stringResource(type.titleRes()),
            modifier = Modifier.padding(start = Dimens.screenPadding, top = Dimens.screenPadding, end = Dimens.screenPadding),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall,
        )
        // The selected tab follows the pager's current page, so a swipe moves the tab too; tapping
        // a tab animates the pager from the coroutine scope.
        TabRow(selectedTabIndex = pagerState.currentPage, containerColor = MaterialTheme.colorScheme.surface) {
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = {
                        // A side with chosen parts shows their count.
                        BadgedBox(badge = { if (partsBySide[index].isNotEmpty()) Badge { Text(partsBySide[index].size.toString()) } }) {
                            Text(stringResource(title))
                        }
                    },
                )
            }
        }
        // Pages follow the order of tabTitles and sideParts; any page past 1 shows the right side.
        HorizontalPager(pagerState, Modifier.background(MaterialTheme.colorScheme.surface)) { page ->
            when (page) {
                0 -> TopDamageDiagram(Modifier, selectedParts, toggle)
                1 -> LeftSideDamageDiagram(Modifier, selectedParts, toggle)
                else -> RightSideDamageDiagram(Modifier, selectedParts, toggle)
            }
        }
        Column(Modifier.padding(Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(Dimens.partsSpacing)) {
            Text(
                text = stringResource(R.string.claim_vehicle_damage_section),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium,
            )
            // Each section is titled after its side's tab and appears only when that side has
            // chosen parts.
            partsBySide.forEachIndexed { index, parts ->
                if (parts.isNotEmpty()) DamageSection(Modifier, stringResource(tabTitles[index]), parts)
            }
            // At least one part is required: the error shows until one is chosen.
            val errorType = when {
                // Also tests the list, so the generic error goes away as soon as one part is
                // picked, without a second tap on Continue.
                showError && selectedParts.isEmpty() -> ErrorMessageType.GENERIC
                sendState == ErrorRoute -> ErrorMessageType.OFFLINE
                sendState == ExceptionRoute -> ErrorMessageType.API_ERROR
                else -> null
            }
            ContinueButton(errorType = errorType, onClick = {
                if (selectedParts.isEmpty()) {
                    showError = true
                } else {
                    // toList copies the state list, so the stored request does not follow later
                    // taps.
                    viewModel.setRequest(type.addResult(viewModel.request, selectedParts.toList()))
                    viewModel.pushRoute(type.summary(viewModel.request, context))
                    onContinue(type.nextStep(viewModel.request))
                }
            })
        }
    }
}

/**
 * One zone of a diagram: its size and position as fractions of the measured image, each zone after
 * the first set off by a further gap.
 */
private class Zone(val part: VehiclePart, val width: Float, val x: Float, val gap: Dp, val height: Float = 1f, val y: Float = 0f)

/**
 * A car image with its zones over it. The image's measured size (PositionUpdater: the height, and
 * the width less a margin) sets the zones' sizes and offsets.
 */
@Composable
private fun DamageDiagram(modifier: Modifier, image: Int, sizeCase: Int, zones: List<Zone>, claimDamagedComponents: List<String>, onUpdate: (String) -> Unit) {
    /**
     * Both start at 0.dp, so every zone is zero-sized until the image is measured; setting them
     * through PositionUpdater recomposes the markers with their real sizes.
     */
    val imageHeight = remember { mutableStateOf(0.dp) }
    val imageWidth = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    Box(modifier) {
        // sizeCase 0, the view from above, draws the image without vertical padding, while the
        // side views get Dimens.imageVerticalPadding. sizeCase is passed on to PositionUpdater as
        // well.
        Image(
            painterResource(image),
            contentDescription = null,
            modifier = (if (sizeCase == 0) Modifier else Modifier.padding(vertical = Dimens.imageVerticalPadding))
                .onGloballyPositioned(PositionUpdater(density, imageHeight, imageWidth, sizeCase)::invoke),
            contentScale = ContentScale.FillWidth,
        )
        // A zone's x offset is the image width times its x plus its gap, and its size is the image
        // size times its fractions. Example: with imageWidth 300.dp, the hood zone sits at 300 ×
        // 0.12 + 4 = 40.dp and is 300 × 0.12 = 36.dp wide. Its height fraction defaults to 1, so
        // it spans the full measured height.
        zones.forEach { zone ->
            DamageMarker(
                Modifier
                    .offset(imageWidth.value * zone.x + zone.gap, imageHeight.value * zone.y)
                    .size(imageWidth.value * zone.width, imageHeight.value * zone.height),
                zone.part,
                claimDamagedComponents.contains(zone.part.id()),
            ) { onUpdate(zone.part.id()) }
        }
    }
}

/** The car from above: front, hood, windshield, rooftop (with the movable rooftop inside it), back window and back. */
@Composable
fun TopDamageDiagram(modifier: Modifier = Modifier, claimDamagedComponents: List<String>, onUpdate: (String) -> Unit) =
    DamageDiagram(
        modifier, R.drawable.img_car_top, 0,
        listOf(
            Zone(VehiclePart.FRONT_ID, 0.12f, 0f, 0.dp),
            Zone(VehiclePart.HOOD_ID, 0.12f, 0.12f, 4.dp),
            Zone(VehiclePart.WINDSHIELD_ID, 0.2f, 0.24f, 8.dp, 0.8f, 0.1f),
            Zone(VehiclePart.ROOFTOP_ID, 0.34f, 0.44f, 12.dp, 0.8f, 0.1f),
            Zone(VehiclePart.MOVABLE_ROOFTOP_ID, 0.22f, 0.46f, 12.dp, 0.45f, 0.28f),
            Zone(VehiclePart.BACK_WINDOW_ID, 0.12f, 0.78f, 16.dp),
            Zone(VehiclePart.BACK_ID, 0.1f, 0.9f, 20.dp),
        ),
        claimDamagedComponents, onUpdate,
    )

/** The car's left side, front to back. */
@Composable
fun LeftSideDamageDiagram(modifier: Modifier = Modifier, claimDamagedComponents: List<String>, onUpdate: (String) -> Unit) =
    DamageDiagram(
        modifier, R.drawable.img_car_left, 1,
        listOf(
            Zone(VehiclePart.FRONT_LEFT_ID, 0.3f, 0f, 0.dp),
            Zone(VehiclePart.SIDE_FRONT_LEFT_ID, 0.24f, 0.3f, 4.dp),
            Zone(VehiclePart.SIDE_BACK_LEFT_ID, 0.22f, 0.54f, 8.dp),
            Zone(VehiclePart.BACK_LEFT_ID, 0.24f, 0.76f, 12.dp),
        ),
        claimDamagedComponents, onUpdate,
    )

/** The car's right side, back to front. */
@Composable
fun RightSideDamageDiagram(modifier: Modifier = Modifier, claimDamagedComponents: List<String>, onUpdate: (String) -> Unit) =
    DamageDiagram(
        modifier, R.drawable.img_car_right, 2,
        listOf(
            Zone(VehiclePart.BACK_RIGHT_ID, 0.24f, 0f, 0.dp),
            Zone(VehiclePart.SIDE_BACK_RIGHT_ID, 0.22f, 0.24f, 4.dp),
            Zone(VehiclePart.SIDE_FRONT_RIGHT_ID, 0.24f, 0.46f, 8.dp),
            Zone(VehiclePart.FRONT_RIGHT_ID, 0.3f, 0.7f, 12.dp),
        ),
        claimDamagedComponents, onUpdate,
    )

/** A tappable zone named after its part: filled and with a thicker border while chosen. */
@Composable
fun DamageMarker(modifier: Modifier, part: VehiclePart, isSelected: Boolean, onUpdate: () -> Unit) {
    // Colour and border width animate between the two states instead of switching at once when
    // isSelected changes.
    val fillColor by animateColorAsState(if (isSelected) Palette.selectedFill.copy(alpha = 0.3f) else Color.Transparent)
    val borderColor by animateColorAsState(if (isSelected) Palette.selectedBorder else Palette.unselectedBorder)
    val borderWidth by animateDpAsState(if (isSelected) 3.6.dp else 1.8.dp)
    val shape = RoundedCornerShape(Dimens.cornerRadius)
    // The part's name becomes the zone's content description, its only label, since the Box draws
    // no text.
    val name = stringResource(part.titleRes())
    // Modifier order matters here: fill and border are drawn around the padded area, and clickable
    // covers the whole zone, padding included.
    Box(
        modifier
            .background(fillColor, shape)
            .border(borderWidth, borderColor, shape)
            .semantics { contentDescription = name }
            .clickable(onClick = onUpdate)
            .padding(Dimens.markerPadding),
    )
}

/** One side's chosen parts under its title. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DamageSection(modifier: Modifier = Modifier, title: String, list: List<String>) {
    Column(
        modifier.fillMaxWidth().background(Palette.sectionBackground, RoundedCornerShape(Dimens.cornerRadius)).padding(Dimens.sectionPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
    ) {
        Text(text = title, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
            // Each stored id is looked up as its part and shown by that part's title; the row
            // wraps onto new lines when it is full.
            list.forEach { Text(stringResource(VehiclePart.findById(it).titleRes())) }
        }
    }
}
