/*
 * Maps the cause of a travel claim to a string id and a label resource. Its ids use English words
 * after the ClaimCircumstance prefix, while OTHER still uses the shared undefined id. The
 * companion is empty.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import lu.pelralio.localmarket.R

/**
 * Define circumstances travel claim question type
 */
enum class QuestionTravelCauseType {
    DISEASE,
    ACCIDENT,
    DEATH,
    OTHER;

    companion object
    {

    }

    fun id(): String {
        return when (this) {
            DISEASE -> "ClaimCircumstance_Disease"
            ACCIDENT -> "ClaimCircumstance_Accident"
            DEATH -> "ClaimCircumstance_Death"
            OTHER -> "ClaimCircumstance_NonDefini"
        }
    }

    /**
     * DISEASE, ACCIDENT and DEATH use singular claim_circumstance_ resources; only OTHER uses the
     * plural claim_circumstances_other.
     */
    fun titleRes(): Int {
        return when (this) {
            DISEASE -> R.string.claim_circumstance_disease
            ACCIDENT -> R.string.claim_circumstance_accident
            DEATH -> R.string.claim_circumstance_death
            OTHER -> R.string.claim_circumstances_other
        }
    }

}
