/*
 * Composable modifier that draws a cursor handle only when four conditions hold: the window is
 * focused, the layout state is active, the selection is collapsed and the style colour is
 * specified. It remembers a JobHolder keyed on the theme's enabled flag and launches an effect
 * keyed on the field text and the selection span. It then attaches a draw modifier from a cached
 * SelectionDrawLambda. In every other case it returns the empty modifier.
 */
package app.async;

import app.dispatch.SelectionDrawLambda;
import app.dispatch.StatefulSuspendLambda;
import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerEmpty;
import app.ui.lambdas2.Effects;
import app.ui.lambdas2.EmptyMarker;
import b2.ColorFilterHolder;
import converter.InputFieldState;
import converter.TextSpanUtils;
import h3.FieldHolder;
import h3.InputController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import t2.ThemeLocals;
import t2.WindowInfo;
import t2.WindowInfoImpl;
import u1.Modifier2;
import u1.ModifierCompanion;
import x0.JobHolder;

public final class SelectionHandleModifier implements Function3 {
    public final ColorFilterHolder textStyle;
    public final TextLayoutInfo handleState;
    public final FieldHolder selection;
    public final InputController density;

    public SelectionHandleModifier(ColorFilterHolder textStyle, TextLayoutInfo handleState, FieldHolder selection, InputController density) {
        this.textStyle = textStyle;
        this.handleState = handleState;
        this.selection = selection;
        this.density = density;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Modifier2 modifier = (Modifier2) object;
        Composer composer = (Composer) object2;
        ((Number) object3).intValue();
        // This outer group is closed at the end of the method, after whichever branch ran.
        composer.startGroup(-84507373);
        boolean booleanValue = (Boolean) composer.consume(ThemeLocals.enabledFlag);
        boolean changed = composer.changedBoolean(booleanValue);
        Object remembered = composer.rememberedValue();
        EmptyMarker empty = ComposerEmpty.EMPTY;
        if (changed || remembered == empty) {
            // A new JobHolder is made when the enabled flag changes; because the effect and draw
            // lambdas check changedInstance on it, they are rebuilt too.
            remembered = new JobHolder(booleanValue);
            composer.updateRememberedValue(remembered);
        }
        JobHolder jobHolder = (JobHolder) remembered;
        ColorFilterHolder textStyle = this.textStyle;
        // 16 marks an unspecified color
        boolean z = textStyle.value == 16L ? false : true;
        TextLayoutInfo layout = this.handleState;
        FieldHolder fieldHolder = this.selection;
        Modifier2 result;
        // All four checks must pass. For example, a selection from 4 to 7 is not collapsed, so the
        // empty-modifier branch runs.
        if ((Boolean) ((WindowInfoImpl) (WindowInfo) composer.consume(ThemeLocals.windowInfo)).focused.getValue() && layout.isActive() && TextSpanUtils.isCollapsed(fieldHolder.range) && z) {
            composer.startGroup(-707487962);
            InputFieldState inputField = fieldHolder.text;
            long selectionRange = fieldHolder.range;
            TextSpanUtils spanUtils = new TextSpanUtils(selectionRange);
            boolean jobChanged = composer.changedInstance(jobHolder);
            Object lambda = composer.rememberedValue();
            if (jobChanged || lambda == empty) {
                lambda = new StatefulSuspendLambda(jobHolder, null, 28);
                composer.updateRememberedValue(lambda);
            }
            Function2 contentProvider = (Function2) lambda;
            // The effect restarts when the field text or the span built from the range changes,
            // running the remembered suspend lambda.
            Effects.launchedEffect(inputField, spanUtils, contentProvider, composer);
            // Uses the non-short-circuit | so every changed call runs and records its argument,
            // even after an earlier call already reports a change.
            boolean z2 = composer.changedInstance(jobHolder) | composer.changedInstance(density) | composer.changed(fieldHolder) | composer.changedInstance(layout) | composer.changed(textStyle);
            Object drawLambda = composer.rememberedValue();
            if (z2 || drawLambda == empty) {
                SelectionDrawLambda action = new SelectionDrawLambda(jobHolder, density, this.selection, layout, textStyle, 3);
                composer.updateRememberedValue(action);
                drawLambda = action;
            }
            result = androidx.compose.ui.draw.a_2.c(modifier, (Function1) drawLambda);
            composer.endGroup(false);
        } else {
            // Each branch opens its own group with a distinct key; this group is empty but keeps
            // the group structure matching between compositions.
            composer.startGroup(-705473241);
            composer.endGroup(false);
            result = ModifierCompanion.INSTANCE;
        }
        composer.endGroup(false);
        return result;
    }
}
