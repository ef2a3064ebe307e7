package documents

import androidx.navigation.NavController
import app.document.navigation.DocumentViewerRoute
import lu.pelralio.domain.entities.document.DocumentType

object HttpClientUtils {

    /** Opens the document viewer on this document; an expected (claim) document opens as a claim's. */
    fun openDocument(
        navController: NavController,
        mimeType: String?,
        documentId: String,
        documentType: DocumentType,
        documentName: String,
        isExpected: Boolean,
        topLevelDestination: String,
    ) {
        navController.navigate(DocumentViewerRoute(mimeType, documentId, documentType, documentName, isExpected, topLevelDestination))
    }
}
