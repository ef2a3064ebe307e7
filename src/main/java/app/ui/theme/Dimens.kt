/*
 * Gives theme.Dimens two names here, Dimens and Dimensions, both the very same type.
 */
package app.ui.theme

typealias Dimens = theme.Dimens
typealias Dimensions = theme.Dimens
