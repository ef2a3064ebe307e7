/*
 * Builds three content blocks from one MyPelralioTextFieldConfiguration, selected by kind. Kind 0
 * and any kind other than 0 or 1 share identical code. They pass the configuration's placeholder
 * and minimum line count to d1.qc_2.b, with a style from c3.n0_2.a built from a value read through
 * the composer and ColorTokens.Placeholder. Kind 1 gets a painter for the trailing icon resource
 * from ActionSliderComposables.iconPainter and hands it to d1.f6_2.a with ColorTokens.Highlight.
 * Every branch first passes two values from the changed mask to Q and calls T() when Q returns
 * false.
 */
package app.ui.compose;

import app.contact.ActionSliderComposables;
import theme.ColorTokens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderTextLambda implements Function2 {
    public final int kind;
    public SliderTextLambda(MyPelralioTextFieldConfiguration owner,int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The configuration's getters are called inside invoke, so they are read each time the block
     * runs rather than once at construction.
     */
    public final MyPelralioTextFieldConfiguration owner;

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                    i1.t_2 composerCasted = (i1.t_2) composer;
                    // Q gets changed & 1 and whether changed & 3 differs from 2: changed 2 yields
                    // 0 and false, while changed 1 yields 1 and true.
                    if (composerCasted.Q(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                        // The literal 2 and getMinLines() sit in fixed positions of this long
                        // positional argument list; shifting any argument moves a value into a
                        // different parameter.
                        d1.qc_2.b(this.owner.getPlaceHolder(),
                                null,
                                0L,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                2,
                                false,
                                this.owner.getMinLines(),
                                0,
                                c3.n0_2.a(((d1.fe_2) composerCasted.j(d1.he_2.a)).l, ColorTokens.Placeholder, 0L, null, null, 0L, 0L, null, 16777214),
                                composerCasted,
                                0,
                                384,
                                110590);
                    } else {
                        composerCasted.T();
                    }
                    return Unit.INSTANCE;
            case 1:
                i1.t_2 composerCasted_ = (i1.t_2) composer;
                if (composerCasted_.Q(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    // The resource id is read fresh on each run, and iconPainter receives it with
                    // 0 as its second argument.
                    int i = this.owner.getTrailingIconRes();
                    d1.f6_2.a(ActionSliderComposables.iconPainter(i, 0, composerCasted_), null, null, ColorTokens.Highlight, composerCasted_, 3120, 4);
                } else {
                    composerCasted_.T();
                }
                return Unit.INSTANCE;
            // This body repeats case 0, so any kind other than 0 or 1 shows the placeholder text
            // rather than the trailing icon.
            default:
                i1.t_2 composerCasted__ = (i1.t_2) composer;
                if (composerCasted__.Q(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    d1.qc_2.b(this.owner.getPlaceHolder(),
                            null,
                            0L,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            this.owner.getMinLines(),
                            0,
                            c3.n0_2.a(((d1.fe_2) composerCasted__.j(d1.he_2.a)).l, ColorTokens.Placeholder, 0L, null, null, 0L, 0L, null, 16777214),
                            composerCasted__,
                            0,
                            384,
                            110590);
                } else {
                    composerCasted__.T();
                }
                return Unit.INSTANCE;
        }
    }
}
