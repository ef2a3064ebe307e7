/*
 * Keeps the device form's values in remembered state and hands them to ClaimFormContent inside an
 * InfoBottomSheet and to a SubmitAction. It opens a picker over the form when the type or damage
 * flag is set. A picker writes the chosen id back through DeviceTypeLookup or
 * DeviceDamageTypeLookup and clears its own flag. Dismissing first hides the sheet, then calls
 * onDismiss.
 */
package devicesheet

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
import app.attachments.ClaimFormContent
import app.ui.compose.FilterSheet
import app.ui.compose.InfoBottomSheet
import app.ui.lambdas.SubmitAction
import claim.model.ClaimHomeDeviceRequest
import claim.model.DeviceDamageTypeLookup
import claim.model.DeviceTypeLookup
import dates.DateSelection
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import lu.pelralio.claim.newclaim.data.model.DeviceDamageType
import lu.pelralio.claim.newclaim.data.model.DeviceType
import lu.pelralio.localmarket.R
import ui.model.FilterItem

/**
 * The electrical-device form in a bottom sheet, filled from device when one is edited. Its save
 * (SubmitAction mode 4) hands the device to onSave once type, damage, brand, model, price, purchase
 * date (none after maxDate) and description are given; otherwise the form shows its error.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddDeviceSheet(
    modifier: Modifier = Modifier,
    device: ClaimHomeDeviceRequest?,
    formData: DateSelection,
    onDismiss: () -> Unit,
    onSave: (ClaimHomeDeviceRequest) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Not keyed on device, unlike the text fields, so type, damage and date keep their first
    // values if another device is passed while the sheet stays composed.
    val deviceType = remember { mutableStateOf(DeviceTypeLookup.findByStringId(device?.deviceTypeTranslationKey)) }
    val damageType = remember { mutableStateOf(DeviceDamageTypeLookup.findByStringId(device?.damageTypeTranslationKey)) }
    // Keyed on device: a different device resets the text, and a null device gives an empty field.
    var brand by remember(device) { mutableStateOf(TextFieldValue(device?.deviceBrand.orEmpty())) }
    var model by remember(device) { mutableStateOf(TextFieldValue(device?.deviceModel.orEmpty())) }
    // Not delegated, because SubmitAction and ClaimFormContent take the state object and read or
    // write it themselves.
    val price = remember(device) { mutableStateOf(TextFieldValue(device?.purchasingPrice?.toString().orEmpty())) }
    // purchasingDate must be an ISO yyyy-MM-dd text; LocalDate.parse throws on any other form.
    var date by remember { mutableStateOf(device?.purchasingDate?.let { LocalDate.parse(it) }) }
    var description by remember(device) { mutableStateOf(TextFieldValue(device?.deviceDescription.orEmpty())) }
    val showError = remember { mutableStateOf(false) }
    val showDeviceTypes = remember { mutableStateOf(false) }
    val showDamageTypes = remember { mutableStateOf(false) }
    // Rebuilt on each recomposition, so it carries the fields' current values.
    val save = SubmitAction(description, model, brand, date, onSave, price, deviceType, damageType, showError, 4)

    if (showDeviceTypes.value) {
        // Types with a null title are left out. Keys are longIds, and toMap keeps the last title
        // if two types share one.
        val titles = DeviceType.entries.mapNotNull { type -> type.title()?.let { type.longId() to it } }.toMap()
        OptionSheet(stringResource(R.string.claim_electrical_device_type), titles, deviceType.value?.longId(), { deviceType.value = DeviceTypeLookup.findByLongId(it) }, showDeviceTypes)
    }
    if (showDamageTypes.value) {
        val titles = DeviceDamageType.entries.mapNotNull { type -> type.title()?.let { type.longId() to it } }.toMap()
        OptionSheet(stringResource(R.string.claim_electrical_device_damage_type), titles, damageType.value?.longId(), { damageType.value = DeviceDamageTypeLookup.findByLongId(it) }, showDamageTypes)
    }
    // invokeOnCompletion fires once the hide coroutine has ended, so onDismiss runs after the
    // sheet's hide call finishes or is cancelled.
    InfoBottomSheet(
        modifier = modifier.verticalScroll(rememberScrollState()),
        title = stringResource(R.string.claim_electrical_device_add_other_device),
        sheetState = sheetState,
        onDismiss = { scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() } },
    ) {
        // ClaimFormContent returns a lambda over the sheet's content scope, which is called here
        // with this as receiver.
        ClaimFormContent(
            save, brand, { brand = it }, model, { model = it }, price, date, formData, { date = it },
            description, { description = it }, deviceType, damageType, showDeviceTypes, showDamageTypes, showError,
        )(this)
    }
}

/** A picker sheet over the form: titles by id; a tap chooses the option and closes the picker. */
@Composable
private fun OptionSheet(title: String, titles: Map<Long, String>, selected: Long?, onSelect: (Long) -> Unit, shown: MutableState<Boolean>) {
    // FilterItem takes an Int id, so each Long id is narrowed here and widened back in onSelect.
    // The option equal to selected is marked.
    FilterSheet(
        title = title,
        options = titles.map { (id, text) -> FilterItem(text, id.toInt(), id == selected) },
        onDismiss = { shown.value = false },
        onSelect = {
            onSelect(it.id.toLong())
            shown.value = false
        },
    )
}
