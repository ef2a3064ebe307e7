/*
 * Uploads a batch of picked files as one claim interaction and mirrors the request's progress into
 * the owning UploadViewModel's state. submit turns each file into a base64 payload with a resolved
 * display name and groups them under documentType in one CreateClaimInteractionRequest. It then
 * collects the repository's event flow and translates each event into an ApiStatus.
 */
package claims

import android.content.Context
import content.FileNameResolver
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import claim.model.NewClaimFile
import app.claim.ClaimFileRequest
import app.claim.CreateClaimInteractionRequest
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent

class SubmitFilesAction(
    val files: List<NewClaimFile>,
    val claimNumber: String,
    val documentType: String,
    val comment: String,
    val viewModel: UploadViewModel,
    val context: Context,
    val callback: () -> Unit
) {
    @OptIn(ExperimentalEncodingApi::class)
    suspend fun submit() {
        // One entry per file; an empty list still sends a request with an empty list under
        // documentType.
        val claimFilesRequest = files.map { file ->
            val fileName = file.uri?.let { uri ->
                val resolver = FileNameResolver(25, false)
                // Context and uri are set on the resolver before displayName is called; a file
                // with no uri is named "Unknown" and never reaches the resolver.
                resolver.context = context
                resolver.uri = uri
                resolver.displayName()
            } ?: "Unknown"

            // A file with null bytes is still sent, as an empty base64 string.
            val base64String = Base64.encode(file.byteArray ?: ByteArray(0))
            ClaimFileRequest(base64String, fileName)
        }
        val request = CreateClaimInteractionRequest(
            comment = comment,
            claimNumber = claimNumber,
            files = mapOf(
                documentType to claimFilesRequest
            )
        )
        viewModel.repository
            .createClaimInteraction(request)
            .collect { event ->
                when (event) {
                    is LoadingState -> viewModel.state.emit(ApiStatusLoading)
                    is SuccessEvent<*> -> { viewModel.state.emit(ApiStatusSuccess); callback() }
                    is ErrorEvent -> viewModel.state.emit(ApiStatusOffline)
                    is ErrorException -> viewModel.state.emit(ApiStatusError)
                }
            }
    }
}
