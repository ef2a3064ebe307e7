/*
 * Maps QuestionCircumstanceThiefType ordinals to case numbers, OBJECT to 1 and VEHICLE to 2, once
 * at class load.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceThiefType;

public abstract class ThiefTypeMap {

    // Ordinal lookup table for switch statements over QuestionCircumstanceThiefType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceThiefType;

    static {
        // Length equals the enum's constant count. Other constants stay 0, and a NoSuchFieldError
        // for a missing one is caught.
        int[] mapping = new int[QuestionCircumstanceThiefType.values().length];
        try {
            mapping[QuestionCircumstanceThiefType.OBJECT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceThiefType.VEHICLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceThiefType = mapping;
    }
}
