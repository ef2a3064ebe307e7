/*
 * Defines one shared IntKind, INT_KIND, directly over AbstractDecoder with argument 15.
 */
package app.schema2;

import claims.ui.AbstractDecoder;

public final class IntKind extends AbstractDecoder {
    public static final IntKind INT_KIND = new IntKind(15);

    public IntKind(int i) {
        super(i);
    }
};
