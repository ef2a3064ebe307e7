/*
 * Writes a new or edited claim item into a Compose snapshot list held by reference. The item's
 * type is chosen by kind: 0 is a device request, 1 a stolen item, and any other value a
 * third-person request. A non-null indexState means an existing entry is being edited, so the item
 * replaces that slot and the index is cleared; otherwise the item is appended. Every branch then
 * sets changedState to false.
 */
package app.claim.flow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import claim.model.ClaimHomeDeviceRequest
import claim.model.ClaimHomeThirdPersonRequest
import claim.model.ClaimStolenItem
import kotlin.jvm.internal.Ref

// Adds an item to the list, or replaces the one at the index being edited.
class ClaimListAdder(
    val indexState: MutableState<Int?>,
    val listRef: Ref.ObjectRef<*>,
    val changedState: MutableState<Boolean>,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(itemObj: Any?) {
        when (kind) {
            0 -> {
                // This cast throws ClassCastException if the item does not match kind.
                val item = itemObj as ClaimHomeDeviceRequest
                val index = indexState.value
                val currentList = listRef.element as SnapshotStateList<Any?>
                if (index != null) {
                    // Removing and inserting at the same index keeps the position, so index 2 in a
                    // list of 5 is replaced and the size stays 5; the index must be within 0 until
                    // size, or removeAt throws.
                    currentList.removeAt(index)
                    currentList.add(index, item)
                    // Clearing the index makes the next call append instead of overwriting the
                    // same slot again.
                    indexState.value = null
                } else {
                    currentList.add(item)
                }
                changedState.value = false
            }

            1 -> {
                val item = itemObj as ClaimStolenItem
                val index = indexState.value
                val currentList = listRef.element as SnapshotStateList<Any?>
                if (index != null) {
                    currentList.removeAt(index)
                    currentList.add(index, item)
                    indexState.value = null
                } else {
                    currentList.add(item)
                }
                changedState.value = false
            }

            else -> {
                val item = itemObj as ClaimHomeThirdPersonRequest
                val index = indexState.value
                val currentList = listRef.element as SnapshotStateList<Any?>
                if (index != null) {
                    currentList.removeAt(index)
                    currentList.add(index, item)
                    indexState.value = null
                } else {
                    currentList.add(item)
                }
                changedState.value = false
            }
        }
    }
}
