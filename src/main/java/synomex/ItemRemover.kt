/*
 * Collects the events of a file deletion and maps each one to a deletion state on the view model's
 * selection flow. Only on success is the file with the matching id removed from its group.
 */
package synomex

import app.client.AdvisorsEvent
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import kotlinx.coroutines.flow.FlowCollector

class ItemRemover(
    val viewModel: NavigationViewModel,
    val groupId: String,
    val itemId: Int
) : FlowCollector<AdvisorsEvent<*>> {

    override suspend fun emit(value: AdvisorsEvent<*>) {
        viewModel.selection.value =
            when (value) {
                is ErrorEvent -> DeleteErrorState
                is ErrorException -> DeleteFailedState
                is LoadingState -> DocumentDeleting
                is SuccessEvent -> {
                    val groups = viewModel.groups.value.first { it.groupId == groupId }.filesList
                    // If no file matches, indexOfFirst gives -1 and removeAt throws.
                    groups.removeAt(groups.indexOfFirst { it.id == itemId })
                    DocumentDeleted
                }
            }
    }
}
