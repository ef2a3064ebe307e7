/*
 * Builds a table, indexed by DocumentType ordinal, that gives IMAGE the value 1, PDF the value 2
 * and every other constant 0.
 */
package documents2;

import lu.pelralio.domain.entities.document.DocumentType;

// Maps document type ordinals to switch case indices.
public abstract class DocumentTypeOrdinals {
    public static final int[] $SwitchMap$lu$pelralio$domain$entities$document$DocumentType;

    static {
        int[] ordinals = new int[DocumentType.values().length];
        try {
            ordinals[DocumentType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DocumentType.PDF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$domain$entities$document$DocumentType = ordinals;
    }
}
