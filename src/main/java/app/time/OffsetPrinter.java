/*
 * Extends TextPrinter with padding settings for year, month and day.
 */
package app.time;

import kotlinx.datetime.format.Padding;

public interface OffsetPrinter extends TextPrinter {

    void padYear(Padding padding);

    void padMonth(Padding padding);

    void padDay(Padding padding);
}
