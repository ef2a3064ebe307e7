/*
 * Returns the QuestionCircumstanceThiefVehicleType entry whose id() equals id; first throws
 * NoSuchElementException when none matches.
 */
package talvonex

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceThiefVehicleType

open class ThiefVehicleTypeFinder {
    fun findById(id: String?) =
        QuestionCircumstanceThiefVehicleType.entries.first {
            it.id() == id
        }
}
