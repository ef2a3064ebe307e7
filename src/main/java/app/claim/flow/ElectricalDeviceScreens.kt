/*
 * Composable screens let the user build a list of electrical devices for a claim and then
 * continue. DeviceListScreen keeps several pieces of remembered state: the device list, the
 * add/edit sheet flags and the empty-list error. It starts DeviceListLoader once and renders one
 * DeviceItem per entry. Each item reports its index back through callbacks, and the screen then
 * removes that entry or opens AddDeviceSheet on it. On continue, a non-empty list is written into
 * the view model's request through the list type, a summary route is pushed and the type's next
 * step is passed to onContinue.
 */
package app.claim.flow

import androidx.compose.ui.graphics.SolidColor
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import claim.model.ClaimHomeDeviceRequest
import claim.model.Condition
import claim.model.DeviceDamageTypeLookup
import claim.model.DeviceTypeLookup
import kotlin.jvm.internal.Ref
import synomex.ClaimViewModel
import app.ui.AppColors
import dates.DateUtils
import devicesheet.AddDeviceSheet
import dimens.AppDimens
import buttons.ContinueButton
import lu.pelralio.claim.newclaim.data.model.NewClaimDeviceListType
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import androidx.compose.ui.res.stringResource as getString
import app.ui.compose.SecondaryButton
import app.ui.compose.IconActionButton

object ElectricalDeviceScreens {

    @Composable
    fun DeviceListScreen(
        modifier: Modifier,
        viewModel: ClaimViewModel,
        type: NewClaimDeviceListType,
        onContinue: (Condition) -> Unit,
        onBackPressed: () -> Unit
    ) {
        // isLoading is kept as a State holder rather than read through a delegate, and it is
        // passed to DeviceListLoader in that form.
        val isLoading = viewModel.isLoading.collectAsState()
        val errorType by viewModel.screenState.collectAsState()
        val genericError = remember { mutableStateOf(false) }
        val showAddDialog = remember { mutableStateOf(false) }
        val devices = remember { mutableStateListOf<ClaimHomeDeviceRequest>() }
        // Holds the index of the device being edited, or null. A non-null value opens the sheet
        // prefilled with that device, and saving then replaces that slot instead of appending.
        val editingIndex = remember { mutableStateOf<Int?>(null) }

        BackHandler { onBackPressed() }

        // The effect is keyed on Unit, so the loader runs once when the screen enters composition,
        // not on each recomposition. The list is passed wrapped in a Ref.ObjectRef whose element
        // is this same remembered list, and the loader's result is invoked with the effect's
        // coroutine scope.
        LaunchedEffect(Unit) {
            DeviceListLoader(Ref.ObjectRef<SnapshotStateList<ClaimHomeDeviceRequest>>().apply { element = devices }, type, viewModel, onContinue, isLoading)(this)
        }

        // The sheet is open either for a new device (showAddDialog) or for an edit. Dismiss and
        // save both clear both flags, so the sheet closes either way. formData is the request's
        // claim date parsed by DateUtils, or null when no date is set.
        if (showAddDialog.value || editingIndex.value != null) {
            AddDeviceSheet(
                device = editingIndex.value?.let { devices[it] },
                formData = viewModel.request.claimDate?.let { DateUtils.parseIsoDateTime(it) },
                onDismiss = {
                    showAddDialog.value = false
                    editingIndex.value = null
                },
                onSave = {
                    val index = editingIndex.value
                    if (index != null) devices[index] = it else devices.add(it)
                    showAddDialog.value = false
                    editingIndex.value = null
                }
            )
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(AppDimens.listSpacing)
        ) {
            Text(
                text = getString(R.string.claim_electrical_device_concerned_list),
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.primary
            )

            // Each row is drawn with its current position. Removing an entry shifts later entries
            // down, and the next recomposition redraws them with their new indices.
            devices.forEachIndexed { index, device ->
                ElectricalDeviceScreens.DeviceItem(
                    modifier = Modifier,
                    device = device,
                    index = index,
                    removeAction = {
                        devices.removeAt(it)
                    },
                    onEdit = {
                        editingIndex.value = it
                    })
            }
            // This opens the sheet with no device. Because editingIndex stays null, saving appends
            // to the end of the list.
            SecondaryButton(
                text = getString(R.string.claim_electrical_device_add_other_device),
                onClick = { showAddDialog.value = true })
            Spacer(modifier = Modifier.height(AppDimens.listBottomSpacing))

            // genericError is checked first, so the empty-list message wins over any view-model
            // error. ErrorRoute maps to OFFLINE, ExceptionRoute maps to API_ERROR, and any other
            // screen state shows no message.
            val errorMessageType: ErrorMessageType? = when {
                genericError.value -> ErrorMessageType.GENERIC
                errorType == ErrorRoute -> ErrorMessageType.OFFLINE
                errorType == ExceptionRoute -> ErrorMessageType.API_ERROR
                else -> null
            }
            // Continuing with no devices sets the generic error and stays here; once the list is
            // non-empty, the next click clears it, stores the list in the request and moves on.
            ContinueButton(
                errorType = errorMessageType,
                onClick = {
                    genericError.value = devices.isEmpty()
                    if (!genericError.value) {
                        // devices.toList() hands the type a plain List copy instead of the
                        // observable state list. The next line reads viewModel.request after
                        // setRequest, so the summary is built from whatever setRequest stored.
                        viewModel.setRequest(type.addResult(viewModel.request, devices.toList()))
                        viewModel.pushRoute(type.summary(viewModel.request))
                        onContinue(type.nextStep())
                    }
                }
            )
        }

    }

