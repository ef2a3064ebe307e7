/*
 * Builds three RangedField constants once, during class initialization. Each one pairs a
 * FieldAccessor with a minimum, a maximum, a shared FormatHolder and the number 8.
 */
package app.time;

import fields.FieldAccessor;
import fields.RangedField;

public abstract class Formats {
    public static final RangedField dateFormat;
    public static final RangedField timeFormat;
    public static final RangedField dateTimeFormat;

    static {
        // A single FormatHolder is passed to all three fields, so they share its descriptor.
        FormatHolder holder = new FormatHolder();
        // The first range runs from 0 to 18; the other two run from 0 to 59.
        dateFormat = new RangedField(new FieldAccessor(HoursProperty.INSTANCE), 0, 18,
                holder, 8);
        timeFormat = new RangedField(new FieldAccessor(BlockingAction.INSTANCE), 0, 59,
                holder, 8);
        dateTimeFormat = new RangedField(
                new FieldAccessor(CurrencyAmount.INSTANCE), 0, 59, holder, 8);
    }
}
