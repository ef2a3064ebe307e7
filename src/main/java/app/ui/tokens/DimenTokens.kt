/*
 * Lets this package refer to theme.Dimens as DimenTokens; it is an alias, not a new type.
 */
package app.ui.tokens

typealias DimenTokens = theme.Dimens
