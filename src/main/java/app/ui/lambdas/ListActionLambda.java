/*
 * Passes a stored list to one of two composables. Kind 0 renders timelineItems and every other
 * kind renders ContractNumberList. Both calls receive change flags from i1.b_2.s(1), the composer
 * and the list.
 */
package app.ui.lambdas;

import app.ui.lambdas2.t_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.support.AppUtils;

public final class ListActionLambda implements Function2 {
    public final int kind;
    public final ArrayList items;

    /**
     * The defaults parameter is accepted but unused.
     */
    public ListActionLambda(ArrayList items, int defaults, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        t_2 composer = (t_2) composerValue;
        ((Integer) changedValue).intValue();
        switch (this.kind) {
            case 0:
                ClaimDetailComposables.timelineItems(i1.b_2.s(1), composer, this.items);
                return Unit.INSTANCE;
            default:
                AppUtils.ContractNumberList(i1.b_2.s(1), composer, this.items);
                return Unit.INSTANCE;
        }
    }
}
