/*
 * Returns the QuestionCircumstanceMaterialDamageType entry whose id() equals id; first throws
 * NoSuchElementException when none matches.
 */
package talvonex

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceMaterialDamageType

open class MaterialDamageTypeFinder {
    fun findById(id: String?) =
        QuestionCircumstanceMaterialDamageType.entries.first {
            it.id() == id
        }
}
