/*
 * Exposes shouldStop, which is true once state reports it is at targetRef's current target for
 * page.
 */
package app.lazy2

import common.Condition
import kotlin.jvm.internal.Ref

class ScrollCondition(private val state: ScrollController, private val targetRef: Ref.ObjectRef<ScrollTarget>, private val page: Int) : Condition {

    override val shouldStop: Boolean
        get() = state.isAtTarget(targetRef.element, page)

}
