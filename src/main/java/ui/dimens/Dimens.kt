/*
 * Lets ui.dimens code use theme.Dimens under this package's name.
 */
package ui.dimens

typealias Dimens = theme.Dimens
