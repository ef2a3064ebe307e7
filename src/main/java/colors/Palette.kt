/*
 * Lets code in this package refer to theme.Palette as Palette through a type alias.
 */
package colors

typealias Palette = theme.Palette
