/*
 * Makes theme.Dimens usable as DimenTokens within app.util, the same type under another name.
 */
package app.util

typealias DimenTokens = theme.Dimens
