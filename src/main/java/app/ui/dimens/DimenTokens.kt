/*
 * Exposes theme.Dimens under the name DimenTokens in this package.
 */
package app.ui.dimens

typealias DimenTokens = theme.Dimens
