/*
 * Builds two lookup arrays that map each enum constant's ordinal to a small positive case number,
 * so a switch over NewClaimAddDocumentsType or DocumentType can branch on a plain int. The static
 * initializer fills both arrays once, when the class is first used, and then assigns them to their
 * final fields. This class writes them nowhere else.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.DocumentType;
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType;

// Ordinal-to-case tables used by switches over these enums.
public abstract class AddDocumentsTypeMap {
    /**
     * Indexed by NewClaimAddDocumentsType ordinal, INVOICE_DOCUMENT gives 1 up to EXPENSES giving
     * 8, and any constant not listed reads 0.
     */
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimAddDocumentsType;
    /**
     * Indexed by DocumentType ordinal, QUOTE gives 1 up to EXPENSES giving 11, and unlisted
     * constants read 0.
     */
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$DocumentType;

    static {
        // Sized from values().length so every ordinal of the loaded enum is a valid index, even if
        // its constant count differs from the eight mapped here.
        int[] addDocumentsTypes = new int[NewClaimAddDocumentsType.values().length];
        // Each assignment sits in its own try, so a constant absent from the enum at run time
        // throws NoSuchFieldError for that entry only, leaving its slot at 0 instead of failing
        // class initialization.
        try {
            addDocumentsTypes[NewClaimAddDocumentsType.INVOICE_DOCUMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            addDocumentsTypes[NewClaimAddDocumentsType.QUOTE_DOCUMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            addDocumentsTypes[NewClaimAddDocumentsType.MOBILITY_DOCUMENTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            addDocumentsTypes[NewClaimAddDocumentsType.HABITATION_DOCUMENTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            addDocumentsTypes[NewClaimAddDocumentsType.DEATH_CERTIFICATE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            addDocumentsTypes[NewClaimAddDocumentsType.MEDICAL_CERTIFICATE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            addDocumentsTypes[NewClaimAddDocumentsType.TRAVEL_INVOICE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            addDocumentsTypes[NewClaimAddDocumentsType.EXPENSES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimAddDocumentsType = addDocumentsTypes;
        int[] documentTypes = new int[DocumentType.values().length];
        try {
            documentTypes[DocumentType.QUOTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[DocumentType.INVOICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[DocumentType.AMICABLE_REPORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[DocumentType.TRIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[DocumentType.VEHICLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[DocumentType.DEVICE_DAMAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[DocumentType.DEVICE_INVOICE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[DocumentType.MEDICAL_CERTIFICATE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[DocumentType.DEATH_CERTIFICATE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[DocumentType.TRAVEL_INVOICE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[DocumentType.EXPENSES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$DocumentType = documentTypes;
    }
}
