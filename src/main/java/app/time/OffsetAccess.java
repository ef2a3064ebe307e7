/*
 * Declares boxed accessors for an offset's sign flag, hours, minutes and seconds.
 */
package app.time;

public interface OffsetAccess {
    void setNegative(Boolean value);
    void setHour(Integer value);
    void setMinute(Integer value);
    void setSecond(Integer value);
    Integer getSecond();
    Boolean isNegative();
    Integer getHour();
    Integer getMinute();
}
