package app.util5

import android.icu.text.Normalizer2

/**
 * Lowercases [this] and strips all diacritics from it.
 */
fun String.removeDiacritics(): String = this.lowercase().let {
    // NFD splits accented letters into a base letter plus combining marks, which the regex
    // then removes. For example, "Élan" becomes "elan".
    val decomposedString = Normalizer2.getNFDInstance().normalize(it)
    decomposedString.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
}
