/*
 * Drives the new-claim wizard: it owns the ClaimRequest being built, a stack of answered steps and
 * the progress, title, dialog and loading flows the screens observe. Each save method stores a
 * step's answer through its step type, pushes that step's SummaryItem and hands the next route to
 * the caller's onContinue. Each resumeStep does the same for a draft whose answer is already valid
 * and stops the loading otherwise. Popping the stack clears the answers of removed steps and
 * recomputes progress from the claim type set by selectCategory, and document groups are kept in
 * cards so the documents step can rebuild its summary.
 */
package synomex

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.claim.ClaimDisplayInfo
import app.claim.flow.ClaimStateRoute
import app.session.Session
import account.Profile as User
import claim.model.ClaimHomeRequest
import claim.model.ClaimRequest
import claim.model.ClaimTravelRequest
import claim.model.ClaimVehicleRequest
import claim.model.OtherInsuredInfo
import claim.model.Condition
import claim.model.DocumentGroup
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType
import claim.model.Progress
import claim.model.SummaryItem
import contractmodel.ContractType
import contractmodel.Family
import contractmodel.PropertyType
import contractmodel.Vehicle
import navigation.NextClaimStep
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType
import lu.pelralio.claim.newclaim.data.model.NewClaimConcernedPersonType
import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType
import lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectParticipantType
import lu.pelralio.claim.newclaim.data.model.NewClaimTravelDatesType
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType
import lu.pelralio.claim.newclaim.data.model.NewClaimWhereType
import com.google.android.gms.maps.model.LatLng
import lu.pelralio.localmarket.R
import ui.model.RadioGroupSectionItem
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceThiefType
import lu.pelralio.domain.entities.claim.FamilyClaimType
import lu.pelralio.domain.entities.claim.HabitationClaimType
import lu.pelralio.domain.entities.claim.VehicleClaimType
import app.newclaim.navigation.NewClaimVehicleDamageRoute
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.DeviceListRoute
import newclaim.navigation.NewClaimAddDocumentsRoute
import newclaim.navigation.NewClaimCancelDatesRoute
import newclaim.navigation.NewClaimExpenseListRoute
import newclaim.navigation.NewClaimInsuranceRoute
import newclaim.navigation.NewClaimObjectListRoute
import newclaim.navigation.NewClaimParticipantListRoute
import newclaim.navigation.NewClaimSelectionRoute
import newclaim.navigation.NewClaimTravelDatesRoute
import newclaim.navigation.NewClaimWhenRoute
import newclaim.navigation.NewClaimWhereRoute
import newclaim.navigation.QuestionRoute
import newclaim.navigation.SelectParticipantRoute
import steps.ClaimStepCounter

/**
 * repository is public so loadClaimLambda can request a stored claim through it.
 */
class ClaimViewModel(val repository: AdvisorsRepository) : ViewModel() {

    // Reactive flow exposed to the UI/Compose runtime
    val userFlow = MutableStateFlow<User?>(Session.user)

    /**
     * Replaced by setRequest and clearAnswers but also changed in place by selectCategory; no flow
     * emits when it changes, so screens read it directly.
     */
    var request = ClaimRequest()
        private set

    fun setRequest(request: ClaimRequest) {
        this.request = request
    }

    // State tracking for UI visibility and navigation
    val isLoading = MutableStateFlow(false)
    val isDialogShown = MutableStateFlow(false)
    val isReady = MutableStateFlow(false)

    /**
     * stepIndex and title are set together with selectedItem by select.
     */
    val stepIndex = MutableStateFlow(0)
    val title = MutableStateFlow("")
    /**
     * A fraction computed by updateProgress: answered steps plus one, over the claim type's step
     * count.
     */
    val progress = MutableStateFlow(0.0f)

    val selectedItem = MutableStateFlow<ContractType?>(null)
    /**
     * Set only by selectCategory; updateProgress chooses its step count from it.
     */
    val claimType = MutableStateFlow<ClaimDisplayInfo?>(null)

