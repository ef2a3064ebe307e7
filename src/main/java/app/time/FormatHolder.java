/*
 * Wraps one FieldAccessor created over OffsetSignProperty.INSTANCE and exposes it as descriptor.
 */
package app.time;

import fields.FieldAccessor;

public final class FormatHolder {
    public final FieldAccessor descriptor;

    public FormatHolder() {
        descriptor = new FieldAccessor(OffsetSignProperty.INSTANCE);
    }
}
