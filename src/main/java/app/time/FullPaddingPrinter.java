/*
 * Combines PaddingPrinter and SecondsParser into one interface with no members of its own.
 */
package app.time;

public interface FullPaddingPrinter extends PaddingPrinter, SecondsParser {
}
