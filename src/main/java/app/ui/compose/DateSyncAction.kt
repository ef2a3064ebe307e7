/*
 * Runs when a date choice is confirmed: it sets pickerVisible to false. If the DatePickerState
 * holds a selection, it writes those epoch milliseconds into the shared Calendar and hands
 * onDateChosen the same moment as a kotlinx.datetime Instant.
 */
package app.ui.compose

import androidx.compose.material3.DatePickerState
import app.ui.lambdas2.g1_2
import java.time.Instant
import java.util.Calendar
import java.util.Date
import kotlinx.datetime.toKotlinInstant

class DateSyncAction(
    val dateSupplier: DatePickerState,
    val pickerVisible: g1_2<Boolean>,
    val calendarState: g1_2<Calendar>,
    val changedState: g1_2<Boolean>,
    val onDateChosen: (kotlinx.datetime.Instant) -> Unit,
    val notifyOnChange: Boolean
) : () -> Unit {

    override operator fun invoke() {
        pickerVisible.value = false
        val dateMillis = dateSupplier.selectedDateMillis
        if (dateMillis != null) {
            val timestamp = dateMillis.toLong()
            calendarState.value.setTime(Date(timestamp))
            val instant = Instant.ofEpochMilli(timestamp)
            val data = instant.toKotlinInstant()
            onDateChosen(data)
        }
        // Runs even when no date was selected, so closing without a choice still marks
        // changedState true.
        if (notifyOnChange) {
            changedState.value = true
        }
    }
}
