/*
 * Runs one of twelve coroutine bodies, picked by kind, each written as a resumable state machine
 * keyed on label. Kinds 0 through 10 take a typed target object. The second constructor fixes kind
 * at 11 and wraps a suspend function, which the else branches run. invoke never runs this
 * instance: it asks create for a fresh copy bound to the caller's continuation and starts it with
 * a successful Unit result. Each later resume reenters invokeSuspend, which first rethrows any
 * failure through getOrThrow and then continues from the branch named by label. Most bodies build
 * a producer flow on a client's default dispatcher and collect it into a collector tied to a view
 * model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.task2

import android.widget.Magnifier
import app.documents.DocumentStateCollector
import app.claims.ClaimsFetchLambda
import app.claims.ProfileFetchCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import risks.RiskLoader
import magnifier.FloatCodecs
import magnifier.FrameAction
import magnifier.MagnifierNode
import mj.CoroutineScope
import mj.DeferredJob
import mj.JobSupport
import app.dashboard2.NotificationFetchCollector
import onboarding.ui.OnBoardingScreenKt
import permissions.PermissionResult
import flow.collect.Flow
import flow.collect.FlowKt
import flow.collect.ProducerFlow
import progress.ClaimProgressSerializer
import runtime.FrameClocks
import runtime.FrameLambda
import si.BankAccount
import synomex.ClaimStartViewModel
import synomex.ClaimViewModel
import synomex.EventCollector
import news.HomeViewModel
import app.advisors2.AdvisorListFetcher
import ui.advisors.AdvisorsViewModel
import app.viewmodel.LoadingStateViewModel
import xn.PendingWork

class CoroutineTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. It is 0 on a fresh copy and is set just before each
     * suspending call, so the next invokeSuspend continues after that call. A value with no branch
     * throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    // Selects which coroutine body this instance runs.
    @JvmField
    val kind: Int

    /**
     * Object the selected body works on, cast to a concrete type per kind. For kind 11 it is the
     * wrapped suspend function.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation as Continuation<Any?>?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Arity 2 matches invoke(scope, continuation). Fixing kind at 11 sends both create and
     * invokeSuspend into their else branches.
     */
    constructor(function: Function1<*, *>, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
        this.kind = 11
        this.target = function as SuspendLambda
    }

    /**
     * Builds a new instance with the same target and kind but the given completion, so every start
     * begins at label 0. A target whose type does not match its kind fails here with
     * ClassCastException. Any kind outside 0 to 10 becomes a kind-11 copy.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val task = when (kind) {
            0 -> CoroutineTask(target as CacheStore, completion, 0)
            1 -> CoroutineTask(target as ClaimViewModel, completion, 1)
            2 -> CoroutineTask(target as ClaimStartViewModel, completion, 2)
            3 -> CoroutineTask(target as HomeViewModel, completion, 3)
            4 -> CoroutineTask(target as AdvisorsViewModel, completion, 4)
            5 -> CoroutineTask(target as LoadingStateViewModel, completion, 5)
            6 -> CoroutineTask(target as ClaimProgressSerializer, completion, 6)
            7 -> CoroutineTask(target as PendingWork, completion, 7)
            8 -> CoroutineTask(target as DeferredJob, completion, 8)
            9 -> CoroutineTask(target as FloatCodecs, completion, 9)
            10 -> CoroutineTask(target as MagnifierNode, completion, 10)
            else -> CoroutineTask((target as SuspendLambda) as Function1<*, *>, completion)
        }
        return task as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutineScope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        // The value argument of create is ignored, so p1 is only cast. Running the copy leaves
        // this instance's label untouched, which lets the same object be invoked again.
        return (create(coroutineScope, continuation) as CoroutineTask).invokeSuspend(Result.success(Unit))
    }

    /**
     * Returns COROUTINE_SUSPENDED whenever a body parks, otherwise the body's final value. The
     * resumer later calls back with the outcome of the suspended call.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            // Takes the first value of the cache store's data flow. A null value yields
            // BankAccount.empty; otherwise the PermissionResult is returned as its map form.
            0 -> {
                var value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = (target as CacheStore).dataStore.data()
                        // Setting label before firstOrNull means that, if it suspends, the resume
                        // enters branch 1 with the value carried in result.
                        label = 1
                        value = FlowKt.firstOrNull(flow, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    // On resume the awaited value arrives in result, and getOrThrow rethrows a
                    // failure from the suspended call instead of returning it.
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val permissionResult = value as PermissionResult?
                return if (permissionResult != null) {
                    permissionResult.toMap()
                } else {
                    BankAccount.empty
                }
            }
            1 -> {
                val viewModel = target as ClaimViewModel
                var value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A non-null progress value ends the body at once with Unit, so no fetch
                        // is started.
                        if (viewModel.progress.value != null) {
                            return Unit
                        }
                        val repository = viewModel.repository
                        // label is 1 while the flow is built, so a resume delivering the flow is
                        // handled by branch 1. A non-marker value falls straight through to
                        // collection below.
                        label = 1
                        val client = repository.client
                        val fetcher = ProfileFetchCoroutine(client, null)
                        value = FlowKt.flowOn(ProducerFlow(fetcher), client.defaultDispatcher)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> value = result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val flow = value as Flow
                val collector = EventCollector(viewModel)
                // Label 2 marks collection in progress. A resume there means collection has ended,
                // and the body returns Unit.
                label = 2
                if (flow.collect(collector, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            // Builds and collects in one step with a single label. Nothing built before the
            // suspension is needed after resuming, so branch 1 only rethrows a failure.
            2 -> {
                val viewModel = target as ClaimStartViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val client = viewModel.api.client
                        val loader = RiskLoader(client, null)
                        val flow = FlowKt.flowOn(ProducerFlow(loader), client.defaultDispatcher)
                        // The integer given to DocumentStateCollector differs per body (10, 11,
                        // 13, 14) and is passed as given.
                        val collector = DocumentStateCollector(viewModel, 10)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same two-stage shape as kind 1 but without the progress guard. The notification flow
            // is collected into a DocumentStateCollector for the home view model.
            3 -> {
                val viewModel = target as HomeViewModel
                var value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val repository = viewModel.repository
                        label = 1
                        val client = repository.client
                        val fetcher = NotificationFetchCollector(client, null)
                        value = FlowKt.flowOn(ProducerFlow(fetcher), client.defaultDispatcher)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> value = result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val flow = value as Flow
                val collector = DocumentStateCollector(viewModel, 11)
                label = 2
                if (flow.collect(collector, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            // Same single-stage shape as kind 2, collecting the advisor list flow into a collector
            // for the advisors view model.
            4 -> {
                val viewModel = target as AdvisorsViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val client = viewModel.advisorsRepository.client
                        val fetcher = AdvisorListFetcher(client, null)
                        val flow = FlowKt.flowOn(ProducerFlow(fetcher), client.defaultDispatcher)
                        val collector = DocumentStateCollector(viewModel, 13)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same two-stage shape as kind 3, using the claims fetch on the loading view model's
            // repository client.
            5 -> {
                val viewModel = target as LoadingStateViewModel
                var value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val repository = viewModel.repository
                        label = 1
                        val client = repository.client
                        val fetcher = ClaimsFetchLambda(client, null)
                        value = FlowKt.flowOn(ProducerFlow(fetcher), client.defaultDispatcher)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> value = result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val flow = value as Flow
                val collector = DocumentStateCollector(viewModel, 14)
                label = 2
                if (flow.collect(collector, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val serializer = target as ClaimProgressSerializer
                        label = 1
                        // The static helper receives this task as its continuation, so when it
                        // resumes, control lands in branch 1.
                        if (ClaimProgressSerializer.process(serializer, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val work = target as PendingWork
                        label = 1
                        // Same delegation as kind 6: label 1 is set first, so the resume only has
                        // to rethrow a failure and return Unit.
                        if (PendingWork.run(work, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                var value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val job: JobSupport = target as DeferredJob
                        label = 1
                        // Suspends until the job yields a value, which then arrives through branch
                        // 1.
                        value = job.awaitValue(this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The cast only checks the awaited value's type. A non-null value that is not a
                // String throws ClassCastException before Unit is returned.
                value as String?
                return Unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val codecs = target as FloatCodecs
                        label = 1
                        // Passes the codecs with a null second argument and this task as the
                        // continuation.
                        if (OnBoardingScreenKt.handle(codecs, null, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            10 -> {
                val node = target as MagnifierNode
                // Finishes the step that was pending at resume. Label 1 means a receive completed,
                // so control jumps to the loop. Label 2 means a frame ran, so the magnifier is
                // refreshed before waiting on the cleanup handle. Label 0 is the first run and
                // goes straight to that wait.
                run {
                    when (label) {
                        0 -> result.getOrThrow()
                        1 -> {
                            result.getOrThrow()
                            return@run
                        }
                        2 -> {
                            result.getOrThrow()
                            val wrapper = node.wrapper
                            if (wrapper != null) {
                                (wrapper.magnifier as Magnifier).update()
                            }
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // With no cleanup handle, or a receive that completes without suspending,
                    // control falls through into the loop.
                    val handle = node.cleanupHandle
                    if (handle != null) {
                        label = 1
                        if (handle.receive(this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Refreshes the magnifier on every frame and signal until suspended.
                while (true) {
                    // No frame is awaited while the wrapper is null. Label 2 is set first, so a
                    // resume after the frame reenters the refresh branch of the run block.
                    if (node.wrapper != null) {
                        val action = FrameAction(0)
                        label = 2
                        // The frame clock is taken from this coroutine's own context.
                        if (FrameClocks.from(context).withFrame(FrameLambda(action, 0), this) === suspended) {
                            break
                        }
                        val wrapper = node.wrapper
                        if (wrapper != null) {
                            (wrapper.magnifier as Magnifier).update()
                        }
                    }
                    val handle = node.cleanupHandle
                    if (handle != null) {
                        label = 1
                        if (handle.receive(this) === suspended) {
                            break
                        }
                    }
                }
                // The loop is left only by break after a suspension, so this body never completes
                // normally. It ends only when a resume carries a failure that getOrThrow rethrows,
                // or when a call throws.
                return suspended
            }
            else -> {
                // Runs the wrapped one-argument suspend function with this task as its
                // continuation and returns Unit once it finishes. A resume with label 1 means the
                // function has completed.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val function = target as SuspendLambda
                        label = 1
                        if ((function as Function1<Any?, Any?>).invoke(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
