/*
 * Builds at class initialization a table from QuestionCircumstanceThiefVehicleType ordinals to
 * case numbers: BURGLARY 1, CARJACKING 2, AT_HOME 3, KEYS 4, OTHER 5.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceThiefVehicleType;

public abstract class ThiefVehicleTypeMap {

    // Ordinal lookup table for switch statements over QuestionCircumstanceThiefVehicleType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceThiefVehicleType;

    static {
        // Indexed by ordinal and valued by listing order. For example, KEYS maps to 4 regardless
        // of its position in the enum.
        int[] mapping = new int[QuestionCircumstanceThiefVehicleType.values().length];
        // Each write has its own NoSuchFieldError catch, so one absent constant leaves just its
        // slot at 0.
        try {
            mapping[QuestionCircumstanceThiefVehicleType.BURGLARY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceThiefVehicleType.CARJACKING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceThiefVehicleType.AT_HOME.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceThiefVehicleType.KEYS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionCircumstanceThiefVehicleType.OTHER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionCircumstanceThiefVehicleType = mapping;
    }
}
