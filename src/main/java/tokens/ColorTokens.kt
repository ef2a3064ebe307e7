/*
 * Gives theme.ColorTokens and theme.Dimens names in the tokens package.
 */
package tokens

typealias ColorTokens = theme.ColorTokens
typealias DimenTokens = theme.Dimens
