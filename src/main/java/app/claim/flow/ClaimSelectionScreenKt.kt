/*
 * Builds the claim selection step from a checkbox list of every RoomType and keeps the ticked ids
 * in a Compose snapshot list. Taps on a row or its checkbox add or remove that id. The error
 * footer's message type comes from a local error flag and from the view model's screen state. The
 * footer's retry action is the only caller of continueWithSelection, which checks that something
 * is selected, writes the selection into the view model's request, pushes a summary route and
 * hands the next step to onContinue.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import lu.pelralio.claim.newclaim.data.model.NewClaimSelectionType
import lu.pelralio.claim.newclaim.data.model.RoomType
import lu.pelralio.designsystem.data.model.ErrorMessageType

import claim.model.Condition
import synomex.ClaimViewModel
import theme.Dimens
import kotlin.jvm.internal.Ref
import up.ErrorMessageFooter
import theme.ColorTokens

@Composable
fun claimSelectionScreen(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    type: NewClaimSelectionType,
    onContinue: (Condition) -> Unit,
    onBackPressed: () -> Unit,
) {
    // isLoading, claimType and screenState are collected as Compose state; only screenState is
    // read by delegate, so its changes recompose the error choice below.
    val claimDraft = viewModel.isLoading.collectAsState()
    val selectedClaimInfo = viewModel.claimType.collectAsState()
    val loadingState by viewModel.screenState.collectAsState()
    val roomTypes = remember { mutableStateOf(RoomType.entries) }
    // A snapshot list, so every add or remove recomposes the rows that read it; an id is only
    // added when absent, so it never holds duplicates.
    val selectedIds = remember { mutableStateListOf<String>() }
    val showGenericError = remember { mutableStateOf(false) }

    // Takes over the system back press and hands it to onBackPressed.
    BackHandler { onBackPressed() }

    // Restores the selection kept in the view model when the screen is first shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the effect runs once when the screen enters composition and is not
        // restarted on recomposition.
        SelectionSyncJob(Ref.ObjectRef<Any?>().apply { element = selectedIds }, type, viewModel, onContinue, claimDraft, selectedClaimInfo)()
    }

    // Order sets the priority: the local error flag wins over the screen state, e.g. a set flag
    // while screenState is ErrorRoute still gives GENERIC; null is passed when nothing applies.
    val errorMessageType = when {
        showGenericError.value -> ErrorMessageType.GENERIC
      loadingState == ErrorRoute -> ErrorMessageType.OFFLINE
      loadingState == ExceptionRoute -> ErrorMessageType.API_ERROR
        else -> null
    }

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
  ) {
    Text(
      text = stringResource(type.titleRes()),
      color = MaterialTheme.colorScheme.primary,
      style = MaterialTheme.typography.headlineSmall,
    )

    // Each tap toggles one id, e.g. [a] then tap b gives [a, b], then tap a gives [b].
    roomTypes.value.forEach {
      roomTypeItem(
        Modifier,
        type = it,
        isSelected = selectedIds.contains(it.id())
      ) { roomType ->
        if (selectedIds.contains(roomType.id())) {
          selectedIds.remove(roomType.id())
        } else {
          selectedIds.add(roomType.id())
        }
      }
    }
    ErrorMessageFooter(
      onRetry = {
        continueWithSelection(selectedIds, viewModel, type, onContinue, showGenericError, selectedClaimInfo)
      },
      messageType = errorMessageType
    )
  }
}

@Composable
fun roomTypeItem(
  modifier: Modifier,
  type: RoomType,
  isSelected: Boolean,
  onClick: (RoomType) -> Unit
) {
  // Colour and width animate between the idle and selected looks instead of switching at once.
  val borderColor by animateColorAsState(
    if (isSelected) ColorTokens.accent else ColorTokens.borderIdle
  )
  val borderWidth by animateDpAsState(if (isSelected) 2.dp else 1.dp)

  // The row click and the checkbox both call onClick(type), and the checkbox ignores its new
  // value, so the shown check always comes from isSelected.
  Row(
    modifier = modifier
      .height(72.dp)
      .fillMaxWidth()
      .background(ColorTokens.surface, shape = RoundedCornerShape(Dimens.cornerRadius))
      .border(borderWidth, borderColor, RoundedCornerShape(Dimens.cornerRadius))
      .clickable{
        onClick(type)
      }
      .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.itemSpacing),
    horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Checkbox(
      checked = isSelected,
      onCheckedChange = { onClick(type) },
      colors = CheckboxDefaults.colors(
        checkedColor = ColorTokens.accent,
        uncheckedColor = ColorTokens.checkboxUnchecked,
        checkmarkColor = ColorTokens.surface,
      ),
    )
    Text(
      text = type.title(),
      color = MaterialTheme.colorScheme.primary,
      style = MaterialTheme.typography.titleMedium
    )
  }
}

/**
 * Continues the selection step (as ClaimStepAction's kind 1, which stays out of the build): an
 * empty selection blocks the step and shows the mandatory-field error; otherwise the selection goes
 * into the request, its summary onto the route stack, and the next step opens.
 */
private fun continueWithSelection(
  selectedIds: List<String>,
  viewModel: ClaimViewModel,
  type: NewClaimSelectionType,
  onContinue: (Condition) -> Unit,
  showGenericError: androidx.compose.runtime.MutableState<Boolean>,
  claimInfo: androidx.compose.runtime.State<app.claim.ClaimDisplayInfo?>,
) {
  // With nothing ticked, only the flag changes, so the footer shows GENERIC on the next
  // recomposition and the request stays untouched.
  if (selectedIds.isEmpty()) {
    showGenericError.value = true
  } else {
    // Cleared first so an error from an earlier empty attempt goes away.
    showGenericError.value = false
    // toList hands the request a separate list, so later taps on the screen do not change what was
    // stored.
    viewModel.setRequest(type.addResult(viewModel.request, selectedIds.toList()))
    // Runs after setRequest, so the summary is built from the request read after the update.
    viewModel.pushRoute(type.summary(viewModel.request))
    // The next step is chosen from the claim info value read now, which may be null.
    onContinue(type.nextStep(claimInfo.value))
  }
}
