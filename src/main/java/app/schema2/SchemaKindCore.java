/*
 * Abstract parent of MapKind; it only forwards its int to AbstractDecoder.
 */
package app.schema2;

import claims.ui.AbstractDecoder;

public abstract class SchemaKindCore extends AbstractDecoder {
    public SchemaKindCore(int i) {
        super(i);
    }
}
