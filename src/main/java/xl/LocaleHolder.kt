package xl

import java.util.Locale

/** The language the app's texts use; MainActivity sets [en]. */
object LocaleHolder {
    val en: Locale = Locale.ENGLISH
    var current: Locale = en
}
