package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** An outlined icon button (the attachments' delete), in the given colours. */
@Composable
fun TextLinkButton(onClick: () -> Unit, modifier: Modifier, icon: Int, textColor: Color, backgroundColor: Color, borderColor: Brush) {
    OutlinedIconButton(
        onClick = onClick,
        modifier = modifier,
        colors = IconButtonDefaults.outlinedIconButtonColors(containerColor = backgroundColor, contentColor = textColor),
        border = BorderStroke(1.dp, borderColor),
    ) {
        Icon(painterResource(icon), contentDescription = null)
    }
}
