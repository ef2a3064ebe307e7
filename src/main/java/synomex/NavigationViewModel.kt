package synomex

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.claim.ClaimDisplayInfo
import app.ui.EventCollector
import claim.model.ClaimRequest
import claim.model.DocumentGroup
import claim.model.NewClaimFile
import content.FileNameResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType
import lu.pelralio.claim.newclaim.data.model.NewClaimFileType

class NavigationViewModel(val config: AdvisorsRepository) : ViewModel() {

    val routeState = MutableStateFlow(DocumentsIdle)
    /**
     * These are typed Any so callers can emit unrelated state objects into them.
     */
    val selection = MutableStateFlow<Any>(DocumentsIdle)
    val status = MutableStateFlow<Any>(DocumentsIdle)
    val groups = MutableStateFlow(listOf<DocumentGroup>())

    /** One group per document type the step offers: the one saved for the request, else a new empty one. */
    fun loadCards(type: NewClaimAddDocumentsType, request: ClaimRequest, claimInfo: ClaimDisplayInfo?, saved: List<DocumentGroup>) {
        val existing = type.loadData(request, saved)
        groups.value = type.documentTypeList(request, claimInfo).map { documentType ->
            existing.find { it.documentType == documentType } ?: DocumentGroup(documentType.uuid(request), documentType)
        }
    }

    /** Sends a picked file into its group under its display name ("Unknown" if it has none); a PDF is a document, anything else an image. */
    fun uploadFile(context: Context, group: DocumentGroup, uri: Uri, bytes: ByteArray?, mimeType: String?) {
        if (bytes == null) return
        val fileName = FileNameResolver(25, false).also { it.context = context; it.uri = uri }.displayName() ?: "Unknown"
        val type = if (mimeType == "application/pdf") NewClaimFileType.DOCUMENT else NewClaimFileType.IMAGE
        viewModelScope.launch { uploadDocument(type, bytes, group.groupId, fileName, uri) }
    }

    /** The server's id for the file is added to the group with the file (EventCollector). */
    suspend fun uploadDocument(type: NewClaimFileType, bytes: ByteArray, groupId: String, fileName: String, uri: Uri) {
        val contentType = if (type == NewClaimFileType.DOCUMENT) "application/pdf" else "image/jpeg"
        config.uploadDocument(fileName, groupId, contentType, bytes).collect(EventCollector(this, viewModelScope, uri, type, groupId))
    }

    /** Removes the file from the server, then from its group (ItemRemover). */
    fun deleteFile(group: DocumentGroup, file: NewClaimFile) {
        viewModelScope.launch { config.removeDocument(file.id).collect(ItemRemover(this@NavigationViewModel, group.groupId, file.id)) }
    }
}
