package app.util2

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import java.text.DateFormat
import java.util.Date

/** The date in the given java.text.DateFormat style (0 full to 3 short), in the device locale. */
fun formatDate(date: LocalDate, style: Int): String =
    DateFormat.getDateInstance(style).format(Date(date.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()))

/** An amount in euros with two decimals, as the premium row shows it. */
fun formatAmount(amount: Double): String = "%.2f \u20ac".format(amount)

/** Puts the entry only when the value is not null. */
fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}
