/*
 * Saves a document path for a contract by launching holder.save in the holder's viewModelScope.
 * Kind 0 takes the id from a ContractItem and any other kind from a ContractHeader; the id is read
 * before launching.
 */
package app.claim.ui

import androidx.lifecycle.viewModelScope
import contractdetails.ContractHeader
import contractdetails.ContractItem
import contracts.documents.DocumentHolder
import kotlinx.coroutines.launch

class ScopedLaunchCallback(
    val holder: DocumentHolder,
    val source: Any,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(path: String) {
        when (kind) {
            0 -> {
                val id = (source as ContractItem).id
                holder.viewModelScope.launch { holder.save(id, holder, path) }
            }
            else -> {
                val id = (source as ContractHeader).id
                holder.viewModelScope.launch { holder.save(id, holder, path) }
            }
        }
    }
}
