/*
 * Compares Comparable values in natural order when type is 0 and in reverse for any other type.
 * The two shared instances return each other from reversed(), so reversing twice gives back the
 * original ordering object.
 */
package app.sort

import java.util.Comparator

class ComparableComparator(private val type: Int) : Comparator<Comparable<Any?>> {
    override fun compare(o1: Comparable<Any?>, o2: Comparable<Any?>): Int {
        return when (type) {
            0 -> o1.compareTo(o2)
            else -> o2.compareTo(o1)
        }
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return when (type) {
            0 -> REVERSE_ORDER
            else -> NATURAL_ORDER
        }
    }

    companion object {
        val REVERSE_ORDER: ComparableComparator
        val NATURAL_ORDER: ComparableComparator

        init {
            NATURAL_ORDER = ComparableComparator(0)
            REVERSE_ORDER = ComparableComparator(1)
        }
    }
}
