/*
 * Lays out a button's inner content as one horizontal row: an optional centred title followed by
 * an optional icon, both vertically centred. The style number only picks the gap between the two;
 * the branches are otherwise identical. A null text or iconRes skips that element, so with both
 * null the row is empty.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import theme.Dimens as Dimensions

class ButtonContent(

    val text: String?,
    val iconRes: Int?,
    val style: Int
) {

    @Composable
    fun invoke(rowScope: RowScope) {

        // Sizes the row to its children's combined max intrinsic width (title, icon and gap), so
        // the weighted title does not stretch the row out to whatever width the parent offers.
        val modifier = Modifier.width(IntrinsicSize.Max)

        // Style 0 is the content of a filled button, any other value that of an outlined button
        when (style) {

            // Filled content separates title and icon by buttonContentSpacing.
            0 -> {

                Row(

                    modifier = modifier,
                    horizontalArrangement = Arrangement.spacedBy(Dimensions.buttonContentSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // weight(1f) comes from the Row's own scope, not the rowScope argument; the
                    // title takes all width the icon leaves, and TextAlign.Center centres the
                    // words inside that space.
                    text?.let { buttonTitle ->

                        Text(

                            text = buttonTitle,
                            modifier = Modifier
                                .weight(1f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }

                    // With a null content description the icon is decorative, so accessibility
                    // services announce only the title.
                    iconRes?.let { iconResId -> Icon(painterResource(iconResId), null) }
                }
            }

            else -> {

                // Outlined content differs only in using outlinedButtonContentSpacing.
                Row(

                    modifier = modifier,
                    horizontalArrangement = Arrangement.spacedBy(Dimensions.outlinedButtonContentSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    text?.let { buttonTitle ->

                        Text(

                            text = buttonTitle,
                            modifier = Modifier
                                .weight(1f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }

                    // Placed after the title, so the icon sits at the trailing edge.
                    iconRes?.let { iconResId -> Icon(painterResource(iconResId), null) }
                }
            }
        }
    }
}
