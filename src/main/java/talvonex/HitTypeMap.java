/*
 * Table from QuestionHitType ordinals to case numbers 1 to 5 in listed order: GARAGE, ROAD, LANE,
 * PRIORITY, OTHER.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionHitType;

public abstract class HitTypeMap {

    // Ordinal lookup table for switch statements over QuestionHitType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionHitType;

    static {
        // Length comes from values(), so any constant not listed here reads 0.
        int[] mapping = new int[QuestionHitType.values().length];
        // Each NoSuchFieldError is caught on its own, so one absent constant does not stop the
        // remaining writes.
        try {
            mapping[QuestionHitType.GARAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionHitType.ROAD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionHitType.LANE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionHitType.PRIORITY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionHitType.OTHER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionHitType = mapping;
    }
}
