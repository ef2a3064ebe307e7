/*
 * Runs a contract label update on the repository store's dispatcher, and writes a byte array
 * followed by a channel's contents into a writer.
 */
package contracts.viewmodel

import alias.AliasRequest
import app.contracts.SetCustomLabelFlow
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.copyTo
import io.ktor.utils.io.writeFully
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun ContractFlowViewModel.setCustomLabel(contractId: Long, alias: String) {
    val request = AliasRequest(alias, contractId)
    val store = source.clientContext
    // The label request runs upstream on the store's dispatcher; its events are not shown.
    flow { with(SetCustomLabelFlow(store, request)) { invoke() } }
        .flowOn(store.defaultDispatcher)
        .collect()
}

/**
 * Returns only the byte count that copyTo moved from ch; the bytes written from ba are not
 * counted.
 */
internal suspend fun ByteWriteChannel.writeAndCopy(ba: ByteArray, off: Int, ch: ByteReadChannel): Long {
    writeFully(ba, off)
    val fc = ch.copyTo(this)
    flush()

    return fc
}