    // Event bus for one-off commands
    val events = MutableSharedFlow<Any>()
    /**
     * Starts at ClaimStateRoute; EventCollector and loadClaimLambda move it to the loading, start,
     * error or exception routes.
     */
    val screenState = MutableStateFlow<Any>(ClaimStateRoute)
    /**
     * The Compose snapshot list is changed in place (add, clear then addAll), so the StateFlow
     * keeps one list instance and never emits; observers must read the list itself as snapshot
     * state.
     */
    val routeStack = MutableStateFlow(mutableStateListOf<SummaryItem>())

    val cards = MutableStateFlow(listOf<DocumentGroup>())

    /**
     * Replaces the groups whose document type is present in [newList] and appends [newList].
     */
    fun replaceItems(newList: List<DocumentGroup>) {
        // Example: cards [A(photo), B(invoice)] and newList [B2(invoice), C(report)] give [A, B2,
        // C]; kept groups stay first in their order, then newList as given.
        val updatedList = mutableListOf<DocumentGroup>()

        updatedList += cards.value.filter { currentGroup ->
            newList.find { it.documentType == currentGroup.documentType } == null
        }

        updatedList += newList

        // StateFlow compares by equality, so a list equal to the current one is not emitted again.
        cards.value = updatedList
    }

    fun pushRoute(item: SummaryItem) {
        routeStack.value.add(item)
    }

    fun launchAction(function: () -> Unit) {
        viewModelScope.launch {
            function()
        }
    }

    /**
     * Called when a draft's resume stops at a step that still needs input.
     */
    fun hideLoading() {
        isLoading.value = false
    }

    /**
     * Removes the last step when it has a route, otherwise hides the dialog.
     */
    fun popRoute() {
        // Example: a stack [when, where] becomes [when]; an empty stack or a last item without a
        // route leaves the stack as is and only hides the dialog.
        val lastItem = routeStack.value.lastOrNull()
        if (lastItem != null && lastItem.route != null) {
            val list = routeStack.value.dropLast(1)
            routeStack.value.clear()
            routeStack.value.addAll(list)
            updateProgress()
            return
        }
        isDialogShown.value = false
    }

    /**
     * Removes every step after [route], clearing their answers from the request,
     * and then the step of [route] itself.
     */
    fun popUntilRoute(route: Condition) {
        // dropLastWhile walks from the end; each item whose route differs has its answers cleared
        // before it is dropped, and the first item equal to route stops the walk. Example: [A, B,
        // C] with route B clears C, stops at B, and dropLast(1) then removes B, leaving [A]; B's
        // own answers are kept. If route is absent, every item is cleared and the stack ends
        // empty.
        val list = routeStack.value.dropLastWhile { item ->
            val itemRoute = item.route
            if (itemRoute != route) {
                // A dropped item with a null route throws NullPointerException here, so every step
                // above the target must carry a route.
                clearAnswers(itemRoute!!)
            }
            itemRoute != route
        }.dropLast(1)
        routeStack.value.clear()
        routeStack.value.addAll(list)
        updateProgress()
    }

    private fun clearAnswers(route: Condition) {
        // Each route kind returns the request its step type cleans; any other route leaves the
        // request unchanged.
        request = when (route) {
            is NewClaimWhenRoute -> route.type.cleanRequest(request)
            is QuestionRoute -> route.type.cleanRequest(request)
            is NewClaimVehicleDamageRoute -> route.type.cleanRequest(request)
            is NewClaimSelectionRoute -> route.type.cleanRequest(request)
            is NewClaimCancelDatesRoute -> route.type.cleanRequest(request)
            is NewClaimTravelDatesRoute -> route.type.cleanRequest(request)
            is NewClaimWhereRoute -> route.type.cleanRequest(request)
            is DeviceListRoute -> route.type.cleanRequest(request)
            is DescriptionRoute -> route.type.cleanRequest(request)
            is NewClaimInsuranceRoute -> route.type.cleanRequest(request)
            is NewClaimParticipantListRoute -> route.type.cleanRequest(request)
            is NewClaimAddDocumentsRoute -> route.type.cleanRequest(request)
            is SelectParticipantRoute -> route.type.cleanRequest(request)
            is NewClaimExpenseListRoute -> route.type.cleanRequest(request)
            is NewClaimObjectListRoute -> route.type.cleanRequest(request)
            else -> request
        }
    }

