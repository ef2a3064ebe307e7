/*
 * Combines AmPmPrinter, ParserBuilder and FullPaddingPrinter into one interface without adding
 * members.
 */
package app.time;

public interface FullPrinter extends AmPmPrinter, ParserBuilder, FullPaddingPrinter {
}
