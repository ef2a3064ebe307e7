/*
 * Composable modifier step that reads the selection colours from the composition locals, takes the
 * handle colour and appends a draw modifier built from a cached CursorHandleLambda of type 0 to
 * the incoming modifier.
 */
package app.async;

import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerEmpty;
import app.ui.lambdas2.EmptyMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import u1.Modifier2;
import u1.ModifierCompanion;
import z0.ColorLocals;
import z0.SelectionColors;

public final class ColorFilterModifier implements Function3 {
    public static final ColorFilterModifier instance = new ColorFilterModifier();

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Modifier2 modifier = (Modifier2) object;
        Composer composer = (Composer) object2;
        ((Number) object3).intValue();
        composer.startGroup(-2126899193);
        long color = ((SelectionColors) composer.consume(ColorLocals.selectionColors)).handleColor;
        boolean e = composer.changedLong(color);
        Object remembered = composer.rememberedValue();
        EmptyMarker empty = ComposerEmpty.EMPTY;
        // The lambda is rebuilt only when the colour differs from the last composition or nothing
        // is remembered yet, so recomposing with the same colour reuses the cached instance.
        if (e || remembered == empty) {
            remembered = new CursorHandleLambda(color, 0);
            composer.updateRememberedValue(remembered);
        }
        Function1 function = (Function1) remembered;
        Modifier2 modifier2 = ModifierCompanion.INSTANCE;
        Modifier2 result = modifier.then(androidx.compose.ui.draw.a_2.b(modifier2, function));
        // Closes the group opened at the start; the two calls must stay paired on the same
        // composer.
        composer.endGroup(false);
        return result;
    }
}
