package app.util5

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaInstant
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale

/** The wizard's dates, kept in the claim request as ISO text, read back and shown. */
object DateTexts {

    /** Reads ISO date-time text; text without a zone is taken at +01:00. */
    fun parseIsoDateTime(text: String): Instant {
        val upperCased = text.uppercase(Locale.ROOT)
        val instant = if (upperCased.contains('Z') || text.contains('+') || upperCased.substringAfter('T', "").contains('-')) OffsetDateTime.parse(text).toInstant()
        else LocalDateTime.parse(text).toInstant(ZoneOffset.ofHours(1))
        return Instant.fromEpochMilliseconds(instant.toEpochMilli())
    }

    /** The date alone, in the given DateFormat style (3 = SHORT). */
    fun formatDate(date: Instant, style: Int = DateFormat.SHORT): String =
        DateFormat.getDateInstance(style).format(Date.from(date.toJavaInstant()))

    /** A calendar date, in the given DateFormat style. */
    fun formatDate(date: LocalDate, style: Int): String =
        DateFormat.getDateInstance(style).format(Date.from(date.toJavaLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant()))

    /** The date with its time. */
    fun formatDateTime(date: Instant): String =
        SimpleDateFormat("dd MMMM yyyy - HH:mm", Locale.getDefault()).format(Date.from(date.toJavaInstant()))
}
