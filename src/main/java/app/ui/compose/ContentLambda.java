/*
 * Restart lambda that replays one ActionCard call on the composer passed to invoke, using the
 * captured modifier, action, color, text, size and content, and returns Unit.
 */
package app.ui.compose;

import action.ActionModel;

import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;

import composable.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import modifier.Modifier2;

import units.Dp;

public final class ContentLambda implements Function2 {
    public final Modifier2 modifier;
    public final ActionModel action;
    public final long color;
    public final String text;
    public final Dp size;
    public final int changed;
    public final ComposableLambda content;

    public ContentLambda(Modifier2 modifier, ActionModel actionModel, long color, String text, Dp dp, ComposableLambda composableLambda, int changed) {
        this.modifier = modifier;
        this.action = actionModel;
        this.color = color;
        this.text = text;
        this.size = dp;
        this.content = composableLambda;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is forced on in the captured changed flags, which then pass through
        // ComposerUtils.updateChangedFlags; no defaults mask is involved.
        ComposablesKt.ActionCard(this.modifier, this.action, this.color, this.text, this.size, this.content, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
