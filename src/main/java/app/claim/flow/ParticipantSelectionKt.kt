/*
 * Builds the claim step where the user picks which persons the claim concerns.
 * SelectParticipantScreen keeps a list of key–participant pairs and a separate list of checked
 * keys, and ParticipantCheckboxRow draws one entry and reports taps back by key, so selection
 * lives in the screen and not in the rows. The add/edit sheet writes into the same two lists. The
 * Continue button passes both lists, the main-person flag and the validation flag to SubmitAction.
 * The user's own row is built from userFlow, apart from the list.
 */
package app.claim.flow

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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
import androidx.compose.ui.unit.dp
import app.contact.getString2
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.ui.graphics.SolidColor
import app.ui.ColorSchemeLocal
import app.ui.LocalTypography
import buttons.ContinueButton
import app.ui.compose.IconTextButton
import app.ui.compose.IconActionButton
import app.ui.lambdas.SubmitAction
import java.util.UUID
import kotlin.jvm.internal.Ref
import theme.ColorTokens
import app.ui.tokens.DimenTokens
import claim.model.ParticipantInfo
import synomex.ClaimViewModel
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectParticipantType
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R

/**
 * Holds no state: the card and the checkbox both call onCheckedChange with the same id, so the
 * caller decides the new checked value. The edit icon is drawn only when onEdit is non-null, and
 * it passes back the id, not the participant.
 */
@Composable
fun ParticipantCheckboxRow(
    modifier: Modifier = Modifier,
    participant: ParticipantInfo,
    id: String,
    checked: Boolean,
    onCheckedChange: (String) -> Unit,
    onEdit: ((String) -> Unit)? = null,
) {
    // Colour and width animate together, for example from a 1.dp outline to a 2.dp primary border
    // when checked turns true.
    val borderColor by animateColorAsState(
        if (checked) ColorTokens.primary else ColorTokens.outline
    )
    val borderWidth by animateDpAsState(if (checked) 2.dp else 1.dp)
    
    val shape = RoundedCornerShape(DimenTokens.cardCornerRadius)
    // Background and border share one shape, so the outline follows the rounded corners. Because
    // clickable comes before padding, the touch area includes the padding.
    val surfaceModifier = modifier
        .background(ColorTokens.surface, shape = shape)
        .border(borderWidth, color = borderColor, shape = shape)
    
    // Row modifier with action
    val rowModifier = surfaceModifier
        .clickable { onCheckedChange(id) }
        .padding(DimenTokens.cardPadding)

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.spacedBy(DimenTokens.rowSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheckedChange(id) },
            colors = CheckboxDefaults.colors(
                checkedColor = ColorTokens.primary,
                uncheckedColor = ColorTokens.checkboxUnchecked,
                checkmarkColor = ColorTokens.surface
            )
        )
        // weight(1f) makes the name fill the width left over, which pushes the edit icon to the
        // end.
        Text(
            text = "${participant.firstName} ${participant.lastName}",
            style = LocalTypography.current.bodyMedium,
            color = ColorSchemeLocal.current.primary,
            modifier = Modifier.weight(1f)
        )
        onEdit?.let { edit ->
            IconActionButton(
                onClick = { edit(id) },
                modifier = Modifier.size(DimenTokens.iconSize),
                R.drawable.ico_edit,
                ColorTokens.iconTint,
                ColorTokens.surface,
                SolidColor(ColorTokens.surface)
            )
        }
    }
}

/**
 * Random UUID keys, not list positions, tie each checked flag and each edit to its entry, so they
 * stay correct as rows are added or replaced.
 */
