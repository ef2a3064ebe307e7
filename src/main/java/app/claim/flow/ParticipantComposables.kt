/*
 * Renders the participant step of the claim flow: a title, one card per participant with delete
 * and edit buttons, an add button and a continue button with an error line. The screen keeps its
 * participants in a local snapshot list. That list is filled once from the request when the screen
 * enters composition, then changed by the cards and by the add/edit dialog. The index held in
 * loaded ties a card's edit button to the dialog. Continue writes the list back into the view
 * model's request before validating it.
 */
package app.claim.flow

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import claim.model.ClaimHomeThirdPersonRequest
import app.ui.AppColors
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.SolidColor
import app.ui.compose.IconActionButton
import app.ui.compose.IconTextButton as TextActionButton
import dimens.Dimens
import buttons.ContinueButton
import lu.pelralio.claim.newclaim.data.model.NewClaimParticipantListType
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import androidx.activity.compose.BackHandler as BackPressHandler
import androidx.compose.ui.res.stringResource as localizedString
import app.claim.flow.ErrorRoute as RequestOffline
import app.claim.flow.ExceptionRoute as RequestApiError
import synomex.ClaimViewModel

/**
 * Draws one participant card; it only reports its index, through storage for delete and onEdit for
 * edit, and leaves the list change to the caller.
 */
@Composable fun participantItem(
    modifier: Modifier = Modifier,
    participant: ClaimHomeThirdPersonRequest,
    index: Int,
    storage: (Int) -> Unit,
    onEdit: (Function1<Int, Unit>)
) {

    val shape = RoundedCornerShape(Dimens.cardCornerRadius)
    Row(
        modifier = Modifier
            .background(AppColors.cardBackground, shape)
            .border(1.dp, AppColors.cardBorder, shape)
            .padding(
                start = Dimens.cardPaddingStart,
                top = Dimens.cardPaddingVertical,
                end = Dimens.cardPaddingEnd,
                bottom = Dimens.cardPaddingVertical
            ),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the name take the width left over after both fixed-size buttons.
        Column(Modifier.weight(1f)) {
            val sb2 = "${participant.firstName} ${participant.lastName}"
            Text(
                text = sb2,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        IconActionButton(
            { storage(index) },
            Modifier.size(Dimens.iconButtonSize),
            R.drawable.icon_trash,
            AppColors.iconButtonColor,
            AppColors.deleteIconColor,
            SolidColor(AppColors.deleteBorderColor)
        )
        IconActionButton(
            { onEdit.invoke(index) },
            Modifier.size(Dimens.iconButtonSize),
            R.drawable.ico_edit,
            AppColors.iconButtonColor,
            AppColors.cardBackground,
            SolidColor(AppColors.cardBackground)
        )
    }

}

@Composable fun addParticipantScreen(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    participantType: NewClaimParticipantListType,
    onContinue: (Any) -> Unit,
    onBackPressed: Function0<Unit>
) {

    // The view model's loading flag, passed to LoadParticipantsAction so that a screen entered
    // while it is set validates and advances at once.
    val continueRequested = viewModel.isLoading.collectAsState()
    val requestState = viewModel.screenState.collectAsState()
    // Set only by a failed Continue; it drives the GENERIC error below.
    val isLoading = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    // Index of the participant being edited; it is null while no edit is open, so a dialog opened
    // through showDialog adds instead.
    val loaded = remember { mutableStateOf<Int?>(null) }

    // Remembered so the list survives recomposition; it is the screen's working copy until
    // Continue hands it to the request.
    val participantsResultLauncher = remember { SnapshotStateList<ClaimHomeThirdPersonRequest>() }

    BackPressHandler { onBackPressed() }

    // The Unit key runs the load once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        LoadParticipantsAction(participantsResultLauncher, participantType, viewModel, onContinue, continueRequested)
    }

    // The dialog adds a participant, or edits the one at the selected index
    if (showDialog.value || loaded.value != null) {
        // Null when adding, so the dialog starts empty.
        val participant = loaded.value?.let { participantsResultLauncher[it] }
        ThirdPersonDialog(
            null,
            participant,
            {
                // Dismiss clears both triggers; resetting only one would keep the dialog open.
                showDialog.value = false
                loaded.value = null
            },
            { edited: ClaimHomeThirdPersonRequest ->
                val editedIndex = loaded.value
                // An edit replaces the entry in place, so its position in the list stays the same.
                if (editedIndex != null) {
                    participantsResultLauncher[editedIndex] = edited
                } else {
                    participantsResultLauncher.add(edited)
                }
                loaded.value = null
                showDialog.value = false
            }
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)
    ) {
        val sb = localizedString(R.string.claim_add_person_title)
        Text(
            text = sb,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall
        )

        val participantList = participantsResultLauncher

        // Indices come from this pass, so after a removal the cards recompose with shifted
        // indices.
        for ((index, p) in participantList.withIndex()) {

            participantItem(
                participant = p,
                index = index,
                storage = { participantsResultLauncher.removeAt(it) },
                onEdit = { loaded.value = it }
            )
        }
        TextActionButton(
            onClick = { showDialog.value = true },
            text = localizedString(R.string.claim_add_person)
        )

        Spacer(Modifier.height(Dimens.bottomSpacerHeight))

        // At most one error is shown, in priority order: the local invalid flag, then offline,
        // then API error; for example, an offline screen state with no failed Continue gives
        // OFFLINE.
        var errorType: ErrorMessageType? = null
        if (isLoading.value) {
            errorType = ErrorMessageType.GENERIC
        } else if (requestState.value == RequestOffline) {
            errorType = ErrorMessageType.OFFLINE
        } else if (requestState.value == RequestApiError) {
            errorType = ErrorMessageType.API_ERROR
        }

        // Continue puts the list into the request and validates it: a valid request pushes the
        // summary and moves to the next step, an invalid one sets isLoading, which selects GENERIC.
        ContinueButton(
            errorType = errorType,
            onClick = {
                viewModel.setRequest(participantType.addResult(viewModel.request, participantsResultLauncher.toList()))
                if (participantType.isValid(viewModel.request)) {
                    // The summary is built from the request that now holds the list copied with
                    // toList.
                    viewModel.pushRoute(participantType.summary(viewModel.request))
                    onContinue.invoke(participantType.nextStep())
                } else {
                    isLoading.value = true
                }
            })
    }
}
