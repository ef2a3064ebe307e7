/*
 * Returns the QuestionCircumstanceBreakdownType whose id() equals id; first throws
 * NoSuchElementException when none matches.
 */
package talvonex

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceBreakdownType

open class BreakdownTypeFinder {
    fun findById(id: String?) =
        QuestionCircumstanceBreakdownType.entries.first {
            it.id() == id
        }
}
