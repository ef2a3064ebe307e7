/*
 * Composable lambda that bundles every parameter of a scrolling text field, wraps them in a
 * remembered ScrollContent and hands that content to a caller-supplied host lambda. The host
 * decides where the field content is placed. The nesting runs host, then ScrollContent, then the
 * DecorationContent that ScrollContent lays out. Nothing is computed here; every value is stored
 * once in the constructor and forwarded unchanged on each composition that is not skipped.
 */
package app.async;

import app.ui.lambdas2.Composer;
import converter.TextStyle;
import h3.FieldHolder;
import h3.InputController;
import h3.TextTransform;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import l0.ViewRequester;
import o3.PixelConverter;
import q1.ComposableLambda;
import q1.ComposableLambdas;
import u1.Modifier2;
import z0.LayoutState;

public final class TextContentHost implements Function2 {
    /**
     * Caller-supplied decoration lambda; invoke passes it the built field content, the composer
     * and a flags value.
     */
    public final ComposableLambda contentHost;
    public final TextLayoutInfo state;
    public final TextStyle layout;
    /**
     * minHeight and maxHeight are handed to ScrollContent in the slots it names minWidth and
     * maxWidth, matched only by position.
     */
    public final int minHeight;
    public final int maxHeight;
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

    /**
     * The parameters after contentHost follow the ScrollContent constructor order, and invoke
     * passes them through in that same order.
     */
    public TextContentHost(ComposableLambda contentHost, TextLayoutInfo state, TextStyle layout, int minHeight, int maxHeight, ScrollerPosition scroller, FieldHolder selection, TextTransform fieldTransform, Modifier2 leadingModifier, Modifier2 centerModifier, Modifier2 trailingModifier, Modifier2 endModifier, ViewRequester bringIntoViewRequester, LayoutState layoutState, boolean isSingleLine, boolean isEnabled, Function1 onChange, InputController density, PixelConverter pixelConverter) {
        this.contentHost = contentHost;
        this.state = state;
        this.layout = layout;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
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
        // This uses the same skip rule as ScrollContent: when the low two bits of the flags equal
        // 2, the composer may skip the body.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            InputController density = this.density;
            PixelConverter pixelConverter = this.pixelConverter;
            TextLayoutInfo state = this.state;
            TextStyle layout = this.layout;
            int minHeight = this.minHeight;
            int maxHeight = this.maxHeight;
            ScrollerPosition scroller = this.scroller;
            FieldHolder selection = this.selection;
            TextTransform fieldTransform = this.fieldTransform;
            Modifier2 leadingModifier = this.leadingModifier;
            Modifier2 centerModifier = this.centerModifier;
            Modifier2 trailingModifier = this.trailingModifier;
            Modifier2 endModifier = this.endModifier;
            ViewRequester bringIntoViewRequester = this.bringIntoViewRequester;
            LayoutState layoutState = this.layoutState;
            boolean isSingleLine = this.isSingleLine;
            boolean isEnabled = this.isEnabled;
            Function1 onChange = this.onChange;
            // A new ScrollContent is built on each run and given to the composer under a fixed key
            // to produce the remembered lambda.
            ComposableLambda content = ComposableLambdas.rememberLambda(-44346382, new ScrollContent(state, layout, minHeight, maxHeight, scroller, selection, fieldTransform, leadingModifier, centerModifier, trailingModifier, endModifier, bringIntoViewRequester, layoutState, isSingleLine, isEnabled, onChange, density, pixelConverter), composer);
            // 6 is passed as the flags for the host call.
            Integer integer = 6;
            // The host receives the content lambda and the composer; whether and where the field
            // appears is up to the host.
            this.contentHost.invoke(content, composer, integer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
