/*
 * Holds a list of delimiters and serves two uses, chosen by a private caseIndex that only the two
 * public constructors set. The two-argument constructor yields mode 0, which renders stepList with
 * the list. The one-argument constructor yields mode 1, a search of a CharSequence from a start
 * index. The search returns the position and length of the first delimiter found, or null.
 */
package app.ui.lambdas

/**
 * Because this constructor is private, caseIndex is always 0 or 1.
 */
class DelimitedRangeSearch private constructor(
    val caseIndex: Int,
    val delimiters: List<*>,
) : Function2<Any?, Any?, Any?> {

    constructor(delimiters: List<*>) : this(1, delimiters)

    // The second argument only selects the composable variant.
    constructor(delimiters: List<*>, variant: Int) : this(0, delimiters)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val composer = p1 as i1.t_2
                // Only 1 goes to i1.b_2.s here, and p2 is never read.
                ClaimDetailComposables.stepList(delimiters, composer, i1.b_2.s(1))
                Unit
            }
            else -> {
                val charSequence = p1 as CharSequence
                val startIndex = p2 as Int
                // match stays null when nothing matches, so the function returns null.
                var match: Pair<Int, String>? = null
                if (delimiters.size == 1) {
                    val delimiter = delimiters.single() as String
                    val index = charSequence.indexOf(delimiter, startIndex)
                    if (index >= 0) {
                        match = index to delimiter
                    }
                } else {
                    // A negative startIndex is clamped to 0. The range includes length itself, so
                    // "ab" from 0 tries indices 0, 1 and 2.
                    val indices = (if (startIndex < 0) 0 else startIndex)..charSequence.length
                    if (charSequence is String) {
                        // A String receiver uses the String overload of regionMatches
                        for (index in indices) {
                            // At each index delimiters are tried in list order, so the earlier one
                            // wins even if shorter: ["a", "ab"] on "xab" returns (1, 1).
                            val delimiter = delimiters.firstOrNull {
                                val candidate = it as String
                                // The whole candidate must match case-sensitively at index. A
                                // candidate that runs past the end of the text does not match.
                                candidate.regionMatches(0, charSequence, index, candidate.length, false)
                            } as String?
                            if (delimiter != null) {
                                match = index to delimiter
                                break
                            }
                        }
                    } else {
                        for (index in indices) {
                            val delimiter = delimiters.firstOrNull {
                                val candidate = it as String
                                candidate.regionMatches(0, charSequence, index, candidate.length, false)
                            } as String?
                            if (delimiter != null) {
                                match = index to delimiter
                                break
                            }
                        }
                    }
                }
                // Index of the found delimiter paired with its length
                match?.let { it.first to it.second.length }
            }
        }
    }
}
