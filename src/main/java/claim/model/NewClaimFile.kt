/*
 * Carries one claim file: an optional Uri, a numeric id, a type, an optional expected document and
 * optional raw bytes.
 */
package claim.model

import android.net.Uri
import app.serializers.ExpectedDocument
import lu.pelralio.claim.newclaim.data.model.NewClaimFileType

data class NewClaimFile(
    val uri: Uri?,
    val id: Int,
    val type: NewClaimFileType,
    val expectedDocument: ExpectedDocument?,
    val byteArray: ByteArray?,
)
