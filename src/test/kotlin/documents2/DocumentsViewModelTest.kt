/*
 * Loads the documents list and the documents awaiting signature through two view models that share
 * one repository and the local backend. DocumentsViewModel is read once isLoading turns false, and
 * its items are cast to Document, so any other item type fails the test. PendingDocumentsViewModel
 * is awaited until its state is PendingDocumentsSuccess, then its document names are checked in
 * server order.
 */
package documents2

import app.document.ui.PendingDocumentsSuccess
import app.document.viewer.PendingDocumentsViewModel
import app.serializers.Document
import contract.documents.DocumentsSuccess
import contractmodel.ContractType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lu.pelralio.domain.entities.document.DocumentType
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.ViewModelTest

class DocumentsViewModelTest : ViewModelTest() {

    @Test
    fun theListShowsTheServersDocumentsAndPendingSignatures() {
        val documents = DocumentsViewModel(repository)
        runBlocking { withTimeout(20_000) { documents.isLoading.first { !it } } }
        val list = (documents.uiState.value as DocumentsSuccess).documents.map { it as Document }
        assertEquals(listOf("DOC-5001", "DOC-5002", "DOC-5003", "DOC-5004"), list.map { it.documentId })
        assertEquals(listOf(DocumentType.PDF, DocumentType.PDF, DocumentType.IMAGE, DocumentType.PDF), list.map { it.documentType })
        // The third document, the image, must carry the contract type for code 20.
        assertEquals(ContractType.fromCode(20), list[2].type)

        val pending = PendingDocumentsViewModel(repository)
        val signatures = runBlocking { withTimeout(20_000) { pending.state.first { it is PendingDocumentsSuccess } } }
        assertEquals(listOf("Avenant Habitation - ajout veranda", "Mandat SEPA"), (signatures as PendingDocumentsSuccess).documents.map { it.name })
    }
}
