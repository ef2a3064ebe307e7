/*
 * Composable body that, given ContextMenuColors, emits a BoxMeasurePolicy.box whose modifier chain
 * combines ClaimHomeDeviceRequestCompanion's icon padding and size constants with the colors'
 * iconColor, or skips its group when the flags allow.
 */
package app.contextmenu;

import app.ui.lambdas2.Composer;

import graphics.PainterResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import layout.BoxMeasurePolicy;

import modifier.ModifierCompanion;

public final class ContextMenuContent implements Function3 {
    public static final ContextMenuContent INSTANCE = new ContextMenuContent();

    @Override
    public final Object invoke(Object colorsArg, Object composerArg, Object changedArg) {
        ContextMenuColors contextMenuColors = (ContextMenuColors) colorsArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the caller left bits 1 and 2 clear, the colors' change state is filled in: 4 if the
        // composer reports them changed, otherwise 2.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(contextMenuColors) ? 4 : 2;
        }
        if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            BoxMeasurePolicy.box(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.o(ModifierCompanion.INSTANCE, 0.0f, ClaimHomeDeviceRequestCompanion.iconPadding, 1).then(androidx.compose.foundation.layout.c_2.a), ClaimHomeDeviceRequestCompanion.iconSize), contextMenuColors.iconColor, PainterResult.DEFAULT), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
