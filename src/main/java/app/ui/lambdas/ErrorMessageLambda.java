/*
 * Dispatches on kind to ClaimDetailContent, ClaimBottomBar or ErrorMessage, or to ContactScreen
 * for any other kind, passing the stored argument and the composer. Kinds 0 and 2 and the default
 * forward the stored changed value through i1.b_2.s with its lowest bit forced on, so 6 becomes 7
 * before conversion.
 */
package app.ui.lambdas;

import bottombar.ClaimBottomBarKt;
import app.claim.ClaimDetails;
import app.ui.compose.ComposablesKt;
import app.contact.ContactScreensKt;
import app.ui.lambdas2.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lu.pelralio.designsystem.data.model.ErrorMessageType;

import app.navigation.TopLevelNavigation;

import q1.b_2;

public final class ErrorMessageLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final Object argument;

    /**
     * Always kind 1. The defaults parameter is not kept, and changed becomes ClaimBottomBar's
     * first argument.
     */
    public ErrorMessageLambda(int changed, int defaults, b_2 content) {
        this.kind = 1;
        this.changed = changed;
        this.argument = content;
    }

    public ErrorMessageLambda(Object argument, int changed, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        t_2 composer = (t_2) composerValue;
        ((Integer) changedValue).intValue();
        switch (this.kind) {
            case 0:
                ClaimDetailComposables.ClaimDetailContent((ClaimDetails) this.argument, composer, i1.b_2.s(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                // Kind 1 does not use the stored changed value for flags; it converts the fixed
                // value 49 instead.
                int changedFlags = i1.b_2.s(49);
                ClaimBottomBarKt.ClaimBottomBar(this.changed, (b_2) this.argument, composer, changedFlags);
                return Unit.INSTANCE;
            case 2:
                ComposablesKt.ErrorMessage((ErrorMessageType) this.argument, composer, i1.b_2.s(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ContactScreensKt.ContactScreen((TopLevelNavigation) this.argument, composer, i1.b_2.s(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
