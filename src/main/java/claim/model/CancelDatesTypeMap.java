/*
 * Maps the ordinal of NewClaimCancelDatesType.CANCEL_DATES to case 1 in a table built once at
 * class initialization, and every other constant's entry stays 0.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType;

// Ordinal-to-case table used by switches over NewClaimCancelDatesType.
public abstract class CancelDatesTypeMap {
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimCancelDatesType;

    static {
        int[] cancelDatesTypes = new int[NewClaimCancelDatesType.values().length];
        try {
            cancelDatesTypes[NewClaimCancelDatesType.CANCEL_DATES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimCancelDatesType = cancelDatesTypes;
    }
}
