package talvonex

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionHitType

object HitTypeFinder {
    /**
     * Throws NoSuchElementException when no entry has this id; duplicate ids return the first.
     */
    fun findById(id: String) =
        QuestionHitType.entries.first {
            it.id() == id
        }
}
