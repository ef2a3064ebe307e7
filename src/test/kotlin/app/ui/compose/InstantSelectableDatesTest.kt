/*
 * Checks that InstantSelectableDates admits whole UTC days from the day of its lower bound through
 * the day of its upper bound, even when the bounds fall later in those days. It also checks that a
 * null upper bound leaves the range open.
 */
package app.ui.compose

import kotlinx.datetime.Instant
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InstantSelectableDatesTest {

    /**
     * Turns a yyyy-MM-dd day into epoch milliseconds at UTC midnight.
     */
    private fun utcDay(iso: String) = Instant.parse("${iso}T00:00:00Z").toEpochMilliseconds()

    @Test
    fun boundsKeepTheirWholeDayAndNullBoundsAreOpen() {
        // The picker gives days at UTC midnight; bounds later in their day still admit that day.
        val dates = InstantSelectableDates(Instant.parse("2024-03-10T15:30:00Z"), Instant.parse("2024-03-20T08:00:00Z"))
        assertFalse(dates.isSelectableDate(utcDay("2024-03-09")))
        // Midnight on the 10th comes before the 15:30 lower bound, yet the day is still admitted.
        assertTrue(dates.isSelectableDate(utcDay("2024-03-10")))
        assertTrue(dates.isSelectableDate(utcDay("2024-03-20")))
        assertFalse(dates.isSelectableDate(utcDay("2024-03-21")))

        val noMax = InstantSelectableDates(Instant.parse("2024-03-10T15:30:00Z"), null)
        assertTrue(noMax.isSelectableDate(utcDay("2099-01-01")))
    }
}
