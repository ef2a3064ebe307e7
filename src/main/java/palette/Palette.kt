/*
 * Makes theme.Palette reachable under the palette package as the same type.
 */
package palette

typealias Palette = theme.Palette
