/*
 * Draws one of three composables around a captured action: kind 0 uses ActionButton, kind 1 uses
 * ActionContent and any other kind uses ActionLayout. Each call sets the lowest bit of the stored
 * flags and passes them through i1.b_2.s along with the composer.
 */
package app.ui.actions;

import app.ui.compose.ComposablesKt;

import app.ui.lambdas2.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamActionInvoker implements Function2 {

    public final int kind;
    public final Function0 action;
    public final int flags;

    public ParamActionInvoker(int flags, int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The casts happen before the switch, so a bad argument type throws for every kind.
        t_2 composer = (t_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                int updatedFlags = i1.b_2.s(flags | 1);
                ContractDetailsComposables.ActionButton(this.action,composer,updatedFlags);
                return Unit.INSTANCE;
            case 1:
                updatedFlags = i1.b_2.s(flags | 1);
                ComposablesKt.ActionContent(this.action,composer,updatedFlags);
                return Unit.INSTANCE;
            default:
                updatedFlags = i1.b_2.s(flags | 1);
                ComposablesKt.ActionLayout(this.action,composer,updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
