/*
 * Four names for theme.Dimens; each one resolves to the same object.
 */
package dimens

typealias Dimens = theme.Dimens
typealias DimenTokens = theme.Dimens
typealias Spacing = theme.Dimens
typealias AppDimens = theme.Dimens
