/*
 * Runs one of four wrappers around a single q1.b_2, chosen by caseIndex: d1.ta_2.a, j0.c0_2.c, a
 * direct call of the content, or ComposeDefaults.Preview.
 */
package app.ui;

import theme.ComposeDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    public final int caseIndex;
    public final q1.b_2 content;

    public PreviewLambda(int changed, int caseIndex, q1.b_2 content) {
        this.caseIndex = caseIndex;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (caseIndex) {
            case 0:
                i1.t_2 events = (i1.t_2) composer;
                ((Integer) i).intValue();
                // Case 0 uses the constant 55, and case 1 and the default use 7; none of them
                // reads the incoming flag value.
                int flags_changed = i1.b_2.s(55);
                q1.b_2 events1 = content;
                d1.ta_2.a(events1, events, flags_changed);
                return Unit.INSTANCE;
            case 1:
                i1.t_2 actionRow = (i1.t_2) composer;
                ((Integer) i).intValue();
                int flags_changed2 = i1.b_2.s(7);
                q1.b_2 headerContent = this.content;
                j0.c0_2.c(headerContent, actionRow, flags_changed2);
                return Unit.INSTANCE;
            case 2: {
                i1.t_2 animation2 = (i1.t_2) composer;
                int i1 = (Integer) i;
                // Only case 2 consults the flags. It invokes content with 0 when Q allows, for
                // example for i = 3, and otherwise calls T.
                if (animation2.Q(i1 & 1, (i1 & 3) != 2)) {
                    content.invoke(animation2, 0);
                } else {
                    animation2.T();
                }
                return Unit.INSTANCE;
            }
            default:
                i1.t_2 spannableText = (i1.t_2) composer;
                ((Integer) i).intValue();
                int flags_changed3 = i1.b_2.s(7);
                ComposeDefaults.Preview(content, spannableText, flags_changed3);
                return Unit.INSTANCE;
        }
    }

    /**
     * The single-argument constructor always selects case 2.
     */
    public PreviewLambda(q1.b_2 content) {
        this.caseIndex = 2;
        this.content = content;
    }
}
