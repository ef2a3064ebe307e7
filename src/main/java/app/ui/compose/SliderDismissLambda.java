/*
 * Content block whose action is a DateSyncAction built from the captured state objects, the
 * dismiss callback and the dismissable flag. On invoke, the composer's Q receives two values taken
 * from the incoming changed mask. When Q returns true, the four inputs are checked against the
 * composer and the remembered action is rebuilt if needed. The action is then passed to d1.ba_2.u
 * along with ComposablesKt.ButtonContent. Otherwise T() is called and d1.ba_2.u is skipped.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderDismissLambda implements Function2 {
    public SliderDismissLambda(d1.b5_2 state, i1.g1_2 stateA, i1.g1_2 stateB, i1.g1_2 stateC, Function1 onDismiss, boolean dismissable) {
        this.state = state;
        this.stateA = stateA;
        this.onDismiss = onDismiss;
        this.dismissable = dismissable;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    public final d1.b5_2 state;
    public final i1.g1_2 stateA;
    public final Function1 onDismiss;
    public final boolean dismissable;
    public final i1.g1_2 stateB, stateC;

    @Override
    public Object invoke(Object composer, Object changed) {
        Object classifiedUnit = Unit.INSTANCE;
        i1.t_2 composerCasted = (i1.t_2) composer;
        // Q receives the lowest bit of changed and whether its two low bits differ from 2: changed
        // = 2 gives (0, false), changed = 3 gives (1, true).
        if (composerCasted.Q(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
            // Non-short-circuit | is used, so every input is passed to the composer even after an
            // earlier one has already produced true.
            boolean action = composerCasted.f(this.state) | composerCasted.f(this.stateA) | composerCasted.f(this.onDismiss) | composerCasted.g(this.dismissable);
            // reuse the remembered click action unless one of its inputs changed
            Object dateSyncAction = composerCasted.L();
            // A new action is also built when L() returns the object i1.o_2.a itself. In either
            // case k0 receives the new instance.
            if (action || dateSyncAction == i1.o_2.a) {
                // The argument order here is state, stateB, stateA, stateC, which is not this
                // class's own constructor order. Reordering these arguments changes which state
                // DateSyncAction receives in each slot.
                dateSyncAction = new DateSyncAction(this.state, this.stateB, this.stateA, this.stateC, this.onDismiss, this.dismissable);
                composerCasted.k0(dateSyncAction);
            }
            d1.ba_2.u((Function0) dateSyncAction, null, false, null, null, null, ComposablesKt.ButtonContent, composerCasted, 805306368, 510);
        } else {
            composerCasted.T();
        }
        return classifiedUnit;
    }
}
