/*
 * Captures one composable call's arguments in untyped slots and replays them through invoke. The
 * switch on caseIndex casts modifier, first to fourth and function back to the types that call
 * needs, then forwards them with the composer. Cases 0, 1 and 2 reach d1.ba_2.f, the claim file
 * upload section and the radio section, and every other index reaches the value slider. All
 * branches share the same flag handling, so the stored values must match the case chosen at
 * construction.
 */
package app.ui;

import app.claim.flow.NewClaimScreens;
import app.ui.compose.ComposablesKt;
import app.ui.compose.MyPelralioTextFieldConfiguration;
import app.ui.compose.UiComponentsKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import ui.model.RadioGroupSectionItem;

// Restart callback shared by several composables; caseIndex selects the one that is re-invoked.
public final class ComposeBridge implements Function2 {
    /**
     * Fixed at construction and must agree with the types stored in the slots, since a mismatch
     * surfaces only as a ClassCastException inside invoke.
     */
    public final int caseIndex;
    /**
     * first to fourth carry a different type per case; for example, first is a String for cases 1
     * and 2 but a b2.l0_2 for case 0.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * A Function1 in cases 1 and 2, a q1.b_2 in case 0, and a Function0 in the default branch.
     */
    public final Function function;
    public final u1.p modifier;
    /**
     * Only changedBits is altered before forwarding: bit 0 is set, so 8 becomes 9, and the result
     * then goes through i1.b_2.s; defaultBits goes through untouched.
     */
    public final int changedBits;
    public final int defaultBits;

    /**
     * caseIndex is the last parameter although it is the first field, and modifier leads the
     * argument list.
     */
    public ComposeBridge(u1.p modifier, Object first, Object second, Object third, Object fourth, Function function, int changedBits, int defaultBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.function = function;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // In every branch the composer is cast to i1.t_2 and the second argument is only unboxed,
        // its value discarded.
        switch (caseIndex) {
            case 2:
                u1.p sectionModifier = modifier;
                String secondarySelectionName = (String) first;
                String ownerNominee = (String) second;
                List search = (List) third;
                RadioGroupSectionItem inputItem = (RadioGroupSectionItem) fourth;
                Function1 showMessage = (Function1) function;
                i1.t_2 chat = (i1.t_2) composer;
                ((Integer) i).intValue();
                int flags_changed  = i1.b_2.s(changedBits | 1);
                int flags_default = defaultBits;
                ComposablesKt.RadioSection(sectionModifier, secondarySelectionName, ownerNominee, search, inputItem, showMessage, chat, flags_changed, flags_default);
                return Unit.INSTANCE;
            case 0:
                u1.p messages = modifier;
                b2.l0_2 theme = (b2.l0_2) first;
                d1.n1_2 currentModel = (d1.n1_2) second;
                d1.o1_2 nav = (d1.o1_2) third;
                z.q_2 value = (z.q_2) fourth;
                q1.b_2 registry = (q1.b_2) function;
                i1.t_2 settings = (i1.t_2) composer;
                ((Integer) i).intValue();
                int flags_changed__1 = i1.b_2.s(changedBits | 1);
                int flags_default__1 = defaultBits;
                d1.ba_2.f(messages, theme, currentModel, nav, value, registry, settings, flags_changed__1, flags_default__1);
                return Unit.INSTANCE;
            case 1:
                u1.p locale2 = modifier;
                String currentContactName = (String) first;
                ArrayList inputStateEvent = (ArrayList) second;
                ArrayList destination = (ArrayList) third;
                Function3 value2 = (Function3) fourth;
                Function1 accountInfoId = (Function1) function;
                i1.t_2 ui = (i1.t_2) composer;
                ((Integer) i).intValue();
                int flags_changed__2 = i1.b_2.s(changedBits | 1);
                int flags_default__2 = defaultBits;
                NewClaimScreens.fileUploadSection(locale2, currentContactName, inputStateEvent, destination, value2, accountInfoId, ui, flags_changed__2, flags_default__2);
                return Unit.INSTANCE;
            default:
                u1.p sliderModifier = modifier;
                MyPelralioTextFieldConfiguration lv = (MyPelralioTextFieldConfiguration) first;
                Function1 language = (Function1) second;
                Function0 s = (Function0) third;
                Function0 dateFormatterFactory = (Function0) fourth;
                Function0 locale = (Function0) function;
                i1.t_2 items = (i1.t_2) composer;
                ((Integer) i).intValue();
                int flags_changed__0 = i1.b_2.s(changedBits | 1);
                int flags_default__0 = defaultBits;
                UiComponentsKt.ValueSlider(sliderModifier, lv, language, s, dateFormatterFactory, locale, items, flags_changed__0, flags_default__0);
                return Unit.INSTANCE;
        }
    }
}
