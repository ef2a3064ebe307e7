/*
 * Declares boxed, nullable accessors for the calendar date fields: year, month, day, day of week
 * and day of year.
 */
package app.time;

public interface DateFields {
    Integer getDayOfWeek();
    Integer getDayOfYear();
    void setDateYear(Integer value);
    Integer getMonth();
    Integer getDateYear();
    void setDay(Integer value);
    Integer getDay();
    void setMonth(Integer value);
    void setDayOfWeek(Integer value);
    void setDayOfYear(Integer value);
}