    fun select(contract: ContractType?, index: Int, title: String) {
        stepIndex.value = index
        selectedItem.value = contract
        this.title.value = title
    }

    fun setDialogVisible(shown: Boolean) {
        isDialogShown.value = shown
    }

    /**
     * Computes the number of steps of the selected claim type and the share already done.
     */
    fun updateProgress() {
        // Each counter.withXSteps takes a Progress and returns one derived from it and the
        // request, so the total can differ between answers for the same claim type.
        val request = this.request
        val type = claimType.value
        val counter = ClaimStepCounter(request)
        // Null or any type outside the three claim type enums counts 18 steps.
        val totalSteps = when (type) {
            is VehicleClaimType -> when (type) {
                VehicleClaimType.GLASS -> counter.withVehicleSteps(Progress(18))
                VehicleClaimType.DAMAGES -> counter.withVehicleSteps(counter.withDriverSteps(counter.withPoliceSteps(counter.withDamageSteps(counter.withThirdPartySteps(Progress(21))))))
                VehicleClaimType.NATURE -> counter.withVehicleSteps(counter.withDriverSteps(counter.withLocationSteps(Progress(15))))
                VehicleClaimType.ANIMALS -> counter.withVehicleSteps(counter.withDriverSteps(counter.withPoliceSteps(counter.withDamageSteps(counter.withThirdPartySteps(counter.withLocationSteps(Progress(21)))))))
                VehicleClaimType.BREAKDOWN -> counter.withVehicleSteps(counter.withDriverSteps(counter.withLocationSteps(Progress(14))))
                VehicleClaimType.FIRE -> counter.withVehicleSteps(counter.withDriverSteps(counter.withDamageSteps(Progress(15))))
                VehicleClaimType.STOLEN -> {
                    // Base 13, or 11 when the theft circumstance is the vehicle one, then one
                    // fewer without stolen items: a vehicle theft with claimStolenItems null
                    // counts 10.
                    var stolenSteps = Progress(13)
                    val vehicleThief = QuestionCircumstanceThiefType.VEHICLE.id()
                    if (request.claimVehicleRequest?.theftCircumstanceTranslationKey == vehicleThief) {
                        stolenSteps = Progress(11)
                    }
                    if (request.claimStolenItems == null) {
                        stolenSteps = Progress(stolenSteps.value - 1)
                    }
                    stolenSteps
                }
            }
            is HabitationClaimType -> when (type) {
                HabitationClaimType.ELECTRICAL -> counter.withRepairSteps(Progress(6))
                HabitationClaimType.GLASS -> counter.withPropertySteps(counter.withRepairSteps(Progress(9)))
                HabitationClaimType.WATER -> counter.withPropertySteps(counter.withRepairSteps(Progress(12)))
                HabitationClaimType.STOLEN -> counter.withPropertySteps(Progress(10))
                HabitationClaimType.CLIMATE -> counter.withPropertySteps(counter.withRepairSteps(Progress(12)))
                HabitationClaimType.FIRE -> counter.withPropertySteps(counter.withRepairSteps(Progress(11)))
                HabitationClaimType.VANDALISM -> counter.withPropertySteps(counter.withRepairSteps(Progress(9)))
                HabitationClaimType.OTHER -> counter.withPropertySteps(Progress(6))
            }
            is FamilyClaimType -> when (type) {
                FamilyClaimType.CANCEL -> counter.withInsuredSteps(counter.withTravelSteps(Progress(15)))
                FamilyClaimType.EARLY_RETURN -> counter.withInsuredSteps(counter.withTravelSteps(Progress(13)))
                // Luggage uses a fixed count with no adjustment from the request.
                FamilyClaimType.LUGGAGE -> Progress(9)
                FamilyClaimType.REFUND -> counter.withInsuredSteps(counter.withTravelSteps(Progress(13)))
            }
            else -> Progress(18)
        }
        // The +1 counts the step on screen. Example: 2 answered steps and a total of 9 give 3 / 9
        // ≈ 0.33.
        progress.value = (routeStack.value.size + 1) / totalSteps.value.toFloat()
    }

