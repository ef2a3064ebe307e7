/*
 * Fills a table sized to NewClaimObjectListType's constant count once at class load.
 * MOBILITY_OBJECT_LIST's slot gets 1 and all others stay 0, as does that slot if the constant is
 * missing at run time.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimObjectListType;

// Maps object list type ordinals to switch case numbers.
public abstract class ObjectListTypeSwitchMap {
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimObjectListType;

    static {
        int[] table = new int[NewClaimObjectListType.values().length];
        try {
            table[NewClaimObjectListType.MOBILITY_OBJECT_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimObjectListType = table;
    }
}
