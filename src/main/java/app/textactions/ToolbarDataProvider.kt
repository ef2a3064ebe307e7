/*
 * Supplies the floating toolbar's data on demand: index 0 yields the menu data, index 1 the
 * position, and index 2 the rect that index 1 observes. Branches 0 and 1 run a read through the
 * owner's RectTracker under a named observation and collect its output in a Ref.
 */
package app.textactions

import a2.PositionInfo
import kotlin.jvm.internal.Ref
import app.task.TaskRunner
import newclaim.navigation.ActionDispatcher
import q2.LayoutCoordinatesRef
import r0.TextActionMenuData
import v0.ToolbarRequest

class ToolbarDataProvider(
    val owner: FloatingTextToolbar,
    val request: ToolbarRequest,
    val index: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (index) {
            0 -> {
                val action: ToolbarAction = owner.showAction
                val target: TaskRunner = TaskRunner(request, 15)
                val result: Ref.ObjectRef<Any> = Ref.ObjectRef<Any>()
                // result must be filled while observe runs. If it is still null afterwards the
                // call throws UninitializedPropertyAccessException instead of returning.
                owner.rectTracker.observe("dataBuilder", action, ActionDispatcher(12, result, target))
                (result.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")) as TextActionMenuData
            }
            1 -> {
                val action: ToolbarAction = owner.hideAction
                // The nested provider with index 2 does the rect computation, so that read runs
                // inside the "positioner" observation.
                val provider: ToolbarDataProvider = ToolbarDataProvider(owner, request, 2)
                val result: Ref.ObjectRef<Any> = Ref.ObjectRef<Any>()
                owner.rectTracker.observe("positioner", action, ActionDispatcher(12, result, provider))
                (result.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")) as PositionInfo
            }
            else -> {
                // The request's rect in the content's coordinates is shifted by the content
                // origin's offset in the root, which gives the rect in root coordinates.
                val coordinates: LayoutCoordinatesRef = owner.contentProvider() as LayoutCoordinatesRef
                request.rectIn(coordinates).translate(coordinates.toRootOffset(0L))
            }
        }
}
