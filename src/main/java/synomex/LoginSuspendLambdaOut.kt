package synomex

// The claim-document group load that R8 merged into LoginSuspendLambda with the sign-in, moved out
// so that the sign-in builds: SuspendTaskRunner (kind 13, one group's files) exists nowhere and
// nothing calls loadGroups. LoginSuspendLambda.kt keeps the sign-in.

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.flow2.SuspendTaskRunner

class LoginSuspendLambda(
    private val viewModel: NavigationViewModel,
    private val onDone: () -> Unit
) {
    suspend fun loadGroups() {
        val status = viewModel.status
        status.emit(GroupsLoading)
        // The group list is read once. Each job is joined before the next group starts, so groups
        // load one at a time.
        for (group in viewModel.groups.value) {
            val job = viewModel.viewModelScope.launch(block = SuspendTaskRunner(viewModel, group, null, 13))
            job.join()
        }
        status.emit(GroupsLoaded)
        // onDone runs only after every group job has finished and GroupsLoaded has been emitted.
        onDone()
    }
}
