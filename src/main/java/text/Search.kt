package text

import java.text.Normalizer

/** The text as searches compare it: accents dropped, lower case ("Équipé" gives "equipe"). */
fun normalizeForSearch(value: String): String =
    Normalizer.normalize(value, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").lowercase()