    /** The answered steps as the summary lists them, taken from the route stack by loadSummary. */
    val summaryItems = MutableStateFlow(listOf<SummaryItem>())

    /** The contract list's search text: a resumed draft's contract is only taken while it is empty. */
    val searchQuery = MutableStateFlow("")

    fun loadSummary() {
        // toList copies the stack, so later pushes and pops do not change the summary until the
        // next call.
        summaryItems.value = routeStack.value.toList()
    }

    /** Stores a step's answer, lists it in the summary and opens the step after it. */
    private fun complete(updated: ClaimRequest, summary: () -> SummaryItem, next: () -> Condition, onContinue: (Any) -> Unit) {
        // The request is stored first because summary and next read the request property only when
        // invoked, so they see the new answer; the step is pushed before onContinue opens the next
        // one.
        setRequest(updated)
        pushRoute(summary())
        onContinue(next())
    }

    /** While a draft resumes, a step already answered is passed over; the first one not answered stops the resume. */
    private fun resume(answered: Boolean, summary: () -> SummaryItem, next: () -> Condition, onContinue: (Any) -> Unit) {
        // An unanswered step calls neither pushRoute nor onContinue, so the wizard stays on it
        // with the stack unchanged.
        if (answered) {
            pushRoute(summary())
            onContinue(next())
        } else {
            hideLoading()
        }
    }

    /**
     * The Instant is stored as its ISO-8601 text.
     */
    fun saveDate(type: NewClaimWhenType, date: Instant, claimInfo: ClaimDisplayInfo?, onContinue: (Any) -> Unit) =
        complete(type.addResult(request, date.toString()), { type.summary(request) }, { type.nextStep(claimInfo) }, onContinue)

    fun saveDescription(type: NewClaimDescriptionType, text: String, claimInfo: ClaimDisplayInfo?, onContinue: (Any) -> Unit) =
        complete(type.addResult(request, text), { type.summary(request) }, { type.nextStep(claimInfo, request) }, onContinue)

    fun saveCancelDates(type: NewClaimCancelDatesType, eventDate: Instant, cancellationDate: Instant, reason: String, onContinue: (Any) -> Unit) =
        complete(type.addResult(request, eventDate.toString(), cancellationDate.toString(), reason), { type.summary(request) }, { type.nextStep() }, onContinue)

    fun saveWhere(type: NewClaimWhereType, address: String, position: LatLng, claimInfo: ClaimDisplayInfo?, onContinue: (Any) -> Unit) =
        complete(type.addResult(request, address, position.latitude, position.longitude), { type.summary(request) }, { type.nextStep(claimInfo) }, onContinue)

    fun saveTravelDates(type: NewClaimTravelDatesType, reservationDate: Instant, departureDate: Instant, returnDate: Instant, onContinue: (Any) -> Unit) =
        complete(type.addResult(request, reservationDate.toString(), departureDate.toString(), returnDate.toString()), { type.summary(request) }, { type.nextStep() }, onContinue)

    /**
     * parentalLink is stored as parentalBond, and the next step is chosen from the request that
     * already holds the person.
     */
    fun saveConcernedPerson(
        type: NewClaimConcernedPersonType,
        firstName: String,
        lastName: String,
        parentalLink: String,
        address: String,
        claimInfo: ClaimDisplayInfo?,
        onContinue: (Any) -> Unit,
    ) = complete(
        type.addResult(request, OtherInsuredInfo(address = address, firstName = firstName, lastName = lastName, parentalBond = parentalLink)),
        { type.summary(request) },
        { type.nextStep(request, claimInfo) },
        onContinue,
    )

