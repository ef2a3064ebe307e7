/*
 * Hands the high 32 bits of an o3.l_2 long to state.k; all three caseIndex values do the same
 * thing.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollOffsetListener implements Function1 {
    public final int caseIndex;
    public final i1.m1_2 state;

    public ScrollOffsetListener(i1.m1_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object i) {
        switch (caseIndex) {
            case 0:
                o3.l_2 currentPosition = (o3.l_2) i;
                // The shift and int cast keep bits 32 to 63, so a = (100L << 32) | 200 yields 100
                // and the low 200 is dropped.
                int viewManager = (int) (currentPosition.a >> 32);
                state.k(viewManager);
                return Unit.INSTANCE;
            case 1:
                o3.l_2 prefix = (o3.l_2) i;
                int window_height = (int) (prefix.a >> 32);
                state.k(window_height);
                return Unit.INSTANCE;
            default:
                o3.l_2 animation = (o3.l_2) i;
                int alpha = (int) (animation.a >> 32);
                state.k(alpha);
                return Unit.INSTANCE;
        }
    }
}
