/*
 * Runs the new-claim wizard as a stack of step values: the last entry picks the composable shown,
 * onContinue pushes the step a screen asks for, and onBack pops one. The stack lives only in
 * composition, while the answers live in ClaimViewModel, which is told to pop its own route on
 * back and to rewind when a summary row is tapped. The recap sends the request through
 * SaveClaimRequestFlow. Two dialogs, the partner-garage confirmation and the sent notice, and a
 * loader are composed after the current step.
 */
package app.navigation2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.claim.flow.LoadingRoute
import app.claim.flow.claimSelectionScreen
import app.claim.flow.ElectricalDeviceScreens
import app.claim.flow.ExpenseListContent
import app.claim.flow.ClaimObjectsScreen
import app.claim.flow.WhereScreen
import app.claim.flow.addParticipantScreen
import app.claim.flow.SelectParticipantScreen
import app.claim.form.DriverInformationContent
import app.claim.form.VehicleDamageContent
import app.claims.SaveClaimRequestFlow
import app.client.AdvisorsEvent
import app.client.SuccessEvent
import app.ui.compose.messageDialog
import components.LoadingIndicator
import app.newclaim.navigation.NewClaimDriverInformationRoute
import app.newclaim.navigation.NewClaimVehicleDamageRoute
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lu.pelralio.claim.newclaim.presentation.ui.addDocumentsStep
import lu.pelralio.claim.newclaim.presentation.ui.cancelDatesStep
import lu.pelralio.claim.newclaim.presentation.ui.claimTypeStep
import lu.pelralio.claim.newclaim.presentation.ui.concernedPersonStep
import lu.pelralio.claim.newclaim.presentation.ui.descriptionStep
import lu.pelralio.claim.newclaim.presentation.ui.insuranceStep
import lu.pelralio.claim.newclaim.presentation.ui.questionStep
import lu.pelralio.claim.newclaim.presentation.ui.selectContractStep
import lu.pelralio.claim.newclaim.presentation.ui.summaryStep
import lu.pelralio.claim.newclaim.presentation.ui.travelDatesStep
import lu.pelralio.claim.newclaim.presentation.ui.whenStep
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionGarageChoiceType
import lu.pelralio.localmarket.R
import navigation.NextClaimStep
import newclaim.navigation.ConcernedPersonRoute
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.DeviceListRoute
import newclaim.navigation.NewClaimCancelDatesRoute
import newclaim.navigation.NewClaimExpenseListRoute
import newclaim.navigation.NewClaimAddDocumentsRoute
import newclaim.navigation.NewClaimInsuranceRoute
import newclaim.navigation.NewClaimObjectListRoute
import newclaim.navigation.NewClaimWhereRoute
import newclaim.navigation.NewClaimSelectionRoute
import newclaim.navigation.NewClaimParticipantListRoute
import newclaim.navigation.SelectParticipantRoute
import newclaim.navigation.NewClaimTravelDatesRoute
import newclaim.navigation.NewClaimWhenRoute
import newclaim.navigation.QuestionRoute
import newclaim.navigation.RecapRoute
import newclaim.navigation.SelectContractRoute
import org.koin.androidx.compose.koinViewModel
import synomex.ClaimStartViewModel
import synomex.ClaimViewModel
import synomex.EventCollector
import theme.Dimens

/** The claim type choice, which follows the contract choice. */
private object ClaimTypeStep

/**
 * The new-claim wizard in the shell: it starts with the contract choice, each step opens the one
 * it names (NextClaimStep: the claim type after the contract, the date after the claim type), and
 * back returns to the step before, taking its answer off the summary. The recap sends the claim
 * (a loader while it goes, the summary's error when it fails) and, once sent, says so; its
 * continue closes the wizard. A summary row returns to its step, taking back the answers from it
 * on. A partner garage asks to confirm leaving the declaration to the partner.
 */
