package app.ui.compose

import app.ui.b5_2
import app.ui.lambdas2.g1_2
import java.time.Instant
import java.util.Calendar
import java.util.Date

class DateSyncAction(
    val dateSupplier: b5_2,
    val pickerVisible: g1_2,
    val calendarState: g1_2,
    val changedState: g1_2,
    val onDateChosen: (xj.o_2) -> Unit,
    val notifyOnChange: Boolean
) : () -> Unit {

    /**
     * The picker is always hidden first. The calendar and callback are updated only when the
     * supplier returns a date. changedState is set whenever notifyOnChange is true, even with no
     * date.
     */
    override operator fun invoke() {
        pickerVisible.setValue(false)
        val dateMillis = dateSupplier.b()
        if (dateMillis != null) {
            val timestamp = dateMillis.toLong()
            (calendarState.getValue() as Calendar).setTime(Date(timestamp))
            val instant = Instant.ofEpochMilli(timestamp)
            val data = xj.o_2(instant)
            onDateChosen(data)
        }
        if (notifyOnChange) {
            changedState.setValue(true)
        }
    }
}
