package app.navigation2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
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
import app.client.SuccessEvent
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
import theme.Dimens

/** The claim type choice, which follows the contract choice. */
private object ClaimTypeStep

/**
 * The new-claim wizard in the shell: it starts with the contract choice, each step opens the one
 * it names (NextClaimStep: the claim type after the contract, the date after the claim type), and
 * back returns to the step before, taking its answer off the summary. The recap sends the claim
 * and closes the wizard.
 */
@Composable
fun NewClaimWizard(
    onClose: () -> Unit,
    viewModel: ClaimViewModel = koinViewModel(),
    start: ClaimStartViewModel = koinViewModel(),
) {
    val steps = remember { mutableStateListOf<Any>(SelectContractRoute) }
    val scope = rememberCoroutineScope()
    val onContinue: (Any) -> Unit = { next ->
        steps.add(if (next != NextClaimStep) next else if (steps.last() == SelectContractRoute) ClaimTypeStep else NewClaimWhenRoute(NewClaimWhenType.MOBILITY_CLAIM_DATE))
    }
    val onBack: () -> Unit = {
        if (steps.size > 1) {
            steps.removeAt(steps.lastIndex)
            if (steps.size > 2) viewModel.popRoute()
        } else {
            onClose()
        }
    }
    BackHandler(steps.size == 2) { onBack() }
    val modifier = Modifier.verticalScroll(rememberScrollState()).padding(Dimens.screenPadding)
    when (val step = steps.last()) {
        SelectContractRoute -> selectContractStep(modifier, onContinue, viewModel, start)
        ClaimTypeStep -> claimTypeStep(modifier, viewModel, onContinue)
        is NewClaimWhenRoute -> whenStep(modifier, viewModel, step.type, onContinue, onBack)
        is DescriptionRoute -> descriptionStep(modifier, viewModel, step.type, onContinue, onBack)
        is QuestionRoute -> questionStep(modifier, viewModel, step.type, onContinue, {}, onBack)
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
        NewClaimDriverInformationRoute.INSTANCE -> DriverInformationContent(modifier, viewModel, onContinue = onContinue, onBackPressed = onBack)
        is NewClaimVehicleDamageRoute -> VehicleDamageContent(viewModel, onContinue, onBack, step.type)
        RecapRoute -> summaryStep(viewModel, {}, {
            scope.launch {
                flow { SaveClaimRequestFlow(viewModel.repository.clientContext, viewModel.request).collectInto(this) }
                    .flowOn(viewModel.repository.clientContext.defaultDispatcher)
                    .collect { if (it is SuccessEvent<*>) onClose() }
            }
        }, onBack)
    }
}
