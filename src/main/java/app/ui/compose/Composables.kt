package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import components.TitledDialog
import lu.pelralio.designsystem.data.model.QuickActionSliderType
import ui.model.RadioGroupSectionItem
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Button
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextDecoration
import ui.model.FilterItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import theme.ColorTokens
import theme.Dimens

/**
 * A dialog with a title, a message and a confirm button; the dismiss button shows only with
 * both onDismiss and dismissText.
 */
@JvmName("messageDialog")
@Composable
fun messageDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)? = null,
    title: String,
    message: String,
    confirmText: String,
    dismissText: String? = null,
    containerColor: Color = AlertDialogDefaults.containerColor,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        modifier = modifier,
        dismissButton = if (onDismiss != null && dismissText != null) {
            { TextButton(onClick = onDismiss) { Text(dismissText) } }
        } else {
            null
        },
        title = { Text(title) },
        text = { Text(message) },
        containerColor = containerColor,
    )
}

/**
 * An error line under a form or a section; nothing shows without a text.
 */
@Composable
fun ErrorMessage(text: String?) {
    if (text != null) {
        Text(text = text, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun ErrorMessage(type: ErrorMessageType) {
    ErrorMessage(stringResource(type.titleRes))
}

/**
 * The chevron of a quick-action slider, on a light circle so it stands out on the error and
 * warning backgrounds.
 */
@Composable
fun ChevronRow(modifier: Modifier?) {
    Box(modifier = (modifier ?: Modifier).background(ColorTokens.surface, CircleShape).padding(Dimens.paddingTiny)) {
        ChevronIcon(null)
    }
}

@Composable
fun ChevronIcon(modifier: Modifier?) {
    Icon(
        painterResource(R.drawable.icon_chevron_right),
        contentDescription = null,
        modifier = modifier ?: Modifier,
        tint = ColorTokens.iconTint,
    )
}

/**
 * The main call to action: a filled button with the title and, when given, an icon after it.
 */
@Composable
fun PrimaryButton(onClick: () -> Unit, text: String, modifier: Modifier = Modifier, icon: Int? = null) {
    Button(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        ButtonContent(text, icon, 0).invoke(this)
    }
}

/**
 * The second action beside a primary one: an outlined button with the title.
 */
@Composable
fun SecondaryButton(onClick: () -> Unit, text: String, modifier: Modifier = Modifier) {
    OutlinedButton(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        ButtonContent(text, null, 1).invoke(this)
    }
}

/**
 * An underlined text that acts as a button.
 */
@Composable
fun LinkButton(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.clickable(onClick = onClick),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.bodyMedium,
        textDecoration = TextDecoration.Underline,
    )
}

/**
 * An icon button drawn on the brand colour while selected (a filter in use), plain otherwise.
 */
@Composable
fun SelectableIconButton(onClick: () -> Unit, icon: Int, selected: Boolean) {
    val colors = if (selected) {
        IconButtonDefaults.filledIconButtonColors()
    } else {
        IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.primary)
    }
    IconButton(onClick = onClick, colors = colors) {
        Icon(painterResource(icon), contentDescription = null)
    }
}

/**
 * A bottom sheet with a title over its content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(
            modifier = modifier.padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        ) {
            Text(title, style = MaterialTheme.typography.headlineSmall, color = MaterialTheme.colorScheme.primary)
            content()
        }
    }
}

/**
 * The filter choices in a bottom sheet; a selected option shows a check mark.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterSheet(title: String, options: List<FilterItem>, onDismiss: () -> Unit, onSelect: (FilterItem) -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(Dimens.contentPadding)) {
            Text(title, style = MaterialTheme.typography.headlineSmall, color = MaterialTheme.colorScheme.primary)
            options.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(option) }
                        .padding(vertical = Dimens.rowSpacing),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(option.title, style = MaterialTheme.typography.bodySmall)
                    if (option.isSelected) {
                        Icon(painterResource(R.drawable.ico_check), contentDescription = null, tint = ColorTokens.checkIconTint)
                    }
                }
            }
        }
    }
}

/**
 * A filled button with the title and, when given, an icon after it.
 */
@Composable
fun IconButtonRow(onClick: () -> Unit, modifier: Modifier = Modifier, text: String, icon: Int? = null) {
    Button(onClick = onClick, modifier = modifier) {
        ButtonContent(text, icon, 0).invoke(this)
    }
}

/**
 * An outlined button with the title and, when given, an icon after it.
 */
@Composable
fun OutlinedIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String, icon: Int? = null) {
    OutlinedButton(onClick = onClick, modifier = modifier) {
        ButtonContent(text, icon, 1).invoke(this)
    }
}

