/*
 * Lets this package refer to the theme's Dimens as DimenTokens.
 */
package app.dimens

typealias DimenTokens = theme.Dimens
