package theme

import androidx.compose.ui.unit.dp

/**
 * The spacings, paddings, corner radii and sizes the screens share, on a 4dp grid.
 */
object Dimens {
    val paddingTiny = 4.dp
    val spacingTiny = 4.dp
    val extraSmall = 4.dp
    val spacerSmall = 4.dp
    val textSpacing = 4.dp
    val cardTextSpacing = 4.dp
    val tabLabelSpacing = 4.dp
    val fieldLabelSpacing = 4.dp
    val labelSpacing = 4.dp
    val quickActionTextSpacing = 4.dp
    val markerPadding = 4.dp
    val small = 8.dp
    val smallSpacing = 8.dp
    val spacingSmall = 8.dp
    val paddingSmall = 8.dp
    val itemSpacing = 8.dp
    val rowSpacing = 8.dp
    val listSpacing = 8.dp
    val fieldSpacing = 8.dp
    val formSpacing = 8.dp
    val contentSpacing = 8.dp
    val cardContentSpacing = 8.dp
    val buttonContentSpacing = 8.dp
    val outlinedButtonContentSpacing = 8.dp
    val imageVerticalPadding = 8.dp
    val quickActionRowSpacing = 8.dp
    val quickActionPaddingVertical = 8.dp
    val pageSpacing = 8.dp
    val partsSpacing = 8.dp
    val sideSpacer = 8.dp
    val cardCornerRadius = 8.dp
    val fieldCornerRadius = 8.dp
    val cornerRadius = 12.dp
    val paddingMiddle = 12.dp
    val paddingMedium = 12.dp
    val spacingMedium = 12.dp
    val cardPaddingVertical = 12.dp
    val cardPadding = 12.dp
    val cardPaddingEnd = 12.dp
    val quickActionPaddingHorizontal = 12.dp
    val listPadding = 12.dp
    val paddingDefault = 16.dp
    val contentPadding = 16.dp
    val horizontalPadding = 16.dp
    val screenPadding = 16.dp
    val sectionPadding = 16.dp
    val cardPaddingStart = 16.dp
    val cardStartPadding = 16.dp
    val screenContentSpacing = 16.dp
    val sheetCornerRadius = 16.dp
    val sectionSpacing = 24.dp
    val spacingLarge = 24.dp
    val paddingLarge = 24.dp
    val large = 24.dp
    val iconSize = 24.dp
    val screenBottomSpacing = 32.dp
    val bottomSpacerHeight = 32.dp
    val extraLarge = 32.dp
    val elementSize = 40.dp
    val iconButtonSize = 40.dp
    val fieldMinHeight = 48.dp
    val fieldHeight = 56.dp
    val headerHeight = 56.dp
    val cardMinHeight = 64.dp
}
