/*
 * Makes theme.ColorTokens usable under the name AppColors.
 */
package theme

typealias AppColors = theme.ColorTokens
