package format

import kotlinx.datetime.Instant
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date in the given java.text.DateFormat style (0 full to 3 short), in the device locale. */
fun Instant.formatDate(style: Int): String =
    DateFormat.getDateInstance(style).format(Date(toEpochMilliseconds()))

/** The date and time as "dd MMMM yyyy - HH:mm". */
fun Instant.formatDateTime(): String =
    SimpleDateFormat("dd MMMM yyyy - HH:mm", Locale.getDefault()).format(Date(toEpochMilliseconds()))
