/*
 * Static table turning QuestionDriverType ordinals into case numbers: SELF_DRIVER 1, OTHER_DRIVER
 * 2, NO_DRIVER 3.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionDriverType;

public abstract class DriverTypeMap {

    // Ordinal lookup table for switch statements over QuestionDriverType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionDriverType;

    static {
        // One slot per constant present at run time; slots not written stay 0.
        int[] mapping = new int[QuestionDriverType.values().length];
        // Catching NoSuchFieldError per entry keeps one absent constant from stopping the rest.
        try {
            mapping[QuestionDriverType.SELF_DRIVER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionDriverType.OTHER_DRIVER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionDriverType.NO_DRIVER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionDriverType = mapping;
    }
}
