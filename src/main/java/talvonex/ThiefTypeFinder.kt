/*
 * Returns the QuestionCircumstanceThiefType whose id() equals id, throwing NoSuchElementException
 * when none matches.
 */
package talvonex

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceThiefType

open class ThiefTypeFinder {
    fun findById(id: String?) = QuestionCircumstanceThiefType.entries.first {
        it.id() == id
    }
}
