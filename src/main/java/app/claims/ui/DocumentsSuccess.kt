/*
 * The documents state once the claim's expected documents have loaded.
 */
package app.claims.ui

import app.serializers.ExpectedDocument
import states.DocumentsState

data class DocumentsSuccess(val documents: List<ExpectedDocument>) : DocumentsState
