/*
 * Extends TextPrinter with padding for days, milliseconds and nanoseconds, fraction appending and
 * separator skipping.
 */
package app.time;

import kotlinx.datetime.format.Padding;

public interface SecondsParser extends TextPrinter {
    void padDays(Padding padding);

    void padMillis(Padding padding);

    void padNanos(Padding padding);

    void appendFraction(FractionFormat separator);

    void skipSeparator();
}
