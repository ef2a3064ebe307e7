package app.navigation

import com.google.android.gms.internal.measurement.c4_2
import contractmodel.ContractType
import documents.HttpClientUtils
import lu.pelralio.domain.entities.document.DocumentType
import lu.pelralio.localmarket.navigation.TopLevelDestination
import quotes.Estimate
import v5.a0_2

/** Two-argument navigation action, selected by [kind]. */
class DocumentOpener(val navController: a0_2, val kind: Int) : (Any, Any) -> Unit {
    /**
     * The argument types depend on kind. Kinds 0 and 1 need a Long and a ContractType. Any other
     * kind needs an Estimate and a String. A mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> c4_2.F(navController, p1 as Long, p2 as ContractType, TopLevelDestination.HOME.getStringValue())
            1 -> c4_2.F(navController, p1 as Long, p2 as ContractType, TopLevelDestination.CONTRACTS.getStringValue())
            else -> {
                val estimate = p1 as Estimate
                val topLevelDestination = p2 as String
                // A missing id or name is sent as an empty string. An estimate is always opened as
                // PDF, with isExpected false.
                HttpClientUtils.openDocument(
                    navController = navController,
                    mimeType = "application/pdf",
                    documentId = estimate.documentId ?: "",
                    documentType = DocumentType.PDF,
                    documentName = estimate.documentName ?: "",
                    isExpected = false,
                    topLevelDestination = topLevelDestination,
                )
            }
        }
    }
}
