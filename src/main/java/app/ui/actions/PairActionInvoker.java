/*
 * Calls one of two label-and-value composables with the modifier and the two strings captured at
 * construction. Kind 0 draws LabelValueRow and any other kind draws LabelValueItem.
 */
package app.ui.actions;

import app.ui.lambdas2.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u1.p;

public final class PairActionInvoker implements Function2 {

    public final int kind;
    public final p source;
    public final String first;
    public final String second;

    public PairActionInvoker(p modifier,String first, String second, int flags,int kind) {
        this.kind = kind;
        source = modifier;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Both casts run before the switch, so a wrong argument type throws whatever the kind.
        t_2 composer = (t_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                // Both branches pass i1.b_2.s(1), whatever flags the constructor received.
                int updatedFlags = i1.b_2.s(1);
                ContractDetailsComposables.LabelValueRow(this.source,first,second,composer,updatedFlags);
                return Unit.INSTANCE;
            default:
                updatedFlags = i1.b_2.s(1);
                ContractDetailsComposables.LabelValueItem(this.source,first,second,composer,updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
