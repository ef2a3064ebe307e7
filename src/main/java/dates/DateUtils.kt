package dates

import app.util5.DateTexts
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** The wizard's ISO date-time texts read as calendar days. */
object DateUtils {

    /** The local day of the ISO date-time text. */
    fun parseIsoDateTime(text: String): LocalDate =
        DateTexts.parseIsoDateTime(text).toLocalDateTime(TimeZone.currentSystemDefault()).date
}
