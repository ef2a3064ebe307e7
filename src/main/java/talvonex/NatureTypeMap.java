/*
 * Static lookup from QuestionCircumstanceNatureType ordinals to case numbers: STORM 1, HAIL 2,
 * FLOOD 3, OTHER 4, built once at class load.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceNatureType;

public abstract class NatureTypeMap {

    // Ordinal lookup table for switch statements over QuestionCircumstanceNatureType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceNatureType;

    static {
        // Sized from values(), so every ordinal indexes in bounds; entries not set are 0.
        int[] mapping = new int[QuestionCircumstanceNatureType.values().length];
        // Each write catches NoSuchFieldError by itself, keeping one missing constant from
        // blocking the rest.
        try {
            mapping[QuestionCircumstanceNatureType.STORM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceNatureType.HAIL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceNatureType.FLOOD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceNatureType.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceNatureType = mapping;
    }
}
