/*
 * Coroutine body with two kinds set by the constructor. Kind 0 animates a FloatAnimator to a
 * stored target. Kind 1 sends a vertical velocity to the semantics action of a SwipeState's owner
 * and returns the y part of the velocity it gets back. create builds a fresh instance per call,
 * and invoke runs it from label 0; label 1 marks the resume after the awaited call suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import app.geometry.Velocity2
import app.gesture.SwipeState
import app.semantics.PropertyValue
import app.semantics.SemanticsEntries
import app.semantics.SemanticsKeys
import app.util.ComposeHelpers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ScaleSuspendLambda : SuspendLambda, Function2<Any?, Continuation<*>, Any?> {
	var label: Int = 0
	/**
	 * Kind 0 treats receiver as a FloatAnimator and scale as the target; kind 1 treats receiver as
	 * a SwipeState and scale as the velocity.
	 */
	val kind: Int
	val receiver: Any?
	var scale: Float = 0f

	constructor(animator: FloatAnimator, scale: Float, completion: Continuation<Any?>?) : super(2, completion) {
		kind = 0
		this.receiver = animator
		this.scale = scale
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		@Suppress("UNCHECKED_CAST")
		val next = completion as Continuation<Any?>
		when (kind) {
			0 -> return ScaleSuspendLambda(receiver as FloatAnimator, scale, next)
			else -> {
				val r = ScaleSuspendLambda(receiver as SwipeState, next)
				// Kind 1 takes its velocity from the create argument, so the factory instance's
				// own scale is not used.
				r.scale = (value as Number).toFloat()
				return r
			}
		}
	}

	override fun invoke(value: Any?, completion: Continuation<*>): Any? {
		when (kind) {
			0 -> return (create(value as CoroutineScope?, completion) as ScaleSuspendLambda).invokeSuspend(Result.success(Unit))
			else -> {
				// Any Number argument is converted to Float before create.
				val floatValue = (value as Number).toFloat()
				return (create(floatValue, completion) as ScaleSuspendLambda).invokeSuspend(Result.success(Unit))
			}
		}
	}

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		when (kind) {
			0 -> {
				val state = COROUTINE_SUSPENDED
				when (label) {
					0 -> {
						result.getOrThrow()
						val animator = receiver as FloatAnimator
						val target = scale
						label = 1
						if (animator.animateTo(target, this) === state) return state
					}
					1 -> result.getOrThrow()
					else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
				}
				return Unit
			}
			else -> {
				val source = receiver as SwipeState
				val state = COROUTINE_SUSPENDED
				val outcome: Any?
				when (label) {
					0 -> {
						result.getOrThrow()
						val velocity = scale
						val config = source.owner.config
						val key = SemanticsKeys.Action
						val found = config.entries.get(key)
						@Suppress("UNCHECKED_CAST")
						val function = (if (found == null) null else found) as Function2<Any?, Any?, Any?>?
						if (function == null) {
							// A missing action aborts with the error built by
							// ComposeHelpers.illegalState.
							throw ComposeHelpers.illegalState("Required value was null.")
						}
						// Looked up but not used further.
						@Suppress("UNUSED_VARIABLE")
						val range = source.owner.config.valueOf(SemanticsEntries.valueKey) as PropertyValue
						// Packs x = 0 and y = velocity into one long.
						val packed = (0.0f.toRawBits().toLong() shl 32) or (velocity.toRawBits().toLong() and 0xFFFFFFFFL)
						// For velocity 1.5f, the high word is 0, the raw bits of 0.0f, and the low
						// word holds the raw bits of 1.5f.
						val v = Velocity2(packed)
						label = 1
						outcome = function.invoke(v, this)
						if (outcome === state) return state
					}
					1 -> outcome = result.getOrThrow()
					else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
				}
				// Reads the low 32 bits of the returned Velocity2 back as a float, which is the y
				// component under the same packing.
				return Float.fromBits(((outcome as Velocity2).packed and 0xFFFFFFFFL).toInt())
			}
		}
	}

	constructor(state: SwipeState, completion: Continuation<Any?>?) : super(2, completion) {
		kind = 1
		this.receiver = state
	}
}
