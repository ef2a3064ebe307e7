/*
 * Builds, once at class initialization, a table from DocumentType ordinal to case number so that
 * switches over DocumentType can branch on an int. Its numbering is identical to the DocumentType
 * table in AddDocumentsTypeMap.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.DocumentType;

// Ordinal-to-case table used by switches over DocumentType.
public abstract class DocumentTypeMap {
    /**
     * QUOTE 1, INVOICE 2, AMICABLE_REPORT 3, and so on up to EXPENSES 11, while slots for unlisted
     * constants read 0.
     */
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$DocumentType;

    static {
        int[] documentTypes = new int[DocumentType.values().length];
        try {
            // Each entry is wrapped on its own, so if QUOTE were absent from the enum loaded at
            // run time, only its slot would be skipped and the other ten would still be filled.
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
