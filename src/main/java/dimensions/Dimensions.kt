/*
 * Another name for theme.Dimens, for code in this package.
 */
package dimensions

typealias Dimensions = theme.Dimens
