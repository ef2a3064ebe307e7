/*
 * Returns the QuestionHitType whose id() equals id, throwing when none matches.
 */
package talvonex

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionHitType

open class HitTypeFinder {
    fun findById(id: String?) =
        QuestionHitType.entries.first {
            it.id() == id
        }
}