/**
 * A borderless button with the title and, when given, an icon after it.
 */
@Composable
fun IconTextButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String, icon: Int? = null) {
    TextButton(onClick = onClick, modifier = modifier) {
        ButtonContent(text, icon, 1).invoke(this)
    }
}

/**
 * A borderless button with the title only.
 */
@Composable
fun TextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text, style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * An outlined button with the title, the badge icon (when given) at its top end.
 */
@Composable
fun IconButtonWithBadge(onClick: () -> Unit, modifier: Modifier?, text: String, badgeIcon: Int?) {
    BadgedBox(
        badge = { if (badgeIcon != null) Icon(painterResource(badgeIcon), contentDescription = null, tint = Color.Unspecified) },
        modifier = modifier ?: Modifier,
    ) {
        OutlinedButton(onClick = onClick) {
            ButtonContent(text, null, 1).invoke(this)
        }
    }
}

/**
 * A round icon button in the given colours and border (the edit and delete buttons of list rows).
 */
@JvmName("IconActionButton")
@Composable
fun IconActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int,
    tint: Color,
    backgroundColor: Color,
    border: Brush,
    enabled: Boolean = true,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.border(1.dp, border, CircleShape),
        enabled = enabled,
        colors = IconButtonDefaults.iconButtonColors(containerColor = backgroundColor, contentColor = tint),
    ) {
        Icon(painterResource(iconRes), contentDescription = null)
    }
}

/**
 * A button in the given colours and border, with the title and, when given, an icon after it.
 */
@JvmName("DetailButton")
@Composable
fun DetailButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int?,
    containerColor: Color,
    contentColor: Color,
    border: BorderStroke?,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
        border = border,
    ) {
        ButtonContent(text, icon, 0).invoke(this)
    }
}

/**
 * A short text on a coloured tag (a status on a card).
 */
@JvmName("ColoredLabel")
@Composable
fun ColoredLabel(modifier: Modifier = Modifier, text: String, backgroundColor: Color, textColor: Color) {
    Text(
        text = text,
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(Dimens.cornerRadius))
            .padding(horizontal = Dimens.small, vertical = Dimens.paddingTiny),
        color = textColor,
        style = MaterialTheme.typography.labelMedium,
    )
}

/**
 * A tappable card in the given colour and corner radius.
 */
@JvmName("ClickableCard")
@Composable
fun ClickableCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    containerColor: Color = ColorTokens.cardBackground,
    cornerRadius: Dp = Dimens.cardCornerRadius,
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        content = content,
    )
}

/**
 * A tappable banner in the colour of its type, with a title, a subtitle and a chevron of iconSize
 * (on a light circle for the error and warning types).
 */
@JvmName("QuickActionSlider")
@Composable
fun QuickActionSlider(
    modifier: Modifier = Modifier,
    type: QuickActionSliderType,
    title: String,
    subtitle: String,
    iconSize: Dp = Dimens.iconSize,
    onClick: () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = type.backgroundColor),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = Dimens.quickActionPaddingHorizontal, vertical = Dimens.quickActionPaddingVertical),
            horizontalArrangement = Arrangement.spacedBy(Dimens.quickActionRowSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Dimens.quickActionTextSpacing)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
            when (type) {
                QuickActionSliderType.ERROR, QuickActionSliderType.WARNING -> ChevronRow(Modifier.size(iconSize))
                else -> ChevronIcon(Modifier.size(iconSize))
            }
        }
    }
}

/**
 * A full-screen dialog with a title bar (its back arrow dismisses) over the content, shown while
 * visible.
 */
@JvmName("ModalSheet")
@Composable
fun ModalSheet(
    modifier: Modifier = Modifier,
    title: String,
    properties: DialogProperties,
    color: Color,
    onDismiss: () -> Unit,
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    if (visible) {
        Dialog(onDismissRequest = onDismiss, properties = properties) {
            Surface(modifier = modifier, color = color) {
                Column {
                    TitledDialog(title = title, navigation = onDismiss)
                    content()
                }
            }
        }
    }
}

/**
 * A titled group of radio cards; tapping a card selects its item.
 */
@Composable
fun RadioSection(
    modifier: Modifier = Modifier,
    title: String,
    description: String?,
    items: List<RadioGroupSectionItem>,
    selected: RadioGroupSectionItem?,
    onSelect: (RadioGroupSectionItem) -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        Text(title, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
        description?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        items.forEach { item ->
            Column(modifier = Modifier.clickable { onSelect(item) }) {
                CardContent(item.id == selected?.id, item).invoke(this)
            }
        }
    }
}
