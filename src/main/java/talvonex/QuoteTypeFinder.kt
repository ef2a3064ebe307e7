/*
 * Returns the QuestionQuoteType whose id() equals id, throwing NoSuchElementException when none
 * matches.
 */
package talvonex

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionQuoteType

open class QuoteTypeFinder {
    fun findById(id: String?) =
        QuestionQuoteType.entries.first {
            it.id() == id
        }
}
