/*
 * Keeps a shared HttpClient and dispatcher. fetchFlow builds a cold flow from a
 * DocumentUploadLambda, passing this context, the path and two empty header maps, so nothing runs
 * until the flow is collected.
 */
package app.client

import app.claims.DocumentUploadLambda
import http.HeaderMap
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ClientContext(
    val client: HttpClient,
    val defaultDispatcher: CoroutineDispatcher
) {
    fun fetchFlow(path: String): Flow<Any?> {
        val flow = flow(DocumentUploadLambda(this, path, HeaderMap.empty, HeaderMap.empty))
        // The request runs on the default dispatcher.
        return flow.flowOn(defaultDispatcher)
    }
}
