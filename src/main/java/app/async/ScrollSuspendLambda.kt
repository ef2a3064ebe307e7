/*
 * On a press, it passes a PressStartTask with the offset's a to mj.i0_2.p. It then waits for
 * pressScope.f() and passes a PressEndTask carrying that Boolean.
 */
package app.async

class ScrollSuspendLambda(
    val scope: mj.e0_2,
    val state: i1.g1_2<Any?>,
    val interactionSource: d0.j,
) : suspend (b0.q1_2, a2.b_2) -> Unit {
    override suspend operator fun invoke(
        pressScope: b0.q1_2,
        offset: a2.b_2,
    ) {
        mj.i0_2.p(scope, null, null, PressStartTask(state, offset.a, interactionSource, null, 0), 3)

        val released = pressScope.f() as Boolean
        mj.i0_2.p(scope, null, null, PressEndTask(state, released, interactionSource, null), 3)
    }
}
