/*
 * Acts as a two-argument composable lambda whose kind, fixed at construction, picks one of four
 * bodies, each given the stored Function0 action. Kinds 0 and 2 ignore the incoming Integer's
 * value and pass a value from i1.b_2.s to a Content composable. Kind 1 and any kind above 2 check
 * the Integer through composer.Q, then either emit a ba_2 call or call composer.T.
 */
package app.activity;

import app.registration.SignupScreenKt;

import app.ui.compose.ComposablesKt;

import mibetra.SliderAnimations;

import app.ui.ba_2;

import app.ui.lambdas2.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import za.DocumentComposables;

public final class ComposeContent implements Function2 {
    public final int kind;
    public final Function0 action;

    /**
     * The leading int is not stored; otherwise this constructor matches the two-argument one.
     */
    public ComposeContent(int i, int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    // Unboxing the Integer throws on null, but its value is never used here;
                    // Content always gets i1.b_2.s(7).
                    t_2 composer = (t_2) obj;
                    ((Integer) obj2).getClass();
                    int changed = i1.b_2.s(7);
                    DocumentComposables.Content(this.action, composer, changed);
                    return Unit.a;
                }
            case 1:
                {
                    t_2 composer = (t_2) obj;
                    int intValue = (Integer) obj2;
                    // For 3 the call is Q(1, true) and for 2 it is Q(0, false); only the low two
                    // bits count, so 6 behaves like 2.
                    if (composer.Q(intValue & 1, (intValue & 3) != 2)) {
                        Function0 action = this.action;
                        // A null action emits nothing but still passes its own constant to
                        // composer.Z, and both branches end with the same composer.q(false).
                        if (action == null) {
                            composer.Z(1471310083);
                        } else {
                            composer.Z(1471310084);
                            ba_2.k(action, null, false, null, null, ComposablesKt.iconButtonContent, composer, 1572864, 62);
                        }
                        composer.q(false);
                    } else {
                        composer.T();
                    }
                    return Unit.a;
                }
            case 2:
                {
                    t_2 composer = (t_2) obj;
                    ((Integer) obj2).getClass();
                    int changed = i1.b_2.s(1);
                    SliderAnimations.Content(this.action, composer, changed);
                    return Unit.a;
                }
            default:
                {
                    t_2 composer = (t_2) obj;
                    int intValue = (Integer) obj2;
                    if (composer.Q(intValue & 1, (intValue & 3) != 2)) {
                        ba_2.u(this.action, null, false, null, null, null, SignupScreenKt.scaffoldIconSlot, composer, 805306368, 510);
                    } else {
                        composer.T();
                    }
                    return Unit.a;
                }
        }
    }

    public ComposeContent(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }
}
