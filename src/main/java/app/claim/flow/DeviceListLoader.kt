/*
 * Runs as a coroutine block that refills the shared device snapshot list from type.loadData for
 * the view model's current request. Only when shouldLoad is true does it go on: a valid request
 * pushes the summary route and passes nextStep to callback, otherwise loading is hidden.
 */
package app.claim.flow

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import claim.model.ClaimHomeDeviceRequest
import claim.model.Condition
import synomex.ClaimViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import lu.pelralio.claim.newclaim.data.model.NewClaimDeviceListType

// Reloads the device list and, when requested, moves on to the next step.
class DeviceListLoader(
    val listRef: Ref.ObjectRef<SnapshotStateList<ClaimHomeDeviceRequest>>,
    val type: NewClaimDeviceListType,
    val context: ClaimViewModel,
    val callback: (Condition) -> Unit,
    val shouldLoad: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing before addAll makes repeated runs replace entries rather than duplicate them.
        this.listRef.element.clear()
        this.listRef.element.addAll(this.type.loadData(this.context.request))
        if (this.shouldLoad.value) {
            if (this.type.isValid(this.context.request)) {
                this.context.pushRoute(this.type.summary(this.context.request))
                this.callback(this.type.nextStep())
            } else {
                this.context.hideLoading()
            }
        }
    }
}
