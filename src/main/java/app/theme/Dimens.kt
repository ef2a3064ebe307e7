/*
 * Re-exports theme.Dimens under three alias names and five of its values as top-level vals.
 */
package app.theme

typealias Dimens = theme.Dimens
typealias DimenTokens = theme.Dimens
typealias Spacing = theme.Dimens

val CardCornerRadius = theme.Dimens.cardCornerRadius
val ItemSpacing = theme.Dimens.itemSpacing
val ScreenPadding = theme.Dimens.screenPadding
val SectionSpacing = theme.Dimens.sectionSpacing
val SheetCornerRadius = theme.Dimens.sheetCornerRadius
