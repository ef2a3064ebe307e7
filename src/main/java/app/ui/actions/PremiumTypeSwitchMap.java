/*
 * Maps PremiumType ordinals to switch labels: YEARLY gets 1 and every other constant stays 0. The
 * catch keeps the table usable if YEARLY is missing at run time.
 */
package app.ui.actions;

import lu.pelralio.contract.data.model.PremiumType;

public abstract class PremiumTypeSwitchMap {

    public static final int[] $SwitchMap$lu$pelralio$contract$data$model$PremiumType;

    static {
        // Sized by the number of constants, so every ordinal falls inside the array.
        int[] mapping = new int[PremiumType.values().length];
        try {
            mapping[PremiumType.YEARLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$contract$data$model$PremiumType = mapping;
    }
}
