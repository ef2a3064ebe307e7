/*
 * Holds a pair of alignments, both taken from Alignments.horizontalDefault, and gives value
 * equality over that pair; toString always reports alwaysMinimize as false.
 */
package app.ui

import app.lazy2.ErrorMapper

class AttachedAlignment {
    val minimizedAlignment: Alignment2 = Alignments.horizontalDefault
    val expandedAlignment: Alignment2 = minimizedAlignment

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is AttachedAlignment &&
                minimizedAlignment == other.minimizedAlignment &&
                expandedAlignment == other.expandedAlignment
            ) {
                return true
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from false's hash times 31, folds in the minimized bias through
        // ErrorMapper.hashWithFloat, then adds the expanded bias hash.
        val hash = ErrorMapper.hashWithFloat(
            false.hashCode() * 31,
            minimizedAlignment.bias,
            31
        )
        return expandedAlignment.bias.hashCode() + hash
    }

    override fun toString(): String = "Attached(" +
        "alwaysMinimize=false, " +
        "minimizedAlignment=$minimizedAlignment, " +
        "expandedAlignment=$expandedAlignment" +
        ")"
}
