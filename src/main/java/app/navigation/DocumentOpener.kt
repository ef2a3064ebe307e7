/*
 * Runs a two-argument navigation action picked by kind: kinds 0 and 1 open a contract detail
 * route, and any other kind opens an estimate's PDF. Each branch casts p1 and p2 to the types it
 * expects, so a mismatched kind and argument pair throws ClassCastException.
 */
package app.navigation

import androidx.navigation.NavHostController
import contract.detail.navigation.ContractDetailRoute
import contractmodel.ContractType
import documents.HttpClientUtils
import lu.pelralio.domain.entities.document.DocumentType
import lu.pelralio.localmarket.navigation.TopLevelDestination
import estimate.Estimate

/** Two-argument navigation action, selected by [kind]. */
class DocumentOpener(val navController: NavHostController, val kind: Int) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            // p1 must be the contract id as a Long and p2 a ContractType; only its raw type value
            // goes into the route, with HOME as the origin tab.
            0 -> navController.navigate(ContractDetailRoute(p1 as Long, (p2 as ContractType).rawTypeValue, TopLevelDestination.HOME.stringValue))
            // Same route as kind 0, but records CONTRACTS as the origin tab.
            1 -> navController.navigate(ContractDetailRoute(p1 as Long, (p2 as ContractType).rawTypeValue, TopLevelDestination.CONTRACTS.stringValue))
            else -> {
                val estimate = p1 as Estimate
                val topLevelDestination = p2 as String
                // A null document id or name reaches openDocument as an empty string, and the
                // caller's string in p2 becomes the top-level destination.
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
