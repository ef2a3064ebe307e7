/*
 * Maps each ContractDetailsTab to a fixed case number for switch statements, built once when the
 * class loads.
 */
package app.claim.ui;

import lu.pelralio.contract.detail.data.model.ContractDetailsTab;

public abstract class ContractTabMapping {
    // Case numbers per tab ordinal; constants missing at runtime are skipped.
    public static final int[] $SwitchMap$lu$pelralio$contract$detail$data$model$ContractDetailsTab;

    static {
        // Sized to the enum's constant count, so any ordinal left unassigned stays 0, while INFO
        // maps to 1 and DOCUMENTS to 3.
        int[] cases = new int[ContractDetailsTab.values().length];
        try {
            cases[ContractDetailsTab.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ContractDetailsTab.CLAIMS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ContractDetailsTab.DOCUMENTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$lu$pelralio$contract$detail$data$model$ContractDetailsTab = cases;
    }
}
