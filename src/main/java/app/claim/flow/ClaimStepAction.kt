/*
 * One action class implements several claim steps, chosen by kind. Kind 0 validates a text
 * description, 1 requires a non-empty object list, 2 requires a chosen when value, 3 fetches the
 * place behind an address suggestion, and any other kind updates a RecordState. The fields are
 * untyped, so each branch casts them back, and the secondary constructors place their arguments
 * into those slots. For kinds 0 to 2, success stores the result in claimViewModel.request, pushes
 * a route summary and navigates; failure only raises the error flag.
 */
package app.claim.flow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import app.util4.ParcelAndComposeHelpers
import app.util.ListenerAdapter
import app.lazy.LambdaDispatch
import app.lazy3.RecordState
import app.lazy3.RecordKind
import app.lazy3.RecordSource
import app.collections2.ClaimObjectList
import app.collections2.ListSupport
import app.claim.ClaimDisplayInfo
import app.map.MapController
import app.form.ClaimFormData
import synomex.ClaimViewModel
import kotlin.jvm.internal.Ref
import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectionType
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType

// Shared action class; [kind] selects which step is run on invoke.
class ClaimStepAction(
    val input: Any?,
    val context: Any?,
    val callback: Any?,
    val stateValue: Any?,
    val target: Any?,
    val holder: Any?,
    val kind: Int
) : Function0<Unit> {
    /**
     * Kind 1 slots are input=objectRef, callback=navigateTo, stateValue=error flag,
     * target=selectionType and holder=claimInfoState, which is why branch 1 reads them from those
     * fields.
     */
    constructor(
        objectRef: Ref.ObjectRef<*>,
        claimViewModel: ClaimViewModel,
        selectionType: NewClaimSelectionType,
        navigateTo: (String) -> Unit,
        showMandatoryFieldError: MutableState<Boolean>,
        claimInfoState: MutableState<ClaimDisplayInfo>
    ) : this(
        objectRef,
        claimViewModel,
        navigateTo,
        showMandatoryFieldError,
        selectionType,
        claimInfoState,
        1
    )

    /**
     * Kind 2 puts whenHolder in stateValue and the error flag in target, the reverse of kind 1's
     * order.
     */
    constructor(
        whenHolder: MutableState<ClaimFormData?>,
        claimViewModel: ClaimViewModel,
        whenType: NewClaimWhenType,
        navigateTo: (String) -> Unit,
        showMandatoryFieldError: MutableState<Boolean>,
        claimInfoState: MutableState<ClaimDisplayInfo>
    ) : this(
        whenType,
        claimViewModel,
        navigateTo,
        whenHolder,
        showMandatoryFieldError,
        claimInfoState,
        2
    )

    /**
     * Kind 3 puts changedState in stateValue, placesClient in target and locationResolver in
     * holder.
     */
    constructor(
        suggestion: AutocompletePrediction,
        keyboardActionHandler: FocusManager,
        onQueryChange: (TextFieldValue) -> Unit,
        placesClient: PlacesClient,
        locationResolver: MapController,
        changedState: MutableState<Boolean>
    ) : this(
        suggestion,
        keyboardActionHandler,
        onQueryChange,
        changedState,
        placesClient,
        locationResolver,
        3
    )

    /**
     * Generic arguments are erased at runtime, so these casts check only the raw type, such as
     * MutableState or Function1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val type = input as NewClaimDescriptionType
                val claimViewModel = context as ClaimViewModel
                val navigateTo = callback as (String) -> Unit
                val descriptionHolder = stateValue as MutableState<TextFieldValue>
                val showErrorState = target as MutableState<Boolean>
                val claimInfoState = holder as State<ClaimDisplayInfo>
                // Validity is judged against the current request as well as the entered text.
                if (type.isLengthValid(claimViewModel.request, descriptionHolder.value.text)) {
                    showErrorState.value = false
                    // The request is replaced before pushRoute and nextStep, so both the summary
                    // and the next-step choice see the new result.
                    claimViewModel.request =
                        type.addResult(claimViewModel.request, descriptionHolder.value.text)
                    claimViewModel.pushRoute(type.summary(claimViewModel.request))
                    // Unlike kinds 1 and 2, this nextStep also receives the request.
                    navigateTo(type.nextStep(claimInfoState.value, claimViewModel.request))
                } else {
                    showErrorState.value = true
                }
            }

            1 -> {
                val objectRef = input as Ref.ObjectRef<*>
                val claimViewModel = context as ClaimViewModel
                val selectionType = target as NewClaimSelectionType
                val navigateTo = callback as (String) -> Unit
                val showMandatoryFieldError = stateValue as MutableState<Boolean>
                val claimInfoState = holder as State<ClaimDisplayInfo>
                // An empty list stops the step before currentRecord is read.
                if ((objectRef.element as ClaimObjectList).isEmpty()) {
                    showMandatoryFieldError.value = true
                } else {
                    showMandatoryFieldError.value = false
                    claimViewModel.request =
                        selectionType.addResult(
                            claimViewModel.request,
                            ListSupport.currentRecord(objectRef.element as ClaimObjectList).items
                        )
                    claimViewModel.pushRoute(selectionType.summary(claimViewModel.request))
                    navigateTo(selectionType.nextStep(claimInfoState.value))
                }
            }

            2 -> {
                val whenHolder = stateValue as MutableState<ClaimFormData?>
                val claimViewModel = context as ClaimViewModel
                val type = input as NewClaimWhenType
                val navigateTo = callback as (String) -> Unit
                val showMandatoryFieldError = target as MutableState<Boolean>
                val claimInfoState = holder as State<ClaimDisplayInfo>
                var whenData = whenHolder.value
                if (whenData != null) {
                    showMandatoryFieldError.value = false
                    // The chosen value is stored as its toString() text.
                    claimViewModel.request = type.addResult(claimViewModel.request, whenData.toString())
                    claimViewModel.pushRoute(type.summary(claimViewModel.request))
                    navigateTo(type.nextStep(claimInfoState.value))
                } else {
                    showMandatoryFieldError.value = true
                }
            }

            3 -> {
                val suggestion = input as AutocompletePrediction
                val keyboardActionHandler = context as FocusManager
                val onQueryChange = callback as (TextFieldValue) -> Unit
                val placesClient = target as PlacesClient
                val locationResolver = holder as MapController
                val changedState = stateValue as MutableState<Boolean>
                // Only coordinates are requested for the place.
                val list: List<Place.Field> = ParcelAndComposeHelpers.listOf(Place.Field.LAT_LNG)
                val request = FetchPlaceRequest.builder(suggestion.getPlaceId(), list).build()
                // Focus is cleared and the query set to the suggestion's full text before the
                // asynchronous fetch starts, so the field shows the chosen address at once.
                keyboardActionHandler.clearFocus()
                val address = suggestion.getFullText(null).toString()
                onQueryChange(TextFieldValue(address))
                val fetchTask: Task<FetchPlaceResponse> = placesClient.fetchPlace(request)
                val lambda = LambdaDispatch(23, locationResolver, changedState)
                // Only a successful response is handled here, through a listener built from
                // locationResolver and changedState.
                fetchTask.addOnSuccessListener(ListenerAdapter(lambda, 15))
            }

            else -> {
                val value = input as RecordState
                val kind = context as RecordKind
                val source = callback as RecordSource
                val key = stateValue as String
                val constructorArgs = holder as Array<Any?>
                // A new source or key makes the pending job outdated.
                var changed = false
                // Source is compared by identity, but key by equality, so an equal but distinct
                // source object still counts as a change.
                if (value.source !== source) {
                    value.source = source
                    changed = true
                }
                if (value.key != key) {
                    value.key = key
                    changed = true
                }
                // These three fields are overwritten on every call, whether or not anything
                // changed.
                value.action = kind
                value.data = target
                value.constructorArgs = constructorArgs
                val job = value.pendingJob
                // A reload happens only when a job is pending and the source or key changed; with
                // no pending job nothing is reloaded here.
                if (job != null && changed) {
                    job.cancelJob()
                    value.pendingJob = null
                    // pendingJob is cleared before tryLoadRecord, so the load starts with no job
                    // recorded.
                    value.tryLoadRecord()
                }
            }
        }
    }
}
