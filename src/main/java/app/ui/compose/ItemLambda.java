/*
 * Restart lambda that replays one ModalSheet call on the composer passed to invoke, using the
 * captured modifier, title, dialog properties, color, dismiss callback, visibility and content.
 */
package app.ui.compose;

import androidx.compose.ui.window.DialogProperties;

import androidx.compose.runtime.Composer;
import app.ui.lambdas2.ComposerUtils;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ItemLambda implements Function2 {
    public final long color;
    public final Modifier modifier;
    public final boolean visible;
    public final Function0 onDismiss;
    public final Function2 content;
    public final int changed;
    public final int defaults;
    public final String title;
    public final DialogProperties properties;

    /**
     * The constructor's parameter order is the call order used in invoke, not the order in which
     * the fields are declared.
     */
    public ItemLambda(Modifier modifier, String title, DialogProperties dialogProperties, long color, Function0 onDismiss, boolean visible, Function2 composableLambda, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.properties = dialogProperties;
        this.color = color;
        this.onDismiss = onDismiss;
        this.visible = visible;
        this.content = composableLambda;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is forced on in the captured changed flags before updateChangedFlags, and
        // the defaults mask is passed on as captured.
        ComposablesKt.ModalSheet(this.modifier, this.title, this.properties, this.color, this.onDismiss, this.visible, this.content, composer, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
