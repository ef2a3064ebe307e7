/*
 * Edits a shared snapshot list as a one-argument callback, with the mode choosing the edit: 0
 * removes a NewClaimFile, 1 to 3 toggle a String id, and any other value replaces the contents
 * with autocomplete predictions. The new-claim files screen uses mode 0 as its delete handler.
 */
package app.ui.lambdas

import androidx.compose.runtime.snapshots.SnapshotStateList
import claim.model.NewClaimFile
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

class SelectionToggleAction(
    private val selected: SnapshotStateList<Any?>,
    private val mode: Int // 0 = remove file, 1..3 = toggle id, other = replace with predictions
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> { // remove file
                val file = arg as NewClaimFile
                // Removes every entry equal to the given file, not only the first.
                selected.removeIf { it == file }
            }
            1 -> { // toggle id
                val id = arg as String
                // A present id is removed and an absent one is added, so two calls with "a" leave
                // the list as it was.
                if (selected.contains(id)) {
                    selected.remove(id)
                } else {
                    selected.add(id)
                }
            }
            2 -> { // toggle id
                val id = arg as String
                if (selected.contains(id)) {
                    selected.remove(id)
                } else {
                    selected.add(id)
                }
            }
            3 -> { // toggle id
                val id = arg as String
                if (selected.contains(id)) {
                    selected.remove(id)
                } else {
                    selected.add(id)
                }
            }
            else -> { // replace with predictions
                val response = arg as FindAutocompletePredictionsResponse?
                selected.clear()
                selected.addAll(response!!.autocompletePredictions)
            }
        }
    }
}
