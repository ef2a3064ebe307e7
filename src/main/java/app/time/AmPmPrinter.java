/*
 * Extends PaddingPrinter with one method that adds a FormatPart.
 */
package app.time;

import fields.FormatPart;

public interface AmPmPrinter extends PaddingPrinter {
    void addPart(FormatPart marker);
}