    /** Id 0 is yes (another insurer, whose name is kept), id 1 is no. */
    fun saveInsurance(type: NewClaimInsuranceType, context: Context, answer: RadioGroupSectionItem, name: String, onContinue: (Any) -> Unit) =
        complete(type.addResult(request, answer.id == 0L, name), { type.summary(request, context) }, { type.nextStep() }, onContinue)

    /** The insurance answer the request holds, as the step's yes (id 0) or no (id 1) option. */
    fun restoredInsuranceAnswer(context: Context, type: NewClaimInsuranceType): RadioGroupSectionItem? {
        // Null leaves the radio group unselected; a false or missing haveOtherInsurance maps to
        // no.
        if (!type.isValid(request)) return null
        return if (request.claimTravelRequest?.haveOtherInsurance == true) {
            RadioGroupSectionItem(context.getString(R.string.claim_form_yes), id = 0L)
        } else {
            RadioGroupSectionItem(context.getString(R.string.claim_form_no), id = 1L)
        }
    }

    /** The answer's id is its position in the question's entries; the driver question also stores the profile. */
    fun saveAnswer(type: NewClaimQuestionType, context: Context, answer: RadioGroupSectionItem, profile: User?, claimInfo: ClaimDisplayInfo?, onContinue: (Any) -> Unit) {
        // answer.id indexes the entries built from the request and the profile's user id; example:
        // id 1 stores the first value of the second entry, and an id outside the entries throws.
        val value = type.entries(request, profile?.userId.orEmpty())[answer.id.toInt()].first
        // Only the driver identity question stores the profile along with the value.
        val updated = if (type == NewClaimQuestionType.MOBILITY_DRIVER_IDENTITY) type.addDriverResult(request, value, profile) else type.addResult(request, value)
        complete(updated, { type.summary(request, context, profile) }, { type.nextStep(request, claimInfo) }, onContinue)
    }

    /**
     * Each resumeStep overload mirrors its save counterpart's summary and next step, so a resumed
     * draft builds the same stack as answering by hand.
     */
    fun resumeStep(type: NewClaimWhenType, claimInfo: ClaimDisplayInfo?, onContinue: (Any) -> Unit) =
        resume(type.isValid(request), { type.summary(request) }, { type.nextStep(claimInfo) }, onContinue)

    fun resumeStep(type: NewClaimDescriptionType, claimInfo: ClaimDisplayInfo?, onContinue: (Any) -> Unit) =
        resume(type.isValid(request), { type.summary(request) }, { type.nextStep(claimInfo, request) }, onContinue)

    fun resumeStep(type: NewClaimCancelDatesType, onContinue: (Any) -> Unit) =
        resume(type.isValid(request), { type.summary(request) }, { type.nextStep() }, onContinue)

    fun resumeStep(type: NewClaimWhereType, claimInfo: ClaimDisplayInfo?, onContinue: (Any) -> Unit) =
        resume(type.isValid(request), { type.summary(request) }, { type.nextStep(claimInfo) }, onContinue)

    fun resumeStep(type: NewClaimTravelDatesType, onContinue: (Any) -> Unit) =
        resume(type.isValid(request), { type.summary(request) }, { type.nextStep() }, onContinue)

    fun resumeStep(type: NewClaimConcernedPersonType, claimInfo: ClaimDisplayInfo?, onContinue: (Any) -> Unit) =
        resume(type.isValid(request), { type.summary(request) }, { type.nextStep(request, claimInfo) }, onContinue)

    fun resumeStep(type: NewClaimSelectParticipantType, claimInfo: ClaimDisplayInfo?, onContinue: (Any) -> Unit) =
        resume(type.isValid(request), { type.summary(request) }, { type.nextStep(claimInfo) }, onContinue)

    fun resumeStep(type: NewClaimInsuranceType, context: Context, onContinue: (Any) -> Unit) =
        resume(type.isValid(request), { type.summary(request, context) }, { type.nextStep() }, onContinue)

