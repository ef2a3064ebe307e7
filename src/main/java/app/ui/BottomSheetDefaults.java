/*
 * Holds fixed sheet sizes and a composable that draws a bottom sheet drag handle. The handle
 * method runs inside a restart group. It either skips and keeps the passed values, or it resolves
 * width, height, shape and color from the drag handle tokens and the theme shapes. It then draws a
 * surface with vertical padding and a localized content description. The resolved values are
 * handed to a DragHandleRestart stored on the restart scope.
 */
package app.ui;

import androidx.compose.material3.tokens.ShapeKeyTokens;

import app.ui2.ClaimTabHost;
import composable.ComposableLambdas;
import graphics.Shape;
import kotlin.jvm.functions.Function1;
import lu.pelralio.localmarket.R;
import modifier.Modifier2;
import modifier.ModifierCompanion;
import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerEmpty;
import app.ui.lambdas2.RecomposeScope;
import semantics.SemanticsModifiers;
import shape.RoundedShape;
import tokens.DragHandleTokens;

public final class BottomSheetDefaults {
    /**
     * Single shared instance: the class has no instance state, so the handle method is reached
     * through this object.
     */
    public static final BottomSheetDefaults INSTANCE = new BottomSheetDefaults();
    public static final float MaxWidth;
    public static final float PeekHeight;
    public static final float ExpandedOffset;

    static {
        ShapeKeyTokens shapeToken = DragHandleTokens.SHAPE;
        float size = DragHandleTokens.SIZE;
        // The three sizes are assigned once when the class is initialized and, being static final,
        // never change afterwards.
        MaxWidth = 640;
        PeekHeight = 56;
        ExpandedOffset = 125;
    }

    /**
     * The restart group opened here must be closed by the endRestartGroup call at the end on every
     * path, including both skip branches.
     */
    public final void bottomSheetDragHandle(Modifier2 modifier, float width, float height, Shape shape, long color, Composer composer, int changed) {
        composer.startRestartGroup(-1364277227);
        // every parameter is treated as defaulted
        int flags = changed | 0x25b6;
        Shape resolvedShape;
        Modifier2 resolvedModifier;
        // When shouldExecute returns false, the composer skips the whole body and the incoming
        // modifier and shape are kept for the restart block.
        if (composer.shouldExecute(flags & 1, (flags & 0x2493) != 9362)) {
            composer.startDefaults();
            // Bit 0 of the caller's mask with still-valid defaults means the defaults were already
            // resolved on an earlier pass, so the defaults group is skipped and the passed
            // arguments are used as they are.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedModifier = modifier;
                resolvedShape = shape;
            } else {
                // Otherwise the passed width, height, shape, color and modifier are all replaced:
                // sizes and color come from the drag handle tokens, the shape from the theme's
                // large shape, and the modifier starts as the empty companion.
                width = DragHandleTokens.WIDTH;
                height = DragHandleTokens.HEIGHT;
                RoundedShape large = ((AppShapes) composer.consume(ThemeLocals.SHAPES)).large;
                color = ColorTokenResolver.resolve(DragHandleTokens.COLOR, composer);
                ModifierCompanion companion = ModifierCompanion.INSTANCE;
                resolvedShape = large;
                resolvedModifier = companion;
            }
            composer.endDefaults();
            String description = ClaimTabHost.getString(R.string.m3c_bottom_sheet_drag_handle_description, composer);
            Modifier2 padded = androidx.compose.foundation.layout.a_2.o(resolvedModifier, 0.0F, DragHandleDimens.VERTICAL_PADDING, 1);
            boolean descriptionChanged = composer.changed(description);
            Object remembered = composer.rememberedValue();
            // The setter is rebuilt only when the description string changes or nothing was
            // remembered yet, so later passes with the same string reuse the same instance.
            if (descriptionChanged || remembered == ComposerEmpty.EMPTY) {
                remembered = new ContentDescriptionSetter(description, 0);
                composer.updateRememberedValue(remembered);
            }
            // The surface uses the resolved shape and color, and its content lambda is built from
            // the resolved width and height.
            DividerStyle.surface(SemanticsModifiers.semantics(padded, false, (Function1) remembered), resolvedShape, color, 0L, 0.0F, 0.0F, null,
                    ComposableLambdas.create(-1039573072, new DragHandleContent(width, height), composer), composer, 12582912, 120);
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedShape = shape;
        }
        // A null scope means this group cannot be restarted. Otherwise the block captures the
        // resolved values and the caller's original mask, not the widened flags.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new DragHandleRestart(this, resolvedModifier, width, height, resolvedShape, color, changed);
        }
    }
}
