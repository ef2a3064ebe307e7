/*
 * Maps QuestionVandalismType ordinals to case numbers at class initialization: DAMAGED 1, THIEF 2,
 * OTHER 3.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionVandalismType;

public abstract class VandalismTypeMap {

    // Ordinal lookup table for switch statements over QuestionVandalismType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionVandalismType;

    static {
        // Ordinals that are not listed keep 0.
        int[] mapping = new int[QuestionVandalismType.values().length];
        // A NoSuchFieldError from any listed constant is caught alone, leaving that entry at 0.
        try {
            mapping[QuestionVandalismType.DAMAGED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionVandalismType.THIEF.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionVandalismType.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionVandalismType = mapping;
    }
}
