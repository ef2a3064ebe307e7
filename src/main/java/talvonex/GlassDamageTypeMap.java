/*
 * Maps QuestionGlassDamageType ordinals to case numbers at class initialization: INDOOR 1, OUTDOOR
 * 2, UNKNOWN 3, and 0 for anything else.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionGlassDamageType;

public abstract class GlassDamageTypeMap {

    // Ordinal lookup table for switch statements over QuestionGlassDamageType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionGlassDamageType;

    static {
        int[] mapping = new int[QuestionGlassDamageType.values().length];
        // Separate try blocks mean a constant missing at run time leaves only its own slot at 0.
        try {
            mapping[QuestionGlassDamageType.INDOOR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionGlassDamageType.OUTDOOR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionGlassDamageType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // The static field is set once, after every entry has been attempted.
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionGlassDamageType = mapping;
    }
}
