/*
 * Holds one table from NewClaimConcernedPersonType ordinal to case number, filled once at class
 * initialization. CONCERNED_PERSON maps to 1, and every other constant stays 0, which matches no
 * case.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimConcernedPersonType;

// Ordinal-to-case table used by switches over NewClaimConcernedPersonType.
public abstract class ConcernedPersonTypeMap {
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimConcernedPersonType;

    static {
        int[] concernedPersonTypes = new int[NewClaimConcernedPersonType.values().length];
        try {
            concernedPersonTypes[NewClaimConcernedPersonType.CONCERNED_PERSON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimConcernedPersonType = concernedPersonTypes;
    }
}
