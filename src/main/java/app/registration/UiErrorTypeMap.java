/*
 * Gives PHONE_ERROR case 1 and GENERIC_ERROR case 2 by ordinal, while every other constant keeps
 * 0.
 */
package app.registration;

import lu.pelralio.login.signup.presentation.viewmodel.UiErrorType;

// Ordinal lookup table for switches over UiErrorType
public abstract class UiErrorTypeMap {
    public static final int[] $SwitchMap$lu$pelralio$login$signup$presentation$viewmodel$UiErrorType;

    static {
        int[] ordinals = new int[UiErrorType.values().length];
        try {
            ordinals[UiErrorType.PHONE_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UiErrorType.GENERIC_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$login$signup$presentation$viewmodel$UiErrorType = ordinals;
    }
}
