/*
 * Makes FlagActionItem callable as a two-argument function: a composer plus a change value. The
 * modifier, enabled flag, item and callback it draws are captured at construction. Both kind
 * branches make the same call, so kind does not change what is drawn.
 */
package app.ui.actions;

import app.ui.lambdas2.t_2;

import items.ItemData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import u1.p;

public final class FlagActionInvoker implements Function2 {

    public final int kind;
    public final p source;
    public final boolean enabled;
    public final ItemData owner;
    public final Function0 callback;
    /**
     * Sets the lowest bit before i1.b_2.s is applied. For example, flags 6 becomes 7 and flags 7
     * stays 7.
     */
    public final int flags;

    public FlagActionInvoker(p modifier,boolean enabled, ItemData owner,Function0 callback, int flags, int kind) {
        this.kind = kind;
        this.source = modifier;
        this.enabled = enabled;
        this.owner = owner;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(this.kind){
            case 0:
                // The second argument must be an Integer or the cast throws. The first must be a
                // t_2.
                t_2 composer = (t_2)composerArg;
                ((Integer)changedArg).getClass();
                int updatedFlags = i1.b_2.s(flags | 1);
                ContractDetailsComposables.FlagActionItem(this.source,this.enabled,this.owner, this.callback,composer,updatedFlags);
                return Unit.INSTANCE;
            default:
                composer = (t_2)composerArg;
                ((Integer)changedArg).getClass();
                updatedFlags = i1.b_2.s(flags | 1);
                ContractDetailsComposables.FlagActionItem(this.source,this.enabled,this.owner, this.callback,composer,updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
