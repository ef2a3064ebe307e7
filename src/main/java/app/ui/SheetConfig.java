/*
 * Immutable bundle of the styling, layout and content values used to build a sheet. All ten fields
 * are final and set once by the constructor, which stores each argument as given, with no checks
 * or defaults.
 */
package app.ui;

import composable.ComposableLambda;
import converter.TextStyle;
import kotlin.jvm.functions.Function2;
import layout.ArrangementSpacing;
import modifier.Alignment2;
import modifier.Modifier2;

public final class SheetConfig {
    public final Modifier2 modifier;
    public final ComposableLambda title;
    public final TextStyle titleStyle;
    public final TextStyle bodyStyle;
    public final Alignment2 alignment;
    /**
     * Content is a plain two-argument function, unlike title and actions, which are composable
     * lambdas.
     */
    public final Function2 content;
    public final ComposableLambda actions;
    public final float height;
    public final ArrangementSpacing spacing;
    public final TextFieldColors colors;

    public SheetConfig(Modifier2 modifier, ComposableLambda title, TextStyle titleStyle, TextStyle bodyStyle, Alignment2 alignment, Function2 content, ComposableLambda actions, float height, ArrangementSpacing spacing, TextFieldColors colors) {
        this.modifier = modifier;
        this.title = title;
        this.titleStyle = titleStyle;
        this.bodyStyle = bodyStyle;
        this.alignment = alignment;
        this.content = content;
        this.actions = actions;
        this.height = height;
        this.spacing = spacing;
        this.colors = colors;
    }
}
