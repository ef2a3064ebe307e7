package app.ui.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import kotlinx.datetime.Instant

private const val DAY_MILLIS = 24L * 60 * 60 * 1000

/**
 * The days a date picker offers: from min's day to max's day (UTC, as the picker counts), either
 * bound open when null.
 */
@OptIn(ExperimentalMaterial3Api::class)
class InstantSelectableDates(private val min: Instant?, private val max: Instant?) : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        val day = Math.floorDiv(utcTimeMillis, DAY_MILLIS)
        return (min == null || day >= Math.floorDiv(min.toEpochMilliseconds(), DAY_MILLIS)) &&
            (max == null || day <= Math.floorDiv(max.toEpochMilliseconds(), DAY_MILLIS))
    }
}
