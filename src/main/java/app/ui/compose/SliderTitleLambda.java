/*
 * Replays a button call with captured modifier, title and content, choosing the target by
 * constructor. The constructor taking modifier first sets kind 0, which leads to
 * ComposablesKt.PrimaryButton. The one taking content first sets kind 1, which leads to
 * ComposablesKt.TextButton. Both targets receive the changed mask with bit 0 set and processed by
 * i1.b_2.s, then the defaults mask and the composer, then title, content and modifier.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderTitleLambda implements Function2 {
    public final int kind;
    public SliderTitleLambda(u1.p modifier, String title, Function0 content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.kind = 0;
    }

    public final Function0 content;
    public final u1.p modifier;
    public final String title;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                i1.t_2 composerTransformed = (i1.t_2) composer;
((Integer) changed).intValue();
// The mask is computed inline, so changedFlags itself is never modified and repeated invokes start
// from the same value.
ComposablesKt.PrimaryButton(i1.b_2.s(this.changedFlags | 1), this.defaultFlags, composerTransformed, this.title, this.content, this.modifier);
return Unit.INSTANCE;
            default:
                i1.t_2 composerTransformed_ = (i1.t_2) composer;
((Integer) changed).intValue();
ComposablesKt.TextButton(i1.b_2.s(this.changedFlags | 1), this.defaultFlags, composerTransformed_, this.title, this.content, this.modifier);
return Unit.INSTANCE;
        }
    }

    /**
     * This constructor differs from the first only in parameter order (content, modifier, title
     * instead of modifier, title, content), and that order is what selects kind 1.
     */
    public SliderTitleLambda(Function0 content, u1.p modifier, String title, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.content = content;
        this.modifier = modifier;
        this.title = title;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