    /**
     * DeviceItem draws one bordered card per device. Its two buttons only report the row's index
     * to the screen, and the screen decides how to remove or edit.
     */
    @Composable
    fun DeviceItem(
        modifier: Modifier, device: ClaimHomeDeviceRequest, index: Int,
        removeAction: (Int) -> Unit,
        onEdit: (Int) -> Unit
    ) {
        Row(
            modifier = modifier
                .background(AppColors.cardBackground, RoundedCornerShape(AppDimens.cardCornerRadius))
                .border(1.dp, AppColors.cardBorder, RoundedCornerShape(AppDimens.cardCornerRadius))
                .padding(
                    start = AppDimens.cardPaddingStart,
                    top = AppDimens.cardPaddingVertical,
                    end = AppDimens.cardPaddingEnd,
                    bottom = AppDimens.cardPaddingVertical
                ),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.cardContentSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // The damage-type title appears only when the key matches a lookup entry whose
                // title is non-null. The spacer below is drawn either way, and the device-type
                // line follows the same rule.
                DeviceDamageTypeLookup.findByStringId(device.damageTypeTranslationKey)?.title()
                    ?.let { title ->
                        Text(
                            text = title,
                            style = MaterialTheme.typography.titleSmall,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                Spacer(
                    modifier = Modifier.height(AppDimens.titleSpacing)
                )
                DeviceTypeLookup.findByStringId(device.deviceTypeTranslationKey)?.title()?.let { title ->
                    Text(
                        text = title,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            }
            // The trash button passes this row's index to removeAction, and the edit button below
            // passes it to onEdit. Both use the index captured when the row was composed.
            IconActionButton(
                onClick = { removeAction(index) },
                modifier = Modifier.size(AppDimens.iconButtonSize),
                iconRes = R.drawable.icon_trash,
                AppColors.iconTint,
                AppColors.deleteButtonBackground,
                SolidColor(AppColors.deleteButtonBorder)
            )
            IconActionButton(
                onClick = { onEdit(index) },
                modifier = Modifier.size(AppDimens.iconButtonSize),
                iconRes = R.drawable.ico_edit,
                AppColors.iconTint,
                AppColors.cardBackground,
                SolidColor(AppColors.cardBackground)
            )
        }
    }
}
