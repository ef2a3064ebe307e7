/*
 * Returns the QuestionCircumstanceNatureType whose id() equals id, throwing NoSuchElementException
 * when none matches.
 */
package talvonex

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceNatureType

open class NatureTypeFinder {
    fun findById(id: String?) = QuestionCircumstanceNatureType.entries.first {
        it.id() == id
    }
}
