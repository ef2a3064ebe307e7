/*
 * Assigns each QuestionCircumstanceMaterialDamageType ordinal a case number when the class
 * initializes, in listed order: LOST_CONTROL 1, VANDALISM 2, HIT_VEHICLE 3, HIT_CYCLIST 4,
 * HIT_OBSTACLE 5, HIT_PERSON 6, OTHER 7.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceMaterialDamageType;

public abstract class MaterialDamageTypeMap {

    // Ordinal lookup table for switch statements over QuestionCircumstanceMaterialDamageType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceMaterialDamageType;

    static {
        // One int per constant in values(). A constant not listed keeps 0, a value none of the
        // listed entries use.
        int[] mapping = new int[QuestionCircumstanceMaterialDamageType.values().length];
        // There are seven separate try blocks, so a NoSuchFieldError for one constant skips only
        // that write and the others still land.
        try {
            mapping[QuestionCircumstanceMaterialDamageType.LOST_CONTROL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceMaterialDamageType.VANDALISM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceMaterialDamageType.HIT_VEHICLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceMaterialDamageType.HIT_CYCLIST.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceMaterialDamageType.HIT_OBSTACLE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceMaterialDamageType.HIT_PERSON.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceMaterialDamageType.OTHER.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        // Assigned to the static field only after all seven writes have been tried.
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceMaterialDamageType = mapping;
    }
}