@Composable
fun NewClaimWizard(
    onClose: () -> Unit,
    viewModel: ClaimViewModel = koinViewModel(),
    start: ClaimStartViewModel = koinViewModel(),
) {
    // The back stack of steps, of which only the last entry is shown. It mixes route objects of
    // several types with the private ClaimTypeStep, hence Any, and remember drops it when the
    // wizard leaves composition.
    val steps = remember { mutableStateListOf<Any>(SelectContractRoute) }
    val scope = rememberCoroutineScope()
    // True while a draft request is loading; the nav host sets it before running loadClaimLambda.
    val isResuming by viewModel.isLoading.collectAsState()
    val sendState by viewModel.screenState.collectAsState()
    // The garage choice the question step reports; while it is non-null, the partner confirmation
    // below is shown.
    var partner by remember { mutableStateOf<QuestionGarageChoiceType?>(null) }
    // Set once the send flow yields a SuccessEvent; it hides the loader and shows the sent dialog.
    var submitted by remember { mutableStateOf(false) }
    // NextClaimStep is a marker resolved here: after the contract choice it becomes the claim type
    // step, and after any other step it becomes the mobility claim date. Any other value, for
    // example a DescriptionRoute, is pushed as given.
    val onContinue: (Any) -> Unit = { next ->
        steps.add(if (next != NextClaimStep) next else if (steps.last() == SelectContractRoute) ClaimTypeStep else NewClaimWhenRoute(NewClaimWhenType.MOBILITY_CLAIM_DATE))
    }
    // Trace: from [contract, type, when, description], the removal leaves three entries, so
    // viewModel.popRoute runs too. From [contract, type, when], it leaves two and popRoute is
    // skipped. With only the contract choice left, back closes the wizard.
    val onBack: () -> Unit = {
        if (steps.size > 1) {
            steps.removeAt(steps.lastIndex)
            if (steps.size > 2) viewModel.popRoute()
        } else {
            onClose()
        }
    }
    // System back is taken here only on the claim type step, which gets no onBack of its own. On
    // the contract choice this handler is off.
    BackHandler(steps.size == 2) { onBack() }
    // One scrolling, padded modifier is shared by the steps that take one; the vehicle damage and
    // summary steps receive none.
    val modifier = Modifier.verticalScroll(rememberScrollState()).padding(Dimens.screenPadding)
    // Each step is keyed, so that a step following one of the same kind starts from its own state.
    val step = steps.last()
    key(step) { when (step) {
        SelectContractRoute -> selectContractStep(modifier, onContinue, viewModel, start)
        ClaimTypeStep -> claimTypeStep(modifier, viewModel, onContinue)
        is NewClaimWhenRoute -> whenStep(modifier, viewModel, step.type, onContinue, onBack)
        is DescriptionRoute -> descriptionStep(modifier, viewModel, step.type, onContinue, onBack)
        is QuestionRoute -> questionStep(modifier, viewModel, step.type, onContinue, { partner = it }, onBack)
        is NewClaimInsuranceRoute -> insuranceStep(modifier, viewModel, step.type, onContinue, onBack)
        is NewClaimTravelDatesRoute -> travelDatesStep(modifier, viewModel, step.type, onContinue, onBack)
        is NewClaimCancelDatesRoute -> cancelDatesStep(modifier, viewModel, step.type, onContinue, onBack)
        is ConcernedPersonRoute -> concernedPersonStep(modifier, viewModel, step.type, onContinue, onBack)
        is NewClaimSelectionRoute -> claimSelectionScreen(modifier, viewModel, step.type, onContinue, onBack)
        is DeviceListRoute -> ElectricalDeviceScreens.DeviceListScreen(modifier, viewModel, step.type, onContinue, onBack)
        is NewClaimExpenseListRoute -> ExpenseListContent(modifier, viewModel, step.type, onContinue, onBack)
        is NewClaimWhereRoute -> WhereScreen(modifier, viewModel, step.type, onContinue, onBack)
        is NewClaimObjectListRoute -> ClaimObjectsScreen(modifier, viewModel, step.type, onContinue, onBack)
        is NewClaimParticipantListRoute -> addParticipantScreen(modifier, viewModel, step.type, onContinue, onBack)
        is SelectParticipantRoute -> SelectParticipantScreen(modifier, viewModel, step.type, onContinue, onBack)
        is NewClaimAddDocumentsRoute -> addDocumentsStep(modifier, viewModel, androidx.lifecycle.viewmodel.compose.viewModel { synomex.NavigationViewModel(viewModel.repository) }, step.type, onContinue, onBack)
        // Matched by equality with the singleton instance rather than by type.
        NewClaimDriverInformationRoute.INSTANCE -> DriverInformationContent(modifier, viewModel, onContinue = onContinue, onBackPressed = onBack)
        is NewClaimVehicleDamageRoute -> VehicleDamageContent(viewModel, onContinue, onBack, step.type)
        // A row returns to its step as RouteHandler does: the answers from that step on are taken back.
        RecapRoute -> summaryStep(viewModel, { index ->
            val route = viewModel.summaryItems.value[index].route
            // Rewinds the view model's answers to the tapped row's route, then sets its dialog
            // visibility from route.isSatisfied().
            viewModel.popUntilRoute(route)
            viewModel.setDialogVisible(route.isSatisfied())
            // Trims the local stack to match. With [contract, type, when, description, recap] and
            // a tap on the description row (index 3), entries from index 4 on are cleared and the
            // description step shows again. The row's route must equal a stack entry for this to
            // land on it.
            steps.subList(steps.indexOf(route) + 1, steps.size).clear()
        }, {
            // Sending runs in the wizard's coroutine scope. SaveClaimRequestFlow is collected on
            // the client context's default dispatcher through flowOn, while collect runs in the
            // launched coroutine.
            scope.launch {
                // Events other than success are cast to AdvisorsEvent and go to this collector,
                // which is built on the view model and the launched coroutine.
                val collector = EventCollector(viewModel, this)
                flow { SaveClaimRequestFlow(viewModel.repository.clientContext, viewModel.request).collectInto(this) }
                    .flowOn(viewModel.repository.clientContext.defaultDispatcher)
                    .collect { if (it is SuccessEvent<*>) submitted = true else collector.emit(it as AdvisorsEvent<*>) }
            }
        }, onBack)
    } }
    // Confirming clears the choice and closes the whole wizard; dismissing only clears it, leaving
    // the user on the question step.
    partner?.let {
        messageDialog(
            onDismissRequest = { partner = null },
            onConfirm = {
                partner = null
                onClose()
            },
            onDismiss = { partner = null },
            title = stringResource(R.string.claim_broken_glass_partner_alert, stringResource(it.titleRes(viewModel.request))),
            message = stringResource(R.string.claim_broken_glass_partner_alert_message),
            confirmText = stringResource(R.string.claim_cancel_declaration_action_continue),
            dismissText = stringResource(R.string.claim_cancel_declaration_action_cancel),
        )
    }
    // Checked before the loader, so once the claim is sent only this dialog shows. Exit resets the
    // flag before closing.
    if (submitted) {
        val exit = {
            submitted = false
            onClose()
        }
        messageDialog(
            onDismissRequest = exit,
            onConfirm = exit,
            title = stringResource(R.string.claim_submitted),
            message = stringResource(R.string.claim_submitted_detail),
            confirmText = stringResource(R.string.claim_step_continue),
        )
    } else if (sendState == LoadingRoute || isResuming) {
        // Composed after the current step, which stays composed, while the recap sends or a draft
        // is still loading.
        LoadingIndicator()
    }
}
