/*
 * Fills a table sized to NewClaimInsuranceType's constant count once at class load. INSURANCE's
 * slot gets 1 and every other slot stays 0, as does INSURANCE's if it is missing at run time.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType;

// Maps insurance type ordinals to switch case numbers.
public abstract class InsuranceTypeSwitchMap {
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimInsuranceType;

    static {
        int[] table = new int[NewClaimInsuranceType.values().length];
        try {
            table[NewClaimInsuranceType.INSURANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimInsuranceType = table;
    }
}
