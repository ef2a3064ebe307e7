/*
 * Builds a lookup from FollowClaimStepStatus ordinals to the case numbers 1, 2 and 3 (PREVIOUS,
 * CURRENT, NEXT) for switch statements over that enum.
 */
package app.ui.lambdas;

import lu.pelralio.claim.details.data.model.FollowClaimStepStatus;

public abstract class ClaimStepStatusSwitchMap {
    public static final int[] $SwitchMap$lu$pelralio$claim$details$data$model$FollowClaimStepStatus;

    static {
        int[] mapping = new int[FollowClaimStepStatus.values().length];
        // Each NoSuchFieldError is swallowed, so a constant absent at runtime leaves its slot at 0
        // instead of failing class initialization.
        try {
            mapping[FollowClaimStepStatus.PREVIOUS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[FollowClaimStepStatus.CURRENT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[FollowClaimStepStatus.NEXT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$lu$pelralio$claim$details$data$model$FollowClaimStepStatus = mapping;
    }
}
