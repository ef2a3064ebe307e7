/*
 * Composable body that lays out a scrolling text field. It sizes the field from the width state,
 * bounds it through LinesHeightModifier and picks a vertical or horizontal scroll layout modifier
 * from the scroller orientation. It then chains the caller's modifiers plus bring-into-view
 * support and lays out a remembered DecorationContent lambda. It also writes the current selection
 * range into the shared ScrollerPosition, so the next composition can tell which end of the
 * selection moved. TextContentHost builds it, and the composer calls it with changed flags.
 */
package app.async;

import androidx.compose.foundation.gestures.Orientation;
import app.compat.MotionUtils;
import app.task.TaskRunner;
import app.ui.StyleLambda;
import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerEmpty;
import converter.InputFieldState;
import converter.TextSpanUtils;
import converter.TextStyle;
import h3.FieldHolder;
import h3.InputController;
import h3.TextTransform;
import h3.TransformedField;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import l0.ViewRequester;
import o3.Dp;
import o3.PixelConverter;
import q1.ComposableLambdas;
import u1.Modifier2;
import u1.ModifierCompanion;
import u1.ModifierFactory;
import onboarding.ui.SimpleLayouts;
import z0.LayoutState;

public final class ScrollContent implements Function2 {
    public final TextLayoutInfo scrollState;
    public final TextStyle layoutInfo;
    public final int minWidth;
    public final int maxWidth;
    public final ScrollerPosition scroller;
    public final FieldHolder selection;
    public final TextTransform fieldTransform;
    public final Modifier2 leadingModifier;
    public final Modifier2 centerModifier;
    public final Modifier2 trailingModifier;
    public final Modifier2 endModifier;
    public final ViewRequester bringIntoViewRequester;
    public final LayoutState layoutState;
    public final boolean isSingleLine;
    public final boolean isEnabled;
    public final Function1 onChange;
    public final InputController density;
    public final PixelConverter pixelConverter;

    public ScrollContent(TextLayoutInfo scrollState, TextStyle layoutInfo, int minWidth, int maxWidth, ScrollerPosition scroller, FieldHolder selection, TextTransform fieldTransform, Modifier2 leadingModifier, Modifier2 centerModifier, Modifier2 trailingModifier, Modifier2 endModifier, ViewRequester bringIntoViewRequester, LayoutState layoutState, boolean isSingleLine, boolean isEnabled, Function1 onChange, InputController density, PixelConverter pixelConverter) {
        this.scrollState = scrollState;
        this.layoutInfo = layoutInfo;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.scroller = scroller;
        this.selection = selection;
        this.fieldTransform = fieldTransform;
        this.leadingModifier = leadingModifier;
        this.centerModifier = centerModifier;
        this.trailingModifier = trailingModifier;
        this.endModifier = endModifier;
        this.bringIntoViewRequester = bringIntoViewRequester;
        this.layoutState = layoutState;
        this.isSingleLine = isSingleLine;
        this.isEnabled = isEnabled;
        this.onChange = onChange;
        this.density = density;
        this.pixelConverter = pixelConverter;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int i = ((Number) object2).intValue();
        // When the low two bits of the flags equal 2, the second argument is false and the
        // composer may skip to the group end instead of rebuilding.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            TextLayoutInfo scrollState = this.scrollState;
            float minSize = ((Dp) scrollState.widthState.getValue()).value;
            // The Dp value in the width state is handed to the sizing helper as the minimum size
            // on an empty modifier.
            Modifier2 sized = androidx.compose.foundation.layout.c_2.d(ModifierCompanion.INSTANCE, minSize, 0.0f, 2);
            int minWidth = this.minWidth;
            int maxWidth = this.maxWidth;
            TextStyle layoutInfo = this.layoutInfo;
            // minWidth and maxWidth go to LinesHeightModifier along with the text style through a
            // composed modifier; maxWidth is later reused as the maximum line count.
            Modifier2 lineLimited = ModifierFactory.composed(sized, new LinesHeightModifier(minWidth, maxWidth, layoutInfo));
            boolean stateChanged = composer.changedInstance(scrollState);
            Object remembered = composer.rememberedValue();
            // The TaskRunner action is recreated only when the scroll state instance changes or
            // nothing is remembered, so the same action survives recompositions.
            if (stateChanged || remembered == ComposerEmpty.EMPTY) {
                remembered = new TaskRunner(scrollState, 4);
                composer.updateRememberedValue(remembered);
            }
            Function0 scrollAction = (Function0) remembered;
            ScrollerPosition scroller = this.scroller;
            Orientation orientation = (Orientation) scroller.orientationState.getValue();
            FieldHolder selection = this.selection;
            long range = selection.range;
            // the offset that moved since the previous selection: start, else end, else the larger one
            int offset = (int) (range >> 32);
            long previous = scroller.previousSelection;
            // For example, with previous start 3 and end 7 and a new range of 3 to 9, the starts
            // match and the offset becomes 9. If both ends also matched, maxOffset of the range
            // would be used.
            if (offset == (int) (previous >> 32)) {
                offset = (int) (range & 0xffffffffL);
                if (offset == (int) (previous & 0xffffffffL)) {
                    offset = TextSpanUtils.maxOffset(range);
                }
            }
            // Stored before the modifiers are built, so the next composition compares against this
            // range; this mutates the shared ScrollerPosition during composition.
            scroller.previousSelection = selection.range;
            InputFieldState text = selection.text;
            // The scroll modifiers receive the field text after the field transform has been
            // applied, together with the offset chosen above.
            TransformedField transformed = VisualTransforms.apply(this.fieldTransform, text);
            Modifier2 scrollModifier;
            switch (orientation) {
                case Vertical:
                    scrollModifier = new VerticalScrollLayoutModifier(scroller, offset, transformed, scrollAction);
                    break;
                case Horizontal:
                    scrollModifier = new HorizontalScrollLayoutModifier(scroller, offset, transformed, scrollAction);
                    break;
                default:
                    // Only vertical and horizontal are handled; any other orientation value throws
                    // here.
                    throw new NoWhenBranchMatchedException();
            }
            // Chain order: the default layer over the line-bounded size, then the scroll modifier,
            // the leading and center modifiers, a composed style modifier, and then the trailing
            // and end modifiers. The bring-into-view requester is applied last around the whole
            // chain.
            Modifier2 modifier = androidx.compose.foundation.relocation.a_2.a(ModifierFactory.composed(MotionUtils.withDefaultLayer(lineLimited).then(scrollModifier).then(this.leadingModifier).then(this.centerModifier), new StyleLambda(layoutInfo, 4)).then(this.trailingModifier).then(this.endModifier), this.bringIntoViewRequester);
            PixelConverter pixelConverter = this.pixelConverter;
            // maxWidth is passed on as the line limit for the decoration content.
            int maxLines = this.maxWidth;
            LayoutState layoutState = this.layoutState;
            boolean isSingleLine = this.isSingleLine;
            boolean isEnabled = this.isEnabled;
            Function1 onChange = this.onChange;
            FieldHolder currentSelection = this.selection;
            InputController density = this.density;
            // The decoration lambda is remembered through the composer under a fixed key and laid
            // out with the built modifier, passing 48 as flags.
            SimpleLayouts.layout(modifier, ComposableLambdas.rememberLambda(1412697320, new DecorationContent(layoutState, scrollState, isSingleLine, isEnabled, onChange, currentSelection, density, pixelConverter, maxLines), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
