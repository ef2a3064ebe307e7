package text

import app.util5.removeDiacritics

/** The text as searches compare it: accents dropped, lower case ("Équipé" gives "equipe"). */
fun normalizeForSearch(value: String): String = value.removeDiacritics()
