/*
 * Replays one of two composable calls whose arguments sit in shared untyped fields. The first
 * constructor sets kind to 0 and stores a QuickActionSliderType, a secondary String and a
 * Function0. For kind 0, invoke casts those back and calls ComposablesKt.QuickActionSlider. The
 * second constructor sets kind to 1 and stores f2.b_2, u1.d_2 and q2.l_2 values, which invoke
 * casts back before calling ActionSliderComposables.Image. kind is final and set only in the
 * constructors, so the branch taken always matches the constructor used.
 */
package app.ui.compose;

import app.contact.ActionSliderComposables;

import lu.pelralio.designsystem.data.model.QuickActionSliderType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderLabelLambda implements Function2 {
    public final int kind;
    public SliderLabelLambda(u1.p modifier, QuickActionSliderType type, String text, String secondary, float weight, Function0 tertiary, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.type = type;
        this.text = text;
        this.secondary = secondary;
        this.weight = weight;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * weight comes after tertiary in this constructor but before it in the other; both store it in
     * the same float field.
     */
    public SliderLabelLambda(f2.b_2 type, String text, u1.p modifier, u1.d_2 secondary, q2.l_2 tertiary, float weight, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.type = type;
        this.text = text;
        this.modifier = modifier;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.weight = weight;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public final u1.p modifier;
    /**
     * These fields hold differently typed values depending on kind. Reading one requires the cast
     * that matches kind; any other cast throws ClassCastException.
     */
    public final Object type, secondary, tertiary;
    public final float weight;
    public final String text;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public Object invoke(Object composer, Object changed) {
        // The default branch serves kind 1, the only other value a constructor sets.
        switch (this.kind) {
            case 0:
        QuickActionSliderType type = (QuickActionSliderType) this.type;
String secondary = (String) this.secondary;
Function0 tertiary = (Function0) this.tertiary;
i1.t_2 composerTransformed = (i1.t_2) composer;
((Integer) changed).intValue();
int updatedChanged = i1.b_2.s(this.changedFlags | 1);
// Both branches end with the composer, the changed mask with bit 0 set and processed by i1.b_2.s,
// and the stored defaults mask.
ComposablesKt.QuickActionSlider(this.modifier, type, this.text, secondary, this.weight, tertiary, composerTransformed, updatedChanged, this.defaultFlags);
return Unit.INSTANCE;
            default:
                f2.b_2 actionModel = (f2.b_2) this.type;
u1.d_2 secondaryCasted = (u1.d_2) this.secondary;
q2.l_2 localizedText = (q2.l_2) this.tertiary;
i1.t_2 composerTransformed_ = (i1.t_2) composer;
((Integer) changed).intValue();
int updatedChanged_ = i1.b_2.s(this.changedFlags | 1);
ActionSliderComposables.Image(actionModel, this.text, this.modifier, secondaryCasted, localizedText, this.weight, composerTransformed_, updatedChanged_, this.defaultFlags);
return Unit.INSTANCE;
        }
    }
}
