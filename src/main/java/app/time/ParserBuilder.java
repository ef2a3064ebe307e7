/*
 * Extends SecondsParser with one method that merges a FormatPart.
 */
package app.time;

import fields.FormatPart;

public interface ParserBuilder extends SecondsParser {
    void mergePart(FormatPart marker);
}
