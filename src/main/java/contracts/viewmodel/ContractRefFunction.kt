/*
 * One function-reference object serves several call sites, and _id chooses the branch when it is
 * invoked with two arguments. Ids 0–6 take a contract id in p1 and return a cold flow for one
 * contract type that runs on the receiver store's dispatcher. Id 7 checks a serializer element and
 * records the result on the receiver. Every other id handles a focus change on a text field host,
 * linking focus, input attachment and the platform input session.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts.viewmodel

import app.contracts.BeSafeContractFlow
import app.contracts.CivilLiabilityContractFlow
import app.contracts.HomeContractFlow
import app.contracts.LifeContractFlow
import app.contracts.ModelHolder
import app.contracts.OtherContractFlow
import app.contracts.TravelContractFlow
import app.contracts.VehicleContractFlow
import app.json.util.ClaimRoomSerializer
import app.schema2.SerialDescriptor
import focus.FocusState
import handles.FocusHandle
import input.InputSessionCancel
import input.InputSessionRequest
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import node.invalidateSubtree
import node.observeReads
import textinput.TextFieldHost

/**
 * The receiver must have the type that the selected branch casts it to; otherwise invoke throws
 * ClassCastException.
 */
class ContractRefFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val _id: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?>, SuspendFunction {
    /**
     * Ids 0–6 ignore p2, and a p1 that is not a Number makes the cast throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (_id) {

        0 -> {
            val contractId = (p1 as Number).toLong()
            val store = (receiver as ModelHolder).store
            // For example, contract id 42 gives /mobile/contracts/vehicle/42; ids 0–6 differ only
            // in this path segment and the flow type.
            val path = "/mobile/contracts/vehicle/$contractId"
            // flowOn moves the upstream work onto store.dispatcher, and nothing runs until the
            // flow is collected.
            flow(VehicleContractFlow(store, path, null)).flowOn(store.dispatcher)
        }

        1 -> {
            val contractId = (p1 as Number).toLong()
            val store = (receiver as ModelHolder).store
            val path = "/mobile/contracts/home/$contractId"
            flow(HomeContractFlow(store, path, null)).flowOn(store.dispatcher)
        }

        2 -> {
            val contractId = (p1 as Number).toLong()
            val store = (receiver as ModelHolder).store
            val path = "/mobile/contracts/civil-liability/$contractId"
            flow(CivilLiabilityContractFlow(store, path, null)).flowOn(store.dispatcher)
        }

        3 -> {
            val contractId = (p1 as Number).toLong()
            val store = (receiver as ModelHolder).store
            val path = "/mobile/contracts/travel/$contractId"
            flow(TravelContractFlow(store, path, null)).flowOn(store.dispatcher)
        }

        4 -> {
            val contractId = (p1 as Number).toLong()
            val store = (receiver as ModelHolder).store
            val path = "/mobile/contracts/other/$contractId"
            flow(OtherContractFlow(store, path, null)).flowOn(store.dispatcher)
        }

        5 -> {
            val contractId = (p1 as Number).toLong()
            val store = (receiver as ModelHolder).store
            val path = "/mobile/contracts/besafe/$contractId"
            flow(BeSafeContractFlow(store, path, null)).flowOn(store.dispatcher)
        }

        6 -> {
            val contractId = (p1 as Number).toLong()
            val store = (receiver as ModelHolder).store
            val path = "/mobile/contracts/life/$contractId"
            flow(LifeContractFlow(store, path, null)).flowOn(store.dispatcher)
        }

        7 -> {
            val descriptor = p1 as SerialDescriptor
            val index = (p2 as Number).toInt()
            val marker = receiver as ClaimRoomSerializer
            // A required element whose descriptor is nullable may be read as null when absent
            val absent = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
            // The flag is stored on the receiver and also returned. A required element with a
            // nullable descriptor yields true, and an optional element always yields false.
            marker.absentNullable = absent
            absent
        }

        else -> {
            // Ids above 7 and negative ids all land here, with p1 and p2 as the previous and
            // current focus states.
            val previous = p1 as FocusState
            val current = p2 as FocusState
            (receiver as TextFieldHost).apply {
                // With input disabled the whole change is ignored, including the callback and the
                // input session.
                if (!inputEnabled) return@apply
                val focused = current.isFocused
                // Only an actual switch of isFocused has an effect; a new state with the same
                // focus does nothing.
                if (focused != previous.isFocused) {
                    onFocusChanged?.invoke(focused)
                    if (focused) {
                        // Bringing the field into view is launched and not awaited, so the later
                        // steps run before it completes.
                        coroutineScope.launch {
                            bringIntoView()
                        }
                        var handle: FocusHandle? = null
                        // The lookup runs inside observeReads, and the handle it yields is started
                        // and kept so that the blur branch can dispose of it.
                        observeReads {
                            handle = findBestFocusModifierToAttachInput()
                        }
                        focusedDisposable = handle?.also { it.start() }
                        focusedView?.let { view ->
                            if (view.ownerNode().inputEnabled) {
                                findInputTarget()?.attachInputTarget(focusedView)
                            }
                        }
                    } else {
                        // On blur the started handle is released and the input target is detached
                        // by passing null.
                        focusedDisposable?.dispose()
                        focusedDisposable = null
                        findInputTarget()?.attachInputTarget(null)
                    }
                    invalidateSubtree()
                    platformToken?.let { token ->
                        when {
                            // Any pending request is cancelled before a new one is sent, so
                            // inputRequest holds at most the latest request.
                            focused -> {
                                inputRequest?.let { request ->
                                    dispatchInputRequest(token, InputSessionCancel(request))
                                    inputRequest = null
                                }
                                val request = InputSessionRequest()
                                dispatchInputRequest(token, request)
                                inputRequest = request
                            }

                            else -> {
                                // On blur only the cancel is sent, and nothing is dispatched when
                                // no request is stored.
                                inputRequest?.let { request ->
                                    dispatchInputRequest(token, InputSessionCancel(request))
                                    inputRequest = null
                                }
                            }
                        }
                    }
                }
            }
            Unit
        }
    }
}