    /**
     * The profile comes from userFlow here, while saveAnswer gets it from the caller.
     */
    fun resumeStep(type: NewClaimQuestionType, context: Context, claimInfo: ClaimDisplayInfo?, onContinue: (Any) -> Unit) =
        resume(type.isValid(request), { type.summary(request, context, userFlow.value) }, { type.nextStep(request, claimInfo) }, onContinue)

    /**
     * Records the step's groups that hold files in the request and keeps them for the step's
     * return; false, with nothing recorded, while a document the step requires is missing.
     */
    fun saveDocuments(type: NewClaimAddDocumentsType, groups: List<DocumentGroup>, claimInfo: ClaimDisplayInfo?, onContinue: (Any) -> Unit): Boolean {
        // Example: photos with 2 files and invoice with none give [photos].
        val filled = groups.filter { it.filesList.isNotEmpty() }
        // The step's earlier documents are cleaned first, so a second pass replaces them instead
        // of adding to them.
        val updated = type.addResult(type.cleanRequest(request), filled)
        // Validation runs on the new copy, so on false the request, cards and stack stay as they
        // were.
        if (!type.isValid(updated)) return false
        replaceItems(filled)
        complete(updated, { type.summary(filled) }, { type.nextStep(claimInfo) }, onContinue)
        return true
    }

    /**
     * The summary is rebuilt from the request and the groups kept in cards by saveDocuments.
     */
    fun resumeStep(type: NewClaimAddDocumentsType, claimInfo: ClaimDisplayInfo?, onContinue: (Any) -> Unit) =
        resume(type.isValid(request), { type.summary(type.loadData(request, cards.value)) }, { type.nextStep(claimInfo) }, onContinue)

    /** The claim types of the chosen contract's kind, or null while no contract is chosen. */
    fun categoriesFor(subTypes: List<String>): List<ClaimDisplayInfo>? = when (selectedItem.value) {
        is Vehicle -> VehicleClaimType.entries
        is PropertyType -> HabitationClaimType.entries
        is Family -> FamilyClaimType.entries
        else -> null
    }

    /** The claim types as radio items, each with its position in categoriesFor as id. */
    fun loadClaimTypes(context: Context): List<RadioGroupSectionItem> =
        categoriesFor(emptyList()).orEmpty().mapIndexed { index, type ->
            RadioGroupSectionItem(context.getString(type.titleRes), type.descriptionRes?.let { context.getString(it) }, type.iconRes, id = index.toLong())
        }

    /** The item of the claim type the request holds, if any. */
    fun restoredClaimType(items: List<RadioGroupSectionItem>): RadioGroupSectionItem? =
        categoriesFor(emptyList())?.indexOfFirst { it.claimId == request.claimNatureTranslationKey }?.let { items.getOrNull(it) }

    /** While a draft resumes, its claim type is taken again and the wizard goes on; without one the resume stops. */
    fun resumeClaimType(categories: List<ClaimDisplayInfo>?, onContinue: (Any) -> Unit) {
        // The first category whose claimId equals the request's nature key is taken; a null list
        // or no match stops the resume.
        val category = categories?.firstOrNull { it.claimId == request.claimNatureTranslationKey }
        if (category != null) {
            // The category is selected before onContinue, so claimType is set when the next step
            // computes progress.
            selectCategory(category)
            onContinue(NextClaimStep)
        } else {
            hideLoading()
        }
    }

    /** Takes the claim type: the request gets its nature and the part of its kind that the steps fill. */
    fun selectCategory(category: ClaimDisplayInfo) {
        claimType.value = category
        // The request is changed in place rather than through setRequest.
        request.claimNatureTranslationKey = category.claimId
        // An existing sub-request is kept, so a resumed draft's answers survive; one is created
        // only when null, and sub-requests of the other kinds are left as they are.
        when (category) {
            is VehicleClaimType -> request.claimVehicleRequest = request.claimVehicleRequest ?: ClaimVehicleRequest()
            is HabitationClaimType -> request.claimHomeRequest = request.claimHomeRequest ?: ClaimHomeRequest()
            is FamilyClaimType -> request.claimTravelRequest = request.claimTravelRequest ?: ClaimTravelRequest()
        }
    }
}
