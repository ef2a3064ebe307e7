/*
 * Replays one of two composable calls, chosen by the constructor used. The AdvisorsViewModel
 * constructor sets kind 1. invoke then calls SliderAnimations.AdvisorPanel with modifier, enabled,
 * two Function0 callbacks and the view model. The t0.j constructor sets kind 0, which leads to
 * ComposablesKt.ActionContent. Neither branch uses a captured mask: each passes a fixed constant,
 * 24577 or 385, through i1.b_2.s.
 */
package app.ui.compose;

import app.advisors3.AdvisorsViewModel;
import mibetra.SliderAnimations;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderStateLambda implements Function2 {
    public final int kind;
    public SliderStateLambda(u1.p modifier, boolean enabled, Function0 action, Function0 secondary, AdvisorsViewModel source, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.action = action;
        this.secondary = secondary;
        this.source = source;
    }

    public SliderStateLambda(t0.j action, u1.p modifier, e1.h_2 secondary, boolean enabled, q1.b_2 source, int changedFlags) {
        this.kind = 0;
        this.action = action;
        this.modifier = modifier;
        this.secondary = secondary;
        this.enabled = enabled;
        this.source = source;
    }

    /**
     * action is typed only as kotlin.Function because it holds a t0.j for kind 0 and a Function0
     * for kind 1.
     */
    public final Function action;
    /**
     * secondary and source also change type with kind, so invoke must cast them back according to
     * the branch.
     */
    public final Object secondary, source;
    public final boolean enabled;

    public final u1.p modifier;

    @Override
    public Object invoke(Object composer, Object changed) {
        // Case 0 is the ActionContent path; the default branch serves kind 1, the only other value
        // either constructor sets.
        switch (this.kind) {
            case 0:
        t0.j action = (t0.j) this.action;
e1.h_2 secondary = (e1.h_2) this.secondary;
q1.b_2 source = (q1.b_2) this.source;
i1.t_2 composerCasted = (i1.t_2) composer;
((Integer) changed).intValue();
int updatedChanged = i1.b_2.s(24577);
ComposablesKt.ActionContent(action, this.modifier, secondary, this.enabled, source, composerCasted, updatedChanged);
return Unit.INSTANCE;
            default:
                Function0 actionCasted = (Function0) this.action;
Function0 secondaryCasted = (Function0) this.secondary;
AdvisorsViewModel sourceCasted = (AdvisorsViewModel) this.source;
i1.t_2 composerCasted_ = (i1.t_2) composer;
((Integer) changed).intValue();
int updatedChanged_ = i1.b_2.s(385);
SliderAnimations.AdvisorPanel(this.modifier, this.enabled, actionCasted, secondaryCasted, sourceCasted, composerCasted_, updatedChanged_);
return Unit.INSTANCE;
        }
    }
}
