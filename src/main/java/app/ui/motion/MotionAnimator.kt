/*
 * Runs one of three suspendable animation routines as a single resumable object. create copies the
 * captured arguments into a fresh instance, invoke starts it, and invokeSuspend resumes at the
 * step stored in label each time a suspended call completes. Kind 0 animates a layer's value, kind
 * 1 moves a toggle by a fraction or settles it on a target, and kind 2 repeats frame steps until
 * its scope stops. The fields are written before each suspending call because locals do not
 * survive a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.motion

import app.ui.animation.AnimatedValue
import app.ui.animation.AnimationHost
import app.ui.animation.MotionAnimatorBlock
import app.ui.animation.MotionBlock
import app.ui.animation.MotionSpec
import app.ui.animation.Mutexes
import app.ui.animation.StateToggle
import app.ui.animation.durationScale
import app.ui.state.frameClock
import app.ui.target.TargetValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Hand-written coroutine body; [kind] selects which of the three animations runs.
class MotionAnimator : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Fixed by the constructor that built the instance (0, 1 or 2) and used to pick the branch in
     * both create and invokeSuspend.
     */
    val kind: Int
    /**
     * Resumption point: 0 on the first run, then set just before each suspending call; any value a
     * branch does not handle raises an error.
     */
    var label = 0
    var value = 0f
    /**
     * Kind 2 also reuses owner and value to keep its scope and duration scale across suspensions.
     */
    var owner: Any? = null
    val config: Any?

    // Animates the layer's value to [value] with the given spec.
    constructor(owner: MotionLayer, value: Float, config: MotionSpec, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 0
        this.owner = owner
        this.value = value
        this.config = config
    }

    // Runs a frame step for the host as long as the scope is active.
    constructor(config: AnimationHost, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 2
        this.config = config
    }

    // Moves the toggle by [value]; at zero it settles on the target value.
    constructor(value: Float, owner: StateToggle, config: TargetValue, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 1
        this.value = value
        this.owner = owner
        this.config = config
    }

    /**
     * Builds a new instance with label 0 from the same arguments; kind 2 takes no scope in its
     * constructor, so the receiver is stored in owner here.
     */
    override fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> MotionAnimator(owner as MotionLayer, value, config as MotionSpec, continuation)
            1 -> MotionAnimator(value, owner as StateToggle, config as TargetValue, continuation)
            else -> {
                val animator = MotionAnimator(config as AnimationHost, continuation)
                animator.owner = receiver
                animator
            }
        } as Continuation<Unit>
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        // Starts the copy directly with a successful Unit result, so its first step runs
        // synchronously up to the first suspension.
        return (create(receiver as CoroutineScope, completion as Continuation<*>) as MotionAnimator).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val animated = (owner as MotionLayer).animatedValue as AnimatedValue
                        val target = value
                        val spec = config as MotionSpec
                        // Setting label first means the resumption only rethrows a failure from
                        // animateTo and then returns Unit.
                        label = 1
                        // Mask 12 leaves the remaining parameters at their defaults.
                        if (AnimatedValue.animateTo(animated, target, spec, this, 12) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> { val toggle = owner as StateToggle
                val fraction = value
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A zero or negative fraction skips the animation; a negative one also
                        // skips the settle below, so it returns Unit having done nothing.
                        if (fraction > 0f) {
                            label = 1
                            val step = toggle.animateFraction(fraction, toggle.targetState.value, this)
                            if (step === COROUTINE_SUSPENDED) return step } }
                    1 -> result.getOrThrow()
                    2 -> { result.getOrThrow(); return Unit }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // Only an exact zero settles; after a positive fraction has animated, this test
                // fails and the branch ends.
                if (fraction == 0f) {
                    val state = config as TargetValue
                    // Label 2 makes a resumption after the locked block return Unit without
                    // running the settle again.
                    label = 2
                    val host = toggle.host
                    val outcome: Any = when {
                        host == null -> Unit
                        // The mutex is taken only if current or target differs from the requested
                        // state; when both already equal it, nothing runs.
                        toggle.currentState.value != state || toggle.targetState.value != state -> {
                            val locked = Mutexes.runExclusive(toggle.mutex, MotionAnimatorBlock(toggle, state, host, null), this)
                            // Any non-suspended result of runExclusive is discarded in favour of
                            // Unit.
                            if (locked == COROUTINE_SUSPENDED) locked else Unit
                        }
                        else -> Unit
                    }
                    if (outcome === COROUTINE_SUSPENDED) return outcome
                }
                return Unit }
            else -> { var scale: Float
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = owner as CoroutineScope
                        // The scale is read once from the context at start and reused for every
                        // frame after that.
                        scale = durationScale(scope.coroutineContext)
                    }

                    1 -> {
                        scale = value
                        scope = owner as CoroutineScope
                        // After a frame, scope and scale come back from the fields saved before
                        // suspending.
                        result.getOrThrow()
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                while (scope.isActive) {
                    val host = config as AnimationHost
                    val step = MotionBlock(host, scale, 0)
                    // Saved before withFrame because a suspension returns out of this method and
                    // drops the locals.
                    owner = scope
                    value = scale
                    label = 1
                    val frame = frameClock(context).withFrame(step, this)
                    // A frame that completed without suspending loops straight back to the
                    // isActive check.
                    if (frame != COROUTINE_SUSPENDED) continue
                    return frame
                }
                return Unit
            } }
    }
}
