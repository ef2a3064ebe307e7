/*
 * Represents a version made of major, minor and patch numbers plus an optional suffix. Ordering
 * packs the three numbers into one BigInteger. Equality and hashing use the same three numbers and
 * ignore the suffix, which appears only in toString.
 */
package app.compat

import java.math.BigInteger

class Version constructor(
    private val suffix: String,
    private val major: Int,
    private val minor: Int,
    private val patch: Int
) : Comparable<Version> {
    /**
     * Each part takes 32 bits, so 1.2.3 becomes 1·2^64 + 2·2^32 + 3, and major outranks minor,
     * which outranks patch. The value is computed once, on first use.
     */
    private val numeric: BigInteger by lazy {
        var current = BigInteger.valueOf(major.toLong())
        current = current.shiftLeft(32).or(BigInteger.valueOf(minor.toLong()))
        current = current.shiftLeft(32).or(BigInteger.valueOf(patch.toLong()))
        current
    }

    override fun compareTo(other: Version): Int {
        val other = other.numeric
        return numeric.compareTo(other)
    }

    override fun toString(): String {
        // A blank suffix adds nothing: ("rc1", 1, 2, 3) prints "1.2.3-rc1" and ("", 1, 2, 3)
        // prints "1.2.3".
        val preRelease = if (!suffix.isBlank()) "-$suffix" else ""
        return major.toString() + '.' + minor + '.' + patch + preRelease
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Version) return false
        return major == other.major && minor == other.minor && patch == other.patch
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + major
        result = 31 * result + minor
        return 31 * result + patch
    }

    companion object {
        /**
         * DEFAULT is version 0.1.0 with no suffix.
         */
        @JvmField
        val DEFAULT = Version("", 0, 1, 0)
    }
}
