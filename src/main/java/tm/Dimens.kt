/*
 * Makes theme.Dimens usable under the name tm.Dimens.
 */
package tm

typealias Dimens = theme.Dimens
