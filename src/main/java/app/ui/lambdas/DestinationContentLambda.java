/*
 * Renders one of five composables, chosen by kind, from the stored argument, the flag and the
 * composer. Kinds 0, 1 and 3 call ClaimStepItem, CalendarPicker and GreetingAndReferralBS, and any
 * other value calls SliderCard. These all use change flags from i1.b_2.s(1). Kind 2 draws a
 * navigation destination's label. The flag chooses the selected or unselected text style and
 * colour, and the font size is divided by the current font scale.
 */
package app.ui.lambdas;

import calendar.CalendarPicker2Kt;
import app.claim.ClaimStep;
import app.contact.ContactScreensKt;
import app.ui.fe_2;
import app.ui.he_2;
import app.ui.qc_2;
import claims.ui.t1_2;
import app.ui.lambdas2.d3_2;
import app.ui.lambdas2.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.LayoutState;

import lu.pelralio.localmarket.navigation.TopLevelDestination;

import o3.c_2;

import referral.GreetingAndReferralBSKt;

import app.onboarding.slider.SliderCardComposablesKt;

import t2.p1_2;

import u1.p;

public final class DestinationContentLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object argument;

    /**
     * The defaults parameter is accepted but not stored. The type argument must have depends on
     * kind, as the casts in invoke show.
     */
    public DestinationContentLambda(Object argument, boolean flag, int defaults, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // changedValue must be a non-null Integer, because the unboxing below throws otherwise,
        // even in branches that ignore it.
        t_2 composer = (t_2) composerValue;
        ((Integer) changedValue).intValue();
        switch (this.kind) {
            case 0: {
                int changedFlags = i1.b_2.s(1);
                ClaimDetailComposables.ClaimStepItem((ClaimStep) this.argument, this.flag, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = i1.b_2.s(1);
                CalendarPicker2Kt.CalendarPicker((LayoutState) this.argument, this.flag, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                TopLevelDestination destination = (TopLevelDestination) this.argument;
                int changed = (Integer) changedValue;
                // composer.Q gets the lowest changed bit and whether the low two bits differ from
                // 2. When it returns false, the branch calls composer.T() and draws nothing.
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    String label = ContactScreensKt.resourceString(destination.getIconTextId(), composer);
                    c3.n0_2 style;
                    // Selected destinations use one text style, the others another, each sized independent of font scale
                    if (this.flag) {
                        // Each style branch sits between composer.Z, with its own integer key, and
                        // a matching composer.q(false), so the two calls stay paired on either
                        // path.
                        composer.Z(2023634989);
                        d3_2 typographyLocal = he_2.a;
                        c3.n0_2 baseStyle = ((fe_2) composer.j(typographyLocal)).m;
                        long selectedColor = destination.getSelectedColor_0d7_KjU();
                        long fontSize = ((fe_2) composer.j(typographyLocal)).m.a.b;
                        float fontScale = ((c_2) composer.j(p1_2.h)).p();
                        t1_2.L(fontSize);
                        // The new size is o3.n_2.c(fontSize) divided by the font scale, with the
                        // mask keeping fontSize's top byte unchanged. For example, a size of 14 at
                        // scale 1.25 becomes 11.2.
                        style = c3.n0_2.a(baseStyle, selectedColor, t1_2.a0(o3.n_2.c(fontSize) / fontScale, 0xff00000000L & fontSize),
                                null, null, 0L, 0L, null, 16777212);
                        composer.q(false);
                    } else {
                        composer.Z(2024040779);
                        d3_2 typographyLocal = he_2.a;
                        c3.n0_2 baseStyle = ((fe_2) composer.j(typographyLocal)).o;
                        long unselectedColor = destination.getUnSelectedColor_0d7_KjU();
                        long fontSize = ((fe_2) composer.j(typographyLocal)).o.a.b;
                        float fontScale = ((c_2) composer.j(p1_2.h)).p();
                        t1_2.L(fontSize);
                        style = c3.n0_2.a(baseStyle, unselectedColor, t1_2.a0(o3.n_2.c(fontSize) / fontScale, 0xff00000000L & fontSize),
                                null, null, 0L, 0L, null, 16777212);
                        composer.q(false);
                    }
                    // The label comes from the destination's icon text resource and is drawn with
                    // the style chosen above.
                    qc_2.b(label, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131070);
                } else {
                    composer.T();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                int changedFlags = i1.b_2.s(1);
                GreetingAndReferralBSKt.GreetingAndReferralBS(this.flag, (Function2) this.argument, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = i1.b_2.s(1);
                SliderCardComposablesKt.SliderCard((p) this.argument, this.flag, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the kind 2 destination label; selected picks the selected style and colour.
     */
    public DestinationContentLambda(TopLevelDestination topLevelDestination, boolean selected) {
        this.kind = 2;
        this.argument = topLevelDestination;
        this.flag = selected;
    }

    /**
     * Builds kind 3, whose content goes to GreetingAndReferralBS. The defaults parameter is
     * ignored.
     */
    public DestinationContentLambda(boolean flag, Function2 content, int defaults) {
        this.kind = 3;
        this.flag = flag;
        this.argument = content;
    }
}
