package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.ui.compose.IconActionButton
import app.ui.compose.SecondaryButton

/** A list step's button that adds an entry. */
@Composable
fun ActionButton(onClick: () -> Unit, text: String) {
    SecondaryButton(onClick = onClick, text = text)
}

/** A list row's round icon button (edit, delete) in the given colours. */
@Composable
fun ActionIconButton(onClick: () -> Unit, modifier: Modifier, iconRes: Int, iconTint: Color, containerColor: Color, borderColor: Color) {
    IconActionButton(onClick = onClick, modifier = modifier, iconRes = iconRes, tint = iconTint, backgroundColor = containerColor, border = SolidColor(borderColor))
}
