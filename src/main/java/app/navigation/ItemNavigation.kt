/*
 * Maps a tap on a single item to a navigation action, picked by kind: claims, estimates,
 * documents, top-level routes, where-to-find screens and expected documents each get a branch.
 * Several kinds repeat the same action from a different top-level tab. The claim kinds 0, 4 and 9
 * split on draft status. The document kinds call HttpClientUtils.openDocument with null fields
 * replaced by empty strings or PDF. Every branch casts p1 to the type it expects, so a mismatched
 * kind and argument throws ClassCastException, and any kind without its own branch falls through
 * to the expected-document branch.
 */
package app.navigation

import android.webkit.MimeTypeMap
import app.claim.Claim
import app.contact.navigateToTopLevel
import app.navigation.whereToFind.WhereToFindDetailRoute
import app.navigation.whereToFind.WhereToFindRoute
import app.serializers.Document
import app.serializers.ExpectedDocument
import app.util2.SharedHelpers
import claim.details.navigation.ClaimDetailsRoute
import contractmodel.ContractType
import documents.HttpClientUtils
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import lu.pelralio.domain.entities.document.DocumentType
import lu.pelralio.localmarket.navigation.TopLevelDestination
import estimate.Estimate
import androidx.navigation.NavHostController

/** Navigation action for a single item, selected by [kind]. */
class ItemNavigation(val navController: NavHostController, val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            // Draft claims reopen the HOME tab with their request id. Other claims open their
            // detail screen, with a null claim number sent as an empty string and a null status
            // sent as CLOSED.
            0 -> {
                val claim = p1 as Claim
                val status = claim.status
                if (status == ClaimStatus.DRAFT) {
                    SharedHelpers.navigateTopLevelWithId(
                        navController,
                        TopLevelDestination.HOME.stringValue,
                        claim.claimRequestId,
                    )
                } else {
                    navController.navigate(ClaimDetailsRoute(
                        claim.claimNumber ?: "",
                        claim.claimRequestId,
                        claim.riskGroup,
                        status ?: ClaimStatus.CLOSED,
                        TopLevelDestination.HOME.stringValue,
                    ))
                }
            }
            // Estimates are opened as PDF from HOME, with a missing id or name sent as an empty
            // string.
            1 -> {
                val estimate = p1 as Estimate
                HttpClientUtils.openDocument(
                    navController = navController,
                    mimeType = "application/pdf",
                    documentId = estimate.documentId ?: "",
                    documentType = DocumentType.PDF,
                    documentName = estimate.documentName ?: "",
                    isExpected = false,
                    topLevelDestination = TopLevelDestination.HOME.stringValue,
                );
            }
            // Passes the document's mime type through unchanged and falls back to PDF only when
            // its document type is null; kind 7 repeats this branch exactly.
            2 -> {
                val document = p1 as Document
                HttpClientUtils.openDocument(
                    navController = navController,
                    mimeType = document.mimeType,
                    documentId = document.documentId ?: "",
                    documentType = document.documentType ?: DocumentType.PDF,
                    documentName = document.name ?: "",
                    isExpected = false,
                    topLevelDestination = TopLevelDestination.CONTRACTS.stringValue,
                );
            }
            // p1 is the route string of the top-level destination; kind 8 does the same.
            3 -> navController.navigateToTopLevel(p1 as String)
            // Same draft/detail split as kind 0, with CLAIMS as the tab.
            4 -> {
                val claim = p1 as Claim
                val status = claim.status
                if (status == ClaimStatus.DRAFT) {
                    SharedHelpers.navigateTopLevelWithId(
                        navController,
                        TopLevelDestination.CLAIMS.stringValue,
                        claim.claimRequestId,
                    )
                } else {
                    navController.navigate(ClaimDetailsRoute(
                        claim.claimNumber ?: "",
                        claim.claimRequestId,
                        claim.riskGroup,
                        status ?: ClaimStatus.CLOSED,
                        TopLevelDestination.CLAIMS.stringValue,
                    ))
                }
            }
            // The string goes straight into WhereToFindRoute, and no navigation options are given.
            5 -> navController.navigate(WhereToFindRoute(p1 as String), null)
            6 -> {
                val contract = p1 as ContractType
                // The screen gets the contract type's label and picture, not the ContractType itself.
                navController.navigate(WhereToFindDetailRoute(contract.labelRes, contract.imageRes), null)
            }
            7 -> {
                val document = p1 as Document
                HttpClientUtils.openDocument(
                    navController = navController,
                    mimeType = document.mimeType,
                    documentId = document.documentId ?: "",
                    documentType = document.documentType ?: DocumentType.PDF,
                    documentName = document.name ?: "",
                    isExpected = false,
                    topLevelDestination = TopLevelDestination.CONTRACTS.stringValue,
                );
            }
            8 -> navController.navigateToTopLevel(p1 as String)
            // Same draft/detail split as kind 0, with CONTRACTS as the tab.
            9 -> {
                val claim = p1 as Claim
                val status = claim.status
                if (status == ClaimStatus.DRAFT) {
                    SharedHelpers.navigateTopLevelWithId(
                        navController,
                        TopLevelDestination.CONTRACTS.stringValue,
                        claim.claimRequestId,
                    )
                } else {
                    navController.navigate(ClaimDetailsRoute(
                        claim.claimNumber ?: "",
                        claim.claimRequestId,
                        claim.riskGroup,
                        status ?: ClaimStatus.CLOSED,
                        TopLevelDestination.CONTRACTS.stringValue,
                    ))
                }
            }
            10 -> {
                // The cast only checks the argument's type; its value is ignored and CLAIMS is
                // opened.
                p1 as String
                navController.navigateToTopLevel(TopLevelDestination.CLAIMS.stringValue)
            }
            else -> {
                // Fallback for every other kind, reached from CLAIMS; it is the only branch in
                // this file that passes isExpected = true.
                val expected = p1 as ExpectedDocument
                // The extension is the text after the last dot, so "scan.final.jpg" gives "jpg". A
                // name with no dot gives an empty extension, and a missing mapping makes
                // getMimeTypeFromExtension return null, which is passed on as is.
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(expected.fileName.substringAfterLast('.', ""))
                // A non-empty thumbnail marks the file as an image and an empty one as PDF; the
                // expected id is sent through toString().
                HttpClientUtils.openDocument(
                    navController = navController,
                    mimeType = mimeType,
                    documentId = expected.documentExpectedId.toString(),
                    documentType = if (expected.fileThumbnail.isEmpty()) DocumentType.PDF else DocumentType.IMAGE,
                    documentName = expected.fileName,
                    isExpected = true,
                    topLevelDestination = TopLevelDestination.CLAIMS.stringValue,
                );
            }
        }
    }
}
