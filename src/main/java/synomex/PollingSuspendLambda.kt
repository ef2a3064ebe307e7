/*
 * Emits a loading event on the owner. With no delay on the request it signals empty; otherwise it
 * collects the owner's API fetch for that delay with a ResultCollector.
 */
package synomex

import app.claim.flow.ClaimEmpty
import app.claim.flow.ClaimLoading
import collectors.ResultCollector
import kotlinx.coroutines.CoroutineScope

class PollingSuspendLambda(
    private val owner: ClaimViewModel,
    private val onEmpty: () -> Unit
) {
    suspend fun run(pollScope: CoroutineScope) {
        with(owner) {
            events.emit(ClaimLoading)
            val interval = request.delay
            if (interval == null) {
                onEmpty()
                events.emit(ClaimEmpty)
                return
            }
            api.fetch(interval)
                .collect(ResultCollector(6, owner, onEmpty))
        }
    }
}
