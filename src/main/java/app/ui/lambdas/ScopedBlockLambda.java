/*
 * Calls one of ten composables chosen by kind. Each receives the stored modifier, the stored
 * action, the composer and change flags from i1.b_2.s(1). Kinds 0 to 8 call
 * MaterialTextInputComponent, e5.f, HelpDialogContent, ValueBasedDialogContent, PinInputContent,
 * AnyBottomSheet, FullScreenDialogContent, HelpDialogHeader and HelpDialogFooter in that order.
 * Any other value, including negatives, calls HelpDialogBody. The branches differ only in the
 * callee.
 */
package app.ui.lambdas;

import com.google.android.gms.internal.measurement.e5;

import bottombar.ClaimBottomBarKt;
import dialog.FullScreenDialogContentKt;
import help.LostphoneHelpFullScreenDialogContent;
import app.ui.lambdas2.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import sheet.AnyBottomSheetKt;

import u1.p;

public final class ScopedBlockLambda implements Function2 {
    /**
     * kind is fixed at construction and read on each invoke, so one instance always renders the
     * same composable.
     */
    public final int kind;
    public final Function0 action;
    public final p modifier;

    /**
     * The parameter order (defaults, kind, action, modifier) differs from the callees' order
     * (modifier, action). The defaults parameter is not stored.
     */
    public ScopedBlockLambda(int defaults, int kind, Function0 action, p modifier) {
        this.kind = kind;
        this.modifier = modifier;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // changedValue is unboxed even though it is unused, so callers must pass a non-null
        // Integer.
        t_2 composer = (t_2) composerValue;
        ((Integer) changedValue).intValue();
        switch (this.kind) {
            case 0: {
                int changedFlags = i1.b_2.s(1);
                ClaimDetailComposables.MaterialTextInputComponent(this.modifier, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = i1.b_2.s(1);
                e5.f(this.modifier, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int changedFlags = i1.b_2.s(1);
                LostphoneHelpFullScreenDialogContent.HelpDialogContent(this.modifier, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int changedFlags = i1.b_2.s(1);
                ClaimBottomBarKt.ValueBasedDialogContent(this.modifier, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                int changedFlags = i1.b_2.s(1);
                ClaimBottomBarKt.PinInputContent(this.modifier, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                int changedFlags = i1.b_2.s(1);
                AnyBottomSheetKt.AnyBottomSheet(this.modifier, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                int changedFlags = i1.b_2.s(1);
                FullScreenDialogContentKt.FullScreenDialogContent(this.modifier, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                int changedFlags = i1.b_2.s(1);
                LostphoneHelpFullScreenDialogContent.HelpDialogHeader(this.modifier, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                int changedFlags = i1.b_2.s(1);
                LostphoneHelpFullScreenDialogContent.HelpDialogFooter(this.modifier, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Reached for every kind outside 0 to 8.
            default: {
                int changedFlags = i1.b_2.s(1);
                LostphoneHelpFullScreenDialogContent.HelpDialogBody(this.modifier, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
