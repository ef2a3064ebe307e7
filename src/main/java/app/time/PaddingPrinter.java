/*
 * Extends TextPrinter with padding settings for hours, minutes and seconds, plus a way to append a
 * sign definition.
 */
package app.time;

import kotlinx.datetime.format.Padding;

public interface PaddingPrinter extends TextPrinter {
    void padHours(Padding padding);

    void padMinutes(Padding padding);

    void padSeconds(Padding padding);

    void appendSign(FormatDefinition sign);
}
