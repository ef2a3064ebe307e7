/*
 * Holds a calendar day with its UTC millisecond instant, ordered by that instant alone.
 */
package app.ui2

data class CalendarDate(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    val utcTimeMillis: Long,
) : Comparable<CalendarDate> {

    override fun compareTo(other: CalendarDate): Int =
        utcTimeMillis.compareTo(other.utcTimeMillis)
}
