/*
 * Makes theme.Dimens usable under the name spacing.Dimens.
 */
package spacing

typealias Dimens = theme.Dimens
