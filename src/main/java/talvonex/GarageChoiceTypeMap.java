/*
 * Fills, at class load, a table from QuestionGarageChoiceType ordinals to case numbers, with OTHER
 * first at 1 and the next two listed constants at 2 and 3.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionGarageChoiceType;

public abstract class GarageChoiceTypeMap {

    // Ordinal lookup table for switch statements over QuestionGarageChoiceType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionGarageChoiceType;

    static {
        // Array length follows the enum's constant count; ordinals not listed read 0.
        int[] mapping = new int[QuestionGarageChoiceType.values().length];
        // A missing constant raises NoSuchFieldError, which is caught for that entry alone.
        try {
            mapping[QuestionGarageChoiceType.OTHER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionGarageChoiceType.CARGLASS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionGarageChoiceType.AUTOGLAS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionGarageChoiceType = mapping;
    }
}
