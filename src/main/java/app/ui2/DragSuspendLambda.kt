/*
 * Suspending block that animates a FloatAnimator's offset toward the position the ParserFormat
 * gives for the current value. invoke copies its three arguments into a fresh instance and runs
 * it. invokeSuspend dispatches on label: 0 starts the animation and 1 takes the result after a
 * suspension. Animation updates go through a SetFloatsLambda holding the DragScope and a float ref
 * seeded with the start value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import app.anim.Animations
import app.ui.DialogProperties
import app.ui.SetFloatsLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class DragSuspendLambda(
	val owner: FloatAnimator,
	val tolerance: Float,
	completion: Continuation<Any?>?,
) : SuspendLambda(4, completion), Function4<Any?, Any?, Any?, Continuation<Any?>?, Any?> {
	var label: Int = 0
	var state: DragScope? = null
	var format: ParserFormat? = null
	var current: Any? = null

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		val suspended = COROUTINE_SUSPENDED
		when (label) {
			0 -> {
				result.getOrThrow()
				val m = this.state
				val p = this.format!!.positionOf(this.current)
				// A NaN position means there is no target, so nothing animates and the block
				// returns Unit.
				if (!p.isNaN()) {
					val completed = Ref.FloatRef()
					val owner = this.owner
					val start: Float
					// An unset offset starts the animation from zero, for example a NaN offset
					// with p = 40f animates from 0f to 40f.
					if (owner.offset.floatValue().isNaN()) {
						start = 0.0f
					} else {
						start = owner.offset.floatValue()
					}
					completed.element = start
					val velocityTracker = (owner.settings.value as DialogProperties).animationSpec
					val indefinite = SetFloatsLambda(m, completed, 1)
					// Fields are cleared and label is set to 1 before the call, so a resume after
					// suspension goes to the result branch.
					this.state = null
					this.format = null
					this.label = 1
					if (Animations.animate(start, p, tolerance, velocityTracker, indefinite, this) === suspended) return suspended
				}
			}
			1 -> result.getOrThrow()
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		return Unit
	}

	override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Continuation<Any?>?): Any? {
		val r = DragSuspendLambda(owner, tolerance, p4)
		r.state = p1 as DragScope?
		r.format = p2 as ParserFormat?
		r.current = p3
		return r.invokeSuspend(Result.success(Unit))
	}
}
