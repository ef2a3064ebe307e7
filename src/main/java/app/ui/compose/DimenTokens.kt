/*
 * Exposes theme.Dimens under the name DimenTokens in this package.
 */
package app.ui.compose

typealias DimenTokens = theme.Dimens
