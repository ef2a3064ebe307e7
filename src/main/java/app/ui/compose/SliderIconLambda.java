/*
 * Replays one of three button calls with a captured text, click content and modifier. kind chooses
 * the target: 0 calls ComposablesKt.SecondaryButton, 1 calls UiComponentsKt.OutlinedActionButton,
 * and any other value calls UiComponentsKt.PlainActionButton. Each target takes the processed
 * changed mask first, then the composer, then text, content and modifier. No defaults mask is
 * captured.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderIconLambda implements Function2 {
    public final int kind;
    /**
     * This constructor fixes kind to 0 and takes changedFlags first, so the two constructors
     * differ in parameter order as well as in how kind is set.
     */
    public SliderIconLambda(int changedFlags, String text, Function0 content, u1.p modifier) {
        this.kind = 0;
        this.content = content;
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Here kind comes from the caller; passing 0 gives the same behavior as the other constructor.
     */
    public SliderIconLambda(u1.p modifier, String text, Function0 content, int changedFlags, int kind) {
        this.modifier = modifier;
        this.text = text;
        this.content = content;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    public final Function0 content;
    public final String text;
    public final u1.p modifier;

    public final int changedFlags;

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                i1.t_2 composerCasted = (i1.t_2) composer;
                ((Integer) changed).intValue();
                // The mask is computed inline from changedFlags | 1, so the field keeps its
                // original value across repeated invokes.
                ComposablesKt.SecondaryButton(i1.b_2.s(this.changedFlags | 1), composerCasted, this.text, this.content, this.modifier);
                return Unit.INSTANCE;
            case 1:
                i1.t_2 composerCasted_ = (i1.t_2) composer;
                ((Integer) changed).intValue();
                UiComponentsKt.OutlinedActionButton(i1.b_2.s(this.changedFlags | 1), composerCasted_, this.text, this.content, this.modifier);
                return Unit.INSTANCE;
            default:
                i1.t_2 composerCasted__ = (i1.t_2) composer;
                ((Integer) changed).intValue();
                UiComponentsKt.PlainActionButton(i1.b_2.s(this.changedFlags | 1), composerCasted__, this.text, this.content, this.modifier);
                return Unit.INSTANCE;
        }
    }
}
