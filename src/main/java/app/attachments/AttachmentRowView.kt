/*
 * Renders attachments as a horizontally scrolling row of 120dp rounded thumbnails loaded with
 * Coil's AsyncImage. An item with a content uri loads its image from that uri. Otherwise the
 * expected document's Base64 thumbnail is decoded into bytes for the loader. When onDelete is
 * given, a trash button overlays each thumbnail and returns that file.
 */
package app.attachments

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.util.DimenTokens
import theme.ColorTokens
import app.ui.compose.IconActionButton
import androidx.compose.ui.draw.clip
import coil.compose.AsyncImage
import claim.model.NewClaimFile
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import lu.pelralio.localmarket.R

/**
 * The opt-in is required because kotlin.io.encoding.Base64 is marked experimental.
 */
@OptIn(ExperimentalEncodingApi::class)
@Composable
fun AttachmentRowView(
    modifier: Modifier = Modifier,
    attachments: ArrayList<NewClaimFile>,
    onDelete: ((NewClaimFile) -> Unit)? = null
) {
    // The row scrolls instead of wrapping, and its scroll position is remembered across
    // recompositions.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(DimenTokens.spacingS)
    ) {
        attachments.forEachIndexed { index, file ->
            Box {
                // attachments[index] is the same element as file here.
                val uri = attachments[index].uri
                if (uri != null) {
                    AsyncImage(
                        model = uri,
                        contentDescription = null,
                        modifier = Modifier
                            .size(120.dp)
                            .clip(RoundedCornerShape(DimenTokens.radiusM))
                    )
                } else {
                    // Without a uri the thumbnail is decoded from the expected document's Base64 data.
                    val str = file.expectedDocument?.fileThumbnail ?: ""
                    // Decoding runs on every composition and throws IllegalArgumentException for
                    // malformed Base64, which propagates out of composition.
                    val decoded = Base64.decode(str)
                    // AsyncImage takes the raw ByteArray as its model and decodes the image bytes
                    // itself.
                    AsyncImage(
                        model = decoded,
                        contentDescription = null,
                        modifier = Modifier
                            .size(120.dp)
                            .clip(RoundedCornerShape(DimenTokens.radiusM))
                    )
                }

                if (onDelete != null) {
                    // TopEnd alignment pins the button to the thumbnail's corner, and the negative
                    // x and positive y offsets pull it inward by spacingXs.
                    IconActionButton(
                        onClick = { onDelete(file) },
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.TopEnd)
                            .offset(x = -DimenTokens.spacingXs, y = DimenTokens.spacingXs),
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
