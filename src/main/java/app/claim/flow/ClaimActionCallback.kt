/*
 * Runs one of five claim-flow actions when invoked. The action is chosen by the kind number that
 * each public constructor fixes: the camera source, the insurance, object-list and travel-date
 * step confirmations, and sending address fields to a profile view model. Each constructor packs
 * its arguments into the same eight generic slots in its own order, and invoke unpacks them by
 * casting, so what a slot holds depends on kind. The three step confirmations share one pattern:
 * validate the input, set an error flag, store the result in the view model's request, push that
 * step's summary route, then pass the next step to onNext.
 */
package app.claim.flow

import account.Profile
import android.content.Context
import android.net.Uri
import app.activity.ResultLauncher
import app.claim.ClaimDisplayInfo
import app.dispatch.CompletionListener
import app.identity.ProfileViewModel
import app.ui.ModalState
import app.ui.SwitchSuspendLambda
import app.ui.lambdas2.BooleanState
import app.ui.lambdas2.MutableState
import synomex.ClaimViewModel
import compat.ContextPermissions
import coroutines.CoroutineBuilders
import coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType
import lu.pelralio.claim.newclaim.data.model.NewClaimObjectListType
import lu.pelralio.claim.newclaim.data.model.NewClaimTravelDatesType
import options.ChoiceOption
import request.AddressRequest
import text.InputValue
import time.DateValue

/**
 * The primary constructor is private, so kind is always 0 to 4 as the secondary constructors set
 * it. If a constructor's slot order changes, the matching cast in invoke must change with it, or
 * the cast fails at run time.
 */
