/*
 * Builds once a table giving QuestionLostControlType ordinals case numbers: SNOW 1, ROAD 2, RAIN
 * 3, OTHER 4.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionLostControlType;

public abstract class LostControlTypeMap {

    // Ordinal lookup table for switch statements over QuestionLostControlType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionLostControlType;

    static {
        // Numbers follow the order listed here, not the ordinals. For example, OTHER gets 4
        // wherever it sits in the enum.
        int[] mapping = new int[QuestionLostControlType.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is ignored, so its slot
        // stays 0.
        try {
            mapping[QuestionLostControlType.SNOW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionLostControlType.ROAD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionLostControlType.RAIN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionLostControlType.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionLostControlType = mapping;
    }
}
