/*
 * Holds the arguments of one icon-button call and replays that call whenever it is invoked with a
 * Composer. The kind field is fixed at construction and picks the target: 0 calls IconButtonRow, 1
 * calls OutlinedIconButton, and any other value calls IconTextButton. Every branch passes the same
 * content, modifier, label and value. Each branch also passes the stored default flags as they
 * are, and passes the stored changed flags after setting bit 0.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderBodyLambda implements Function2 {
    /**
     * Values other than 0 and 1 all fall through to the default branch, so kind 2 and kind 7
     * behave the same.
     */
    public final int kind;
    public SliderBodyLambda(Function0 content, Modifier modifier, String label, Integer value, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.label = label;
        this.value = value;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public final Function0 content;
    public final Modifier modifier;
    public final String label;
    public final Integer value;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composerCasted = (Composer) composer;
                ((Integer) changed).intValue();
// ORing with 1 only adds the lowest bit before updateChangedFlags runs, so a saved mask of 4 is
// passed on as 5. The field captured at construction keeps its original value.
int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
ComposablesKt.IconButtonRow(this.content, this.modifier, this.label, this.value, composerCasted, updatedChanged, this.defaultFlags);
return Unit.INSTANCE;
            case 1:
                Composer composerCasted_ = (Composer) composer;
                ((Integer) changed).intValue();
int updatedChanged_ = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
ComposablesKt.OutlinedIconButton(this.content, this.modifier, this.label, this.value, composerCasted_, updatedChanged_, this.defaultFlags);
return Unit.INSTANCE;
            default:
                Composer composerCasted__ = (Composer) composer;
                ((Integer) changed).intValue();
int updatedChanged__ = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
ComposablesKt.IconTextButton(this.content, this.modifier, this.label, this.value, composerCasted__, updatedChanged__, this.defaultFlags);
return Unit.INSTANCE;
        }
    }
}
