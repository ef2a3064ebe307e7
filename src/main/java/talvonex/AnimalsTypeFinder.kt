/*
 * Returns the QuestionCircumstanceAnimalsType whose id() equals id; first throws
 * NoSuchElementException when none matches.
 */
package talvonex

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceAnimalsType

open class AnimalsTypeFinder {
    fun findById(id: String?) =
        QuestionCircumstanceAnimalsType.entries.first {
            it.id() == id
        }
}
