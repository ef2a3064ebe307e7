/*
 * Builds a table from QuestionCircumstanceBreakdownType ordinals to case numbers 1 to 4, filled
 * once when the class loads.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceBreakdownType;

public abstract class BreakdownTypeMap {

    // Ordinal lookup table for switch statements over QuestionCircumstanceBreakdownType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceBreakdownType;

    static {
        // Sized by the enum's constant count at run time, so any constant not set below reads 0.
        int[] mapping = new int[QuestionCircumstanceBreakdownType.values().length];
        // Each entry sits in its own try, so a constant missing at run time raises a
        // NoSuchFieldError that skips only that entry.
        try {
            mapping[QuestionCircumstanceBreakdownType.FLAT_TIRE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceBreakdownType.NO_FUEL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceBreakdownType.WONT_START.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceBreakdownType.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceBreakdownType = mapping;
    }
}
