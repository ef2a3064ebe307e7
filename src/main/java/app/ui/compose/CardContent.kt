/*
 * Draws one choice of a radio group as a card row: a display-only radio button, an optional
 * leading image, the item's title with an optional description, and an optional trailing image.
 * The radio's selected state mirrors the enabled flag, and its null onClick means the button
 * itself takes no clicks. The title doubles as the content description of both images, and any
 * null resource or description simply leaves that element out.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dimensions.Dimensions
import ui.model.RadioGroupSectionItem
import palette.Palette

class CardContent(

    val enabled: Boolean,
    val item: RadioGroupSectionItem
) {

    @Composable
    fun invoke(columnScope: ColumnScope) {

        // Read once so the same title feeds the text and both image descriptions.
        val titleString = item.title
        val descriptionString = item.description

        // Start padding uses cardStartPadding while the other three sides share cardPadding;
        // cardMinHeight keeps cards with a short title at a common minimum height.
        Row(

            modifier = Modifier
                .defaultMinSize(minHeight = Dimensions.cardMinHeight)
                .padding(
                    start = Dimensions.cardStartPadding,
                    top = Dimensions.cardPadding,
                    end = Dimensions.cardPadding,
                    bottom = Dimensions.cardPadding
                ),
            horizontalArrangement = Arrangement.spacedBy(Dimensions.cardContentSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The radio button is display-only, so its disabled colours equal the enabled ones
            RadioButton(
                selected = enabled,
                onClick = null,
                enabled = false,
                colors = RadioButtonColors(
                    Palette.radioSelectedColor,
                    Palette.radioUnselectedColor,
                    Palette.radioSelectedColor,
                    Palette.radioUnselectedColor
                )
            )

            // The leading image keeps its drawable's own size, unlike the trailing one.
            item.iconRes?.let { resourceId ->
                Image(painter = painterResource(resourceId), contentDescription = titleString)
            }

            // weight(1f) gives the text column all width left after the radio and images, which
            // pushes the trailing image to the end edge.
            Column(

                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Dimensions.cardTextSpacing)
            ) {

                Text(text = titleString, style = MaterialTheme.typography.titleMedium)

                // Without a description the column holds a single Text, so spacedBy adds no gap.
                if (descriptionString != null) {

                    Text(text = descriptionString, style = MaterialTheme.typography.bodySmall)
                }
            }

            // Forced to 20dp whatever the drawable's own size.
            item.trailingIconRes?.let { resourceId ->
                Image(
                    painter = painterResource(resourceId),
                    contentDescription = titleString,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}
