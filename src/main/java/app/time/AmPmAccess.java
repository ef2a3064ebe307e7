/*
 * Declares accessors for year, year of era, month number, hour within AM/PM, the AM/PM marker and
 * an offset, using boxed types so each value can be null.
 */
package app.time;

import kotlinx.datetime.format.AmPmMarker;

import values.TimeValue;

public interface AmPmAccess {
    void setYear(Integer value);
    void setYearOfEra(Integer value);
    void setOffset(TimeValue offset);
    Integer getHourOfAmPm();
    void setHourOfAmPm(Integer value);
    void setAmPm(AmPmMarker marker);
    Integer getYearOfEra();
    Integer getMonthNumber();
    Integer getYear();
    void setTimeMonthNumber(Integer value);
    TimeValue getOffset();
    AmPmMarker getAmPm();
}
