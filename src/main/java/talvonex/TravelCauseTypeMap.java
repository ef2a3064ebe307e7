/*
 * Static table from QuestionTravelCauseType ordinals to case numbers: DISEASE 1, ACCIDENT 2, DEATH
 * 3, OTHER 4, filled once at class load.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionTravelCauseType;

public abstract class TravelCauseTypeMap {

    // Ordinal lookup table for switch statements over QuestionTravelCauseType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionTravelCauseType;

    static {
        // One slot per constant at run time; slots not written below hold 0.
        int[] mapping = new int[QuestionTravelCauseType.values().length];
        // Catching NoSuchFieldError per entry lets the remaining writes run if a listed constant
        // no longer exists.
        try {
            mapping[QuestionTravelCauseType.DISEASE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionTravelCauseType.ACCIDENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionTravelCauseType.DEATH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionTravelCauseType.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionTravelCauseType = mapping;
    }
}
