/*
 * Three-argument suspending block that launches a kind-0 ScaleSuspendLambda in the given scope to
 * animate the FloatAnimator to the passed value. It returns Unit without waiting for that
 * animation. invoke copies scope and value into a fresh instance before running it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ScopeSuspendLambda(
	val owner: FloatAnimator,
	completion: Continuation<Any?>?,
) : SuspendLambda(3, completion), Function3<CoroutineScope, Float, Continuation<Any?>?, Any?> {
	lateinit var scope: CoroutineScope
	var value: Float = 0f

	override fun invoke(scope: CoroutineScope, value: Float, completion: Continuation<Any?>?): Any? {
		val r = ScopeSuspendLambda(owner, completion)
		r.scope = scope
		r.value = value
		return r.invokeSuspend(Result.success(Unit))
	}

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		result.getOrThrow()
		val scope = this.scope
		val value = this.value
		// The completion passed here is null because launch starts the block through create, which
		// builds a new instance bound to the coroutine's own continuation.
		@Suppress("UNCHECKED_CAST")
		scope.launch(block = ScaleSuspendLambda(owner, value, null) as suspend CoroutineScope.() -> Unit)
		return Unit
	}
}
