/*
 * Abstract parent of ObjectKind; it only forwards its int to AbstractDecoder.
 */
package app.schema2;

import claims.ui.AbstractDecoder;

public abstract class SchemaKindRoot extends AbstractDecoder {
    public SchemaKindRoot(int i) {
        super(i);
    }
}
