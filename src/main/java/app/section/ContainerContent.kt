package app.section

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/** Forwards container content: kinds 0 and 3 pass the column scope on, kinds 1 and 2 call it without one. */
class ContainerContent(
    private val content: ComposableLambda,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // content must take the column scope for kinds 0 and 3, and no scope for kinds 1 and 2.
        when (kind) {
            0 -> content.invoke(scope, currentComposer, 0)
            1 -> content.invoke(currentComposer, 0)
            2 -> content.invoke(currentComposer, 0)
            else -> content.invoke(scope, currentComposer, 0)
        }
    }
}
