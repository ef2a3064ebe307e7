/*
 * Maps each QuestionCircumstanceAnimalsType ordinal to a fixed case number when the class first
 * loads: ANIMALS 1, RODENTS 2, OTHER 3.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceAnimalsType;

public abstract class CircumstanceAnimalsMap {

    // Ordinal lookup table for switch statements over QuestionCircumstanceAnimalsType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceAnimalsType;

    static {
        // Constants not listed keep the array default of 0.
        int[] mapping = new int[QuestionCircumstanceAnimalsType.values().length];
        // A NoSuchFieldError for a constant absent at run time is swallowed, leaving its slot at
        // 0.
        try {
            mapping[QuestionCircumstanceAnimalsType.ANIMALS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceAnimalsType.RODENTS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceAnimalsType.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceAnimalsType = mapping;
    }
}
