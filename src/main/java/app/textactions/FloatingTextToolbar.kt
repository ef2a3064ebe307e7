/*
 * Implements the text toolbar API by queuing each show request instead of acting on it at once:
 * showToolbar wraps the request in a ToolbarLambda and hands it to menuQueue. The RectTracker and
 * the two ToolbarAction fields are read by ToolbarDataProvider, which observes through them.
 */
package app.textactions

import android.view.ActionMode
import android.view.View
import ef.JobHandle
import app.ui2.ToolbarLambda
import s1.RectTracker
import v0.TextToolbarApi
import v0.ToolbarRequest
import z.MenuQueue

class FloatingTextToolbar(

    val hostView: View,

    val onMenuRequested: (Any) -> Any,

    val contentProvider: () -> Any,

) : TextToolbarApi {

    val rectTracker =
        RectTracker(
            ToolbarAction(
                this,
                0
            )
        )

    var actionMode: ActionMode? = null

    var pendingJob: JobHandle? =
        null

    val menuQueue =
        MenuQueue()

    override suspend fun showToolbar(
        request: ToolbarRequest
    ) {

        val block = ToolbarLambda(
            this,
            request,
            null,
            1
        )

        menuQueue.enqueue(block)
    }

    /**
     * ToolbarDataProvider uses this action for the "dataBuilder" observation and hideAction for
     * "positioner".
     */
    val showAction: ToolbarAction =
        ToolbarAction(
            this,
            1
        )

    val hideAction: ToolbarAction =
        ToolbarAction(
            this,
            2
        )
}