@Composable
fun SelectParticipantScreen(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    type: NewClaimSelectParticipantType,
    onContinue: (Any) -> Unit,
    onBackPressed: () -> Unit
) {
    // It is read inside the one-time effect after loadData returns, so its value at that moment
    // decides whether resumeStep runs.
    val isLoading by viewModel.isLoading.collectAsState()
    // The user and claim type are kept as State objects, not delegated values, so they can be
    // handed to SubmitAction as holders.
    val claimType = viewModel.claimType.collectAsState()
    val userState = viewModel.userFlow.collectAsState()
    val user by userState
    val apiError by viewModel.screenState.collectAsState()
    
    var participants = remember { mutableStateListOf<Pair<String, ParticipantInfo>>() }
    var selectedIds = remember { mutableStateListOf<String>() }
    // A non-null id puts the sheet in edit mode for that entry. A null id with
    // showAddParticipantDialog true puts it in add mode.
    var dialogParticipantId by remember { mutableStateOf<String?>(null) }
    var showAddParticipantDialog by remember { mutableStateOf(false) }
    // The validation and main-person flags are kept as holders too, so SubmitAction receives the
    // state itself and not a copy of its value.
    val showValidationErrorState = remember { mutableStateOf(false) }
    var showValidationError by showValidationErrorState
    val mainPersonCheckedState = remember { mutableStateOf(false) }
    var mainPersonChecked by mainPersonCheckedState
    
    BackHandler(onBack = onBackPressed)
    
    // Keyed on Unit, so participants load once when the screen enters composition, not on every
    // recomposition.
    // The request's participants come back checked, each under a fresh random key. While a draft
    // resumes, an answered step is passed over.
    LaunchedEffect(Unit) {
        type.loadData(viewModel.request).forEach {
            val key = UUID.randomUUID().toString()
            participants.add(key to it)
            selectedIds.add(key)
        }
        if (isLoading) viewModel.resumeStep(type, claimType.value, onContinue)
    }
    
    // Either flag opens the sheet. Dismiss and save both clear the two flags, so neither mode
    // carries over to the next opening.
    if (showAddParticipantDialog || dialogParticipantId != null) {
        ParticipantFormSheet(
            existingParticipant = dialogParticipantId?.let { id -> participants.find { it.first == id }?.second },
            onDismiss = { showAddParticipantDialog = false; dialogParticipantId = null },
            onSave = { participant ->
                if (dialogParticipantId != null) {
                    // An edit keeps the same key and copies only the first and last name onto the
                    // old entry, so its other fields and its checked state stay. A missing key
                    // gives -1, and nothing changes.
                    val index = participants.indexOfFirst { it.first == dialogParticipantId }
                    if (index != -1) participants[index] = dialogParticipantId!! to participants[index].second.copy(firstName = participant.firstName, lastName = participant.lastName)
                } else {
                    // New rows get a fresh random key and start checked.
                    val key = UUID.randomUUID().toString()
                    participants.add(key to participant)
                    selectedIds.add(key)
                }
                showAddParticipantDialog = false
                dialogParticipantId = null
            }
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(DimenTokens.sectionSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(DimenTokens.itemSpacing), horizontalAlignment = Alignment.Start) {
            Text(getString2(type.titleRes()), color = ColorSchemeLocal.current.primary, style = LocalTypography.current.headlineSmall)
            Text(getString2(R.string.claim_person_insured_in_contract), color = ColorSchemeLocal.current.primary, style = LocalTypography.current.bodySmall)
        }
        
        // The user's row toggles its own Boolean and ignores the id it gets back, so it never
        // touches selectedIds. It offers no edit icon.
        ParticipantCheckboxRow(
            participant = ParticipantInfo(user?.firstName, user?.lastName),
            id = "",
            checked = mainPersonChecked,
            onCheckedChange = { mainPersonChecked = !mainPersonChecked },
            onEdit = null
        )
        
        Column(verticalArrangement = Arrangement.spacedBy(DimenTokens.itemSpacing), horizontalAlignment = Alignment.Start) {
            Text(getString2(R.string.claim_other_person), color = ColorSchemeLocal.current.primary, style = LocalTypography.current.titleMedium)
            
            // Toggle example: with selectedIds [a, b], tapping b leaves [a], and tapping b again
            // gives [a, b]. A key is added only when it is absent, so it appears at most once.
            participants.forEach { (id, participant) ->
                ParticipantCheckboxRow(
                    participant = participant,
                    id = id,
                    checked = id in selectedIds,
                    onCheckedChange = { changedId -> if (changedId in selectedIds) selectedIds.remove(changedId) else selectedIds.add(changedId) },
                    onEdit = { dialogParticipantId = it }
                )
            }
        }
        
        // dialogParticipantId is still null here, so the sheet opens in add mode.
        IconTextButton(onClick = { showAddParticipantDialog = true }, text = getString2(R.string.claim_add_person))
        Spacer(modifier = Modifier.height(DimenTokens.bottomSpacing))
        
        // The local validation error wins over any screen error. ErrorRoute shows OFFLINE,
        // ExceptionRoute shows API_ERROR, and anything else shows no message.
        val error = when {
            showValidationError -> ErrorMessageType.GENERIC
            apiError == ErrorRoute -> ErrorMessageType.OFFLINE
            apiError == ExceptionRoute -> ErrorMessageType.API_ERROR
            else -> null
        }
        
        // Continue saves the checked persons, and the user when the main person row is checked
        // (SubmitAction mode 3).
        ContinueButton(
            errorType = error,
            onClick = SubmitAction(
                Ref.ObjectRef<List<Pair<String, ParticipantInfo>>>().apply { element = participants },
                viewModel,
                type,
                onContinue,
                mainPersonCheckedState,
                showValidationErrorState,
                Ref.ObjectRef<List<String>>().apply { element = selectedIds },
                userState,
                claimType
            )
        )
    }
}
