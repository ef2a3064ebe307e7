/*
 * Restart lambda for the message dialog composable. It captures every argument of one call so the
 * dialog can be composed again with the same values on the composer passed to invoke.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import app.ui.lambdas2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Re-invokes messageDialog with every captured argument. The second invoke argument is converted
 * to an int but its value is ignored.
 */
public final class AnimationLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onDismissRequest;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final String title;
    public final String message;
    public final String confirmText;
    public final String dismissText;
    public final long color;
    /**
     * Changed flags from the original call; they are adjusted before each replay.
     */
    public final int changed;
    /**
     * Defaults mask from the original call, passed back unchanged.
     */
    public final int defaults;

    public AnimationLambda(Modifier modifier, Function0 onDismissRequest, Function0 onConfirm, Function0 onDismiss, String title, String message, String confirmText, String dismissText, long color, int changed, int defaults) {
        this.modifier = modifier;
        this.onDismissRequest = onDismissRequest;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.dismissText = dismissText;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is forced on in the captured changed flags before they go through
        // ComposerUtils.updateChangedFlags, and the arguments are passed in the same order they
        // were captured.
        ComposablesKt.messageDialog(this.modifier, this.onDismissRequest, this.onConfirm, this.onDismiss, this.title, this.message, this.confirmText, this.dismissText, this.color, composer, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
