/*
 * Abstract parent of ListKind; it only forwards its int to AbstractDecoder.
 */
package app.schema2;

import claims.ui.AbstractDecoder;

public abstract class SchemaKindBase extends AbstractDecoder {
    public SchemaKindBase(int i) {
        super(i);
    }
}