class ClaimActionCallback private constructor(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val stateHolder: MutableState<Any?>,
    val callbackArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val fifthArg: Any?,
) : Function0<Unit> {

    // Camera source: closes the modal, then launches the camera or asks for the permission
    constructor(
        scope: CoroutineScope,
        context: Context,
        permissionLauncher: ResultLauncher,
        uiState: ModalState,
        stateHolder: MutableState<Any?>,
        uriState: MutableState<Any?>,
        cameraLauncher: ResultLauncher,
    ) : this(
        0,
        scope,
        context,
        stateHolder,
        uriState,
        permissionLauncher,
        cameraLauncher,
        uiState,
    )

    // Insurance step confirmation
    constructor(
        viewModel: ClaimViewModel,
        insuranceType: NewClaimInsuranceType,
        context: Context,
        onNext: (Any?) -> Unit,
        selectionState: MutableState<Any?>,
        textState: MutableState<Any?>,
        errorState: MutableState<Any?>,
    ) : this(
        1,
        viewModel,
        context,
        selectionState,
        textState,
        insuranceType,
        onNext,
        errorState,
    )

    // Object list step confirmation
    constructor(
        listRef: Ref.ObjectRef<Any?>,
        viewModel: ClaimViewModel,
        objectListType: NewClaimObjectListType,
        context: Context,
        onNext: (Any?) -> Unit,
        errorState: MutableState<Any?>,
        displayState: MutableState<Any?>,
    ) : this(
        2,
        listRef,
        context,
        errorState,
        displayState,
        viewModel,
        objectListType,
        onNext,
    )

    // Travel dates step confirmation
    constructor(
        firstDate: DateValue?,
        secondDate: DateValue?,
        thirdDate: DateValue?,
        viewModel: ClaimViewModel,
        travelDatesType: NewClaimTravelDatesType,
        onNext: (Any?) -> Unit,
        errorState: MutableState<Any?>,
    ) : this(
        3,
        firstDate,
        secondDate,
        errorState,
        onNext,
        thirdDate,
        viewModel,
        travelDatesType,
    )

    // Sends the entered address fields to the view model
    constructor(
        profile: Profile?,
        viewModel: ProfileViewModel,
        firstText: MutableState<Any?>,
        secondText: MutableState<Any?>,
        thirdText: MutableState<Any?>,
        fourthText: MutableState<Any?>,
        fifthText: MutableState<Any?>,
    ) : this(
        4,
        profile,
        viewModel,
        firstText,
        secondText,
        thirdText,
        fourthText,
        fifthText,
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                // For kind 0 the modal state sits in fifthArg and the URI state in callbackArg, in
                // the order the camera constructor passed them.
                val scope = firstArg as CoroutineScope
                val context = secondArg as Context
                val permissionLauncher = thirdArg as ResultLauncher
                val uiState = fifthArg as ModalState
                val uriState = callbackArg as MutableState<Any?>
                val cameraLauncher = fourthArg as ResultLauncher
                // A coroutine on the given scope runs SwitchSuspendLambda over the modal state,
                // and stateHolder goes to a CompletionListener attached to that job; the
                // permission check below is called once launch has returned.
                CoroutineBuilders.launch(scope, null, null, SwitchSuspendLambda(uiState, null, 17), 3)
                    .invokeOnCompletion(CompletionListener(stateHolder, 18))
                // A result of 0 is Android's PERMISSION_GRANTED. In that case a fresh image URI is
                // stored in uriState before the camera opens, so the URI stays available in that
                // state after the camera returns. Otherwise only the permission request is
                // launched, and the camera is not opened in this call.
                if (ContextPermissions.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
                    uriState.value = NewClaimScreens.createImageUri(context)
                    // The URI is read back from the state, and nothing is launched if
                    // createImageUri yielded null.
                    val uri = uriState.value as Uri?
                    if (uri != null) cameraLauncher.launch(uri)
                } else permissionLauncher.launch("android.permission.CAMERA")
            }
            1 -> {
                val viewModel = firstArg as ClaimViewModel
                val insuranceType = thirdArg as NewClaimInsuranceType
                val context = secondArg as Context
                val onNext = fourthArg as (Any?) -> Unit
                val textState = callbackArg as MutableState<*>
                val errorState = fifthArg as MutableState<Any?>
                // Passes when the chosen option's id is 1 or the free text is non-empty; && binds
                // tighter than ||, so text alone is enough. Example: option id 0 with empty text
                // sets the error flag, while option id 0 with text "abc" passes.
                val selected = stateHolder.value as ChoiceOption?
                if (selected != null && selected.id.toInt() == 1 || (textState.value as InputValue).annotatedText.text.length > 0) {
                    errorState.value = false
                    val request = viewModel.request
                    // The second addResult argument is true only when the selected option's id is
                    // 0; the typed text is passed whatever option is chosen.
                    val current = stateHolder.value as ChoiceOption?
                    viewModel.setRequest(
                        insuranceType.addResult(
                            request,
                            current != null && current.id.toInt() == 0,
                            (textState.value as InputValue).annotatedText.text,
                        )
                    )
                    // setRequest has already run, so summary and nextStep read the request that
                    // holds this step's result.
                    viewModel.pushRoute(insuranceType.summary(viewModel.request, context))
                    onNext(insuranceType.nextStep())
                } else {
                    errorState.value = true
                }
            }
            2 -> {
                val listRef = firstArg as Ref.ObjectRef<Any?>
                val viewModel = thirdArg as ClaimViewModel
                val objectListType = fourthArg as NewClaimObjectListType
                val context = secondArg as Context
                val onNext = fifthArg as (Any?) -> Unit
                val displayState = callbackArg as BooleanState<*>
                // Here stateHolder is the error flag. An empty list sets it to true and stops; a
                // non-empty list clears it and records the list in the request.
                val empty = (listRef.element as Collection<*>).isEmpty()
                if (!empty) {
                    stateHolder.value = false
                    viewModel.setRequest(objectListType.addResult(viewModel.request, listRef.element as List<Nothing>))
                    viewModel.pushRoute(objectListType.summary(viewModel.request, context))
                    // nextStep receives the updated request together with the display info read
                    // from callbackArg, which may be null.
                    onNext(objectListType.nextStep(viewModel.request, displayState.value as ClaimDisplayInfo?))
                } else {
                    stateHolder.value = true
                }
            }
            3 -> {
                val firstDate = firstArg as DateValue?
                val secondDate = secondArg as DateValue?
                val thirdDate = thirdArg as DateValue?
                val viewModel = fourthArg as ClaimViewModel
                val travelDatesType = fifthArg as NewClaimTravelDatesType
                val onNext = callbackArg as (Any?) -> Unit
                // All three dates must be present; if any is null the error flag is set and
                // nothing is stored. The dates are stored in their toString form.
                if (firstDate != null && secondDate != null && thirdDate != null) {
                    stateHolder.value = false
                    viewModel.setRequest(
                        travelDatesType.addResult(viewModel.request, firstDate.toString(), secondDate.toString(), thirdDate.toString())
                    )
                    viewModel.pushRoute(travelDatesType.summary(viewModel.request))
                    onNext(travelDatesType.nextStep())
                } else {
                    stateHolder.value = true
                }
            }
            else -> {
                val profile = firstArg as Profile?
                val viewModel = secondArg as ProfileViewModel
                val secondText = callbackArg as MutableState<*>
                val thirdText = thirdArg as MutableState<*>
                val fourthText = fourthArg as MutableState<*>
                val fifthText = fifthArg as MutableState<*>
                // For this kind stateHolder carries the first address field; every field state
                // must hold an InputValue or the cast throws.
                val firstValue = (stateHolder.value as InputValue).annotatedText.text
                val secondValue = (secondText.value as InputValue).annotatedText.text
                val thirdValue = (thirdText.value as InputValue).annotatedText.text
                val fourthValue = (fourthText.value as InputValue).annotatedText.text
                // The form has no additional-info field: the stored one is kept, and falls back to
                // "" when the profile or its address is missing.
                val additionalInfo = profile?.address?.additionalInfo ?: ""
                val fifthValue = (fifthText.value as InputValue).annotatedText.text
                // The second field's text goes first and the first field's text second, with the
                // kept additional info third; this order has to match AddressRequest's parameters.
                val addressRequest = AddressRequest(secondValue, firstValue, additionalInfo, thirdValue, fourthValue, fifthValue)
                viewModel.updateAddress(addressRequest)
            }
        }
    }
}
