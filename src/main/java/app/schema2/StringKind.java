/*
 * Defines one shared StringKind, STRING_KIND, directly over AbstractDecoder with argument 15.
 */
package app.schema2;

import claims.ui.AbstractDecoder;

public final class StringKind extends AbstractDecoder {
    public static final StringKind STRING_KIND = new StringKind(15);

    public StringKind(int i) {
        super(i);
    }
}
