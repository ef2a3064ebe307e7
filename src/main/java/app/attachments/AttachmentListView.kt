/*
 * Renders attachments as a vertical list of cards, each with a file name, a formatted size and an
 * optional delete button. Metadata is read from the file's content uri through the content
 * resolver and FileNameResolver. If that fails, it falls back to the name and original size stored
 * on the expected document. The delete button appears only when onDelete is given, and it hands
 * the tapped file back to the caller.
 */
package app.attachments

import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.ui.ColorSchemeLocal
import app.ui.LocalTypography
import androidx.compose.material3.Text as MaterialText
import app.ui.compose.IconActionButton
import androidx.compose.ui.draw.shadow
import content.FileNameResolver
import theme.ColorTokens
import app.util.DimenTokens
import claim.model.NewClaimFile
import lu.pelralio.localmarket.R

@Composable
fun AttachmentListView(
    modifier: Modifier = Modifier,
    attachments: ArrayList<NewClaimFile>,
    onDelete: ((NewClaimFile) -> Unit)? = null
) {
    val context = androidx.compose.ui.platform.LocalContext.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(DimenTokens.spacingS)
    ) {
        attachments.forEach { file ->
            val uri = file.uri
            var name = ""
            var size = ""
            // The let block yields the result of descriptor?.close(), so readFromUri is non-null
            // only when the uri existed and its descriptor opened.
            val readFromUri = uri?.let {
                // Any exception while opening the descriptor becomes null instead of escaping
                // composition.
                val descriptor = runCatching { context.contentResolver.openAssetFileDescriptor(it, "r") }.getOrNull()
                // A descriptor that did not open formats as zero bytes, but the fallback below
                // then replaces that size.
                size = Formatter.formatFileSize(context, descriptor?.length ?: 0L)
                // A resolver exception or a null display name shows Unknown. The name is still
                // resolved when the descriptor failed, though the fallback overwrites it.
                name = runCatching { FileNameResolver(25, false).also { resolver -> resolver.context = context; resolver.uri = it }.displayName() }.getOrNull() ?: "Unknown"
                // The descriptor is closed as soon as its length is read, so no file handle
                // outlives the item.
                descriptor?.close()
            }
            // Without a uri, or when it cannot be opened, the expected document's metadata is shown.
            if (readFromUri == null) {
                val doc = file.expectedDocument
                name = doc?.fileName ?: ""
                // With no expected document either, name and size stay empty, so the card shows
                // two blank text lines.
                size = if (doc != null) Formatter.formatFileSize(context, doc.fileSizeOriginal) else ""
            }

            Row(
                modifier = Modifier
                    .shadow(2.dp, RoundedCornerShape(DimenTokens.radiusM))
                    .background(ColorTokens.cardBackground, RoundedCornerShape(DimenTokens.radiusM))
                    .padding(horizontal = DimenTokens.paddingHorizontal, vertical = DimenTokens.paddingVertical),
                horizontalArrangement = Arrangement.spacedBy(DimenTokens.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the text column all the width left beside the 40dp delete
                // button.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(DimenTokens.spacingXs)
                ) {
                    MaterialText(
                        text = name,
                        style = LocalTypography.current.bodyMedium,
                        color = ColorSchemeLocal.current.primary
                    )
                    MaterialText(
                        text = size,
                        style = LocalTypography.current.bodySmall,
                        color = ColorSchemeLocal.current.primary
                    )
                }
                if (onDelete != null) {
                    IconActionButton(
                        onClick = { onDelete(file) },
                        modifier = Modifier.size(40.dp),
                        iconRes = R.drawable.icon_trash,
                        tint = ColorTokens.error,
                        backgroundColor = ColorTokens.surface,
                        border = SolidColor(ColorTokens.border)
                    )
                }
            }
        }
    }
}
