/*
 * Assigns switch case numbers to MibeTraRadioGroupSectionType ordinals: WHAT is 1, WHEN 2, ADVISOR
 * 3, and any unlisted constant 0.
 */
package mibetra;

import lu.pelralio.assistance.mibeTra.data.model.MibeTraRadioGroupSectionType;

// Ordinal lookup table for switches over MibeTraRadioGroupSectionType
public abstract class MibeTraSectionMap {
    public static final int[] $SwitchMap$lu$pelralio$assistance$mibeTra$data$model$MibeTraRadioGroupSectionType;

    static {
        // Sized from values() at class initialization, so every ordinal present at run time has a
        // slot.
        int[] ordinals = new int[MibeTraRadioGroupSectionType.values().length];
        try {
            ordinals[MibeTraRadioGroupSectionType.WHAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MibeTraRadioGroupSectionType.WHEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MibeTraRadioGroupSectionType.ADVISOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$assistance$mibeTra$data$model$MibeTraRadioGroupSectionType = ordinals;
    }
}
