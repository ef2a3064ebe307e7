/*
 * Returns the QuestionGarageChoiceType whose id() equals id; first throws NoSuchElementException
 * when none matches.
 */
package talvonex

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionGarageChoiceType

open class GarageChoiceTypeFinder {
    fun findById(id: String?) =
        QuestionGarageChoiceType.entries.first {
            it.id() == id
        }
}
