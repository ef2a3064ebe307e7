/*
 * Exposes one object as both DateFields and AmPmAccess by forwarding each accessor to one of two
 * mutable state objects. Date-side calls read and write fields of a MeasureState, and time-side
 * calls read and write a ScrollState. The holder keeps no values of its own beyond these two
 * references, so callers using either interface work on the same underlying state. copy builds a
 * new holder from copies of both state objects.
 */
package app.time;

import copying.Copyable;

import kotlinx.datetime.format.AmPmMarker;

import values.TimeValue;

public final class DateFieldsHolder implements DateFields, AmPmAccess, Copyable {
    /**
     * Backs the date year, month, day, day of week and day of year.
     */
    public final MeasureState dateParts;
    /**
     * Backs the year, year of era, month number, hour of AM/PM, AM/PM marker and offset.
     */
    public final ScrollState timeParts;

    public DateFieldsHolder(MeasureState dates, ScrollState times) {
        dateParts = dates;
        timeParts = times;
    }

    @Override
    public final void setDateYear(Integer value) {
        dateParts.year = value;
    }

    @Override
    public final void setMonth(Integer value) {
        dateParts.month = value;
    }

    @Override
    public final void setDay(Integer value) {
        dateParts.day = value;
    }

    @Override
    public final void setDayOfWeek(Integer value) {
        dateParts.dayOfWeek = value;
    }

    @Override
    public final void setDayOfYear(Integer value) {
        dateParts.dayOfYear = value;
    }

    @Override
    public final Integer getDayOfWeek() {
        return dateParts.dayOfWeek;
    }

    @Override
    public final Integer getDateYear() {
        return dateParts.year;
    }

    @Override
    public final Integer getDay() {
        return dateParts.day;
    }

    @Override
    public final Integer getMonth() {
        return dateParts.month;
    }

    @Override
    public final Integer getDayOfYear() {
        return dateParts.dayOfYear;
    }

    /**
     * Writes the ScrollState year, which is a separate field from the MeasureState year set by
     * setDateYear; nothing here keeps the two in step.
     */
    @Override
    public final void setYear(Integer value) {
        timeParts.year = value;
    }

    @Override
    public final void setYearOfEra(Integer value) {
        timeParts.yearOfEra = value;
    }

    @Override
    public final void setAmPm(AmPmMarker marker) {
        timeParts.amPm = marker;
    }

    /**
     * This month number lives in ScrollState and is independent of the month written by setMonth.
     */
    @Override
    public final void setTimeMonthNumber(Integer value) {
        timeParts.monthNumber = value;
    }

    /**
     * The offset goes through ScrollState's accessor methods rather than a direct field write.
     */
    @Override
    public final void setOffset(TimeValue offset) {
        timeParts.setOffset(offset);
    }

    @Override
    public final void setHourOfAmPm(Integer value) {
        timeParts.hourOfAmPm = value;
    }

    @Override
    public final Integer getYear() {
        return timeParts.year;
    }

    @Override
    public final Integer getYearOfEra() {
        return timeParts.yearOfEra;
    }

    @Override
    public final AmPmMarker getAmPm() {
        return timeParts.amPm;
    }

    @Override
    public final Integer getMonthNumber() {
        return timeParts.monthNumber;
    }

    @Override
    public final TimeValue getOffset() {
        return timeParts.getOffset();
    }

    @Override
    public final Integer getHourOfAmPm() {
        return timeParts.hourOfAmPm;
    }

    /**
     * Both parts are copied through their own copy methods, so the result is a DateFieldsHolder
     * even though the declared return type is Object.
     */
    @Override
    public final Object copy() {
        return new DateFieldsHolder(dateParts.copy(), timeParts.copy());
    }
}
