/*
 * Shows and edits the list of stolen items for one step of a claim flow. ClaimObjectsScreen loads
 * the items from the view model's request through the list type and renders each one with
 * ClaimObjectItem. It opens ClaimObjectSheet to add or edit an item. Delete and edit callbacks
 * carry the item's position back to the screen's state list. Continuing writes the list into the
 * request via the type and checks it, then pushes a summary route before calling onContinue.
 */
package app.claim.flow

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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.claim.sheet.ClaimObjectSheet
import claim.model.ClaimStolenItem
import claim.model.Condition
import synomex.ClaimViewModel
import lu.pelralio.claim.newclaim.data.model.NewClaimObjectListType
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import app.util5.DateTexts
import app.ui.compose.IconActionButton as CircleIconButton
import androidx.compose.ui.graphics.SolidColor
import app.ui.compose.TextButton
import app.ui.AppColors
import ui.dimens.Dimens
import buttons.ContinueButton as ActionFooter
import app.contact.getString2
import app.contact.getStringWithArgs

/**
 * Card for one item: the description, purchase date and price each appear only when present, and
 * the delete and edit buttons report the index.
 */
@Composable
fun ClaimObjectItem(
    modifier: Modifier,
    claimObject: ClaimStolenItem,
    index: Int,
    onDelete: (Int) -> Unit,
    onEdit: (Int) -> Unit,
) {
    Row(
        modifier = modifier
            .background(AppColors.cardBackground, RoundedCornerShape(Dimens.cardCornerRadius))
            .border(1.dp, AppColors.cardBorder, RoundedCornerShape(Dimens.cardCornerRadius))
            .padding(
                start = Dimens.cardPaddingStart,
                top = Dimens.cardPaddingVertical,
                end = Dimens.cardPaddingEnd,
                bottom = Dimens.cardPaddingVertical
            ),
        horizontalArrangement = Arrangement.spacedBy(Dimens.cardContentSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // Positions are zero-based, so index 0 shows as object number 1.
            val objectNumberFormat = getStringWithArgs(R.string.claim_object_number, *arrayOf(index+1))
            Text(
                text = objectNumberFormat,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(Dimens.textSpacing))
            claimObject.itemDescription?.let { description ->
                Text(
                    text = description,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The stored purchase date is parsed before formatting; if it is missing or parsing
            // gives null, the date line is left out.
            val objectDate = claimObject.purchasingDate
                ?.let { DateTexts.parseIsoDateTime(it) }
                ?.let { DateTexts.formatDate(it, 3) }
            if (objectDate != null) {
                Text(
                    text = getStringWithArgs(
                        R.string.claim_object_buying_date,
                        *arrayOf(objectDate)
                    ),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            claimObject.purchasingPrice?.let { price ->
                Text(
                    text = getStringWithArgs(R.string.claim_object_buying_price, *arrayOf(price)),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // Both buttons hand back the index rather than the item, so the caller acts on its list by
        // position.
        CircleIconButton(
            onClick = { onDelete(index) },
            modifier = Modifier.size(Dimens.iconButtonSize),
            iconRes = R.drawable.icon_trash,
            tint = AppColors.iconTint,
            backgroundColor = AppColors.deleteBackground,
            border = SolidColor(AppColors.deleteBorder)
        )
        CircleIconButton(
            onClick = { onEdit(index) },
            modifier = Modifier.size(Dimens.iconButtonSize),
            iconRes = R.drawable.ico_edit,
            tint = AppColors.iconTint,
            backgroundColor = AppColors.cardBackground,
            border = SolidColor(AppColors.cardBackground)
        )
    }
}

/**
 * Step screen that keeps the working item list in local state until the user continues.
 */
@Composable
fun ClaimObjectsScreen(modifier: Modifier,
                    viewModel: ClaimViewModel,
                    type: NewClaimObjectListType,
                    onContinue: (nextStep: Condition) -> Unit,
                    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    // The launch effect below reads the loading flag once to decide whether to validate on entry.
    val validating by viewModel.isLoading.collectAsState()
    val claimType by viewModel.claimType.collectAsState()
    val requestState by viewModel.screenState.collectAsState()
    var genericError by remember { mutableStateOf(false) }
    var showObjectSheet by remember { mutableStateOf(false) }
    var editIndex by remember { mutableStateOf<Int?>(null) }
    // Remembered snapshot list: adds, replacements and removals recompose the screen and survive
    // recomposition.
    var claimObjects = remember { mutableStateListOf<ClaimStolenItem>() }

    // System back goes to onBackPressed instead of the default handling.
    BackHandler { onBackPressed() }

    // Runs once when the screen enters composition. It reloads the items from the request. If
    // loading was on, it advances straight away when the request is already valid, and otherwise
    // hides the loading state.
    LaunchedEffect(Unit) {
        claimObjects.clear()
        claimObjects.addAll(type.loadData(viewModel.request))
        if (validating) {
            if (type.isValid(viewModel.request)) {
                viewModel.pushRoute(type.summary(viewModel.request, context))
                onContinue(type.nextStep(viewModel.request, claimType))
            } else {
                viewModel.hideLoading()
            }
        }
    }

    // The sheet is open either to add (showObjectSheet) or to edit (editIndex set); both callbacks
    // reset both flags, so it closes either way.
    if (showObjectSheet || editIndex != null) {
        val minDate = viewModel.request.claimDate?.let { DateTexts.parseIsoDateTime(it) }
        // Null when adding, so the sheet receives no existing item.
        val editObject = editIndex?.let { claimObjects[it] }
        ClaimObjectSheet(
            claimObject = editObject,
            minDate = minDate,
            onDismiss = {
                showObjectSheet = false
                editIndex = null
            },
            onSave = { item ->
                val index = editIndex
                if (index != null) {
                    // Editing replaces the item in place so it keeps its number; adding appends it
                    // to the end.
                    claimObjects[index] = item
                } else {
                    claimObjects.add(item)
                }
                showObjectSheet = false
                editIndex = null
            }
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.screenContentSpacing),
    ) {
        // The heading text comes from the list type, so one screen serves each
        // NewClaimObjectListType.
        Text(
            text = getString2(type.titleRes()),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall
        )
        // Removing an item shifts later ones down, so their displayed numbers and edit indexes
        // follow the new positions.
        claimObjects.forEachIndexed { index, claimObject ->
            ClaimObjectItem(
                modifier = Modifier,
                claimObject = claimObject,
                index = index,
                onDelete = { claimObjects.removeAt(it) },
                onEdit = { editIndex = it })
        }

        // Opens the sheet with no edit index, so saving appends a new item.
        TextButton(
            onClick = { showObjectSheet = true },
            text = getString2(R.string.claim_add_object_cta),
        )
        Spacer(Modifier.height(Dimens.screenBottomSpacing))

        // The local validation error takes priority over the request state, and an offline route
        // takes priority over an exception route.
        val errorType = when {
            genericError -> ErrorMessageType.GENERIC
            requestState == ErrorRoute -> ErrorMessageType.OFFLINE
            requestState == ExceptionRoute -> ErrorMessageType.API_ERROR
            else -> null
        }
        // A request the type finds invalid shows the generic error and stays here; a later successful
        // save clears it before moving on, in the same progress-then-next-step order as the
        // validation path.
        ActionFooter(
            errorType = errorType,
            onClick = {
                genericError = !type.isValid(type.addResult(viewModel.request, claimObjects.toList()))
                if (!genericError) {
                    viewModel.pushRoute(type.summary(viewModel.request, context))
                    onContinue(type.nextStep(viewModel.request, claimType))
                }
            }
        )
    }
}
