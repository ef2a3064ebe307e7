/*
 * Fills a table sized to NewClaimExpenseListType's constant count once at class load.
 * TRAVEL_EXPENSE_LIST's slot gets 1 and all others stay 0, as does that slot if the constant is
 * missing at run time.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimExpenseListType;

// Maps expense list type ordinals to switch case numbers.
public abstract class ExpenseListTypeSwitchMap {
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimExpenseListType;

    static {
        int[] table = new int[NewClaimExpenseListType.values().length];
        try {
            table[NewClaimExpenseListType.TRAVEL_EXPENSE_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimExpenseListType = table;
    }
}
