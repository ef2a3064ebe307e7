/*
 * Packs up to three argument objects, an int flag word and a kind number so that a later
 * two-argument (composer, flags) call can re-run one of twenty-three composable branches. invoke
 * casts first, second and third back to the types the chosen kind expects and always returns Unit.
 * In most kinds it sets bit 0 on the stored flag word before passing it through
 * ComposerUtils.updateChangedFlags. The flags given to invoke are only unboxed, which throws on
 * null or a non-Integer, and the stored word is used instead. Fixed-kind constructors store
 * arguments in the slot order their kind reads, while two generic constructors take the kind
 * explicitly.
 */
package app.contextmenu;

import androidx.lifecycle.x_2;

import com.google.android.gms.internal.measurement.j4_2;

import app.agency.Advisor;
import app.async.ClaimCancelSerializer;
import app.claim.flow.NewClaimScreens;
import app.claim.form.VehicleClaimScreensKt;
import app.claim.ui.ContractDetailSections;
import app.lazy2.ClaimFamilySerializer;
import app.lazy2.ClaimProgressSerializer;
import app.lazy2.LazyListUtils;
import app.textactions.TextActionLambdas;
import app.textactions.TextActionMenu;
import app.ui.AlertDialogs;
import app.ui.AwaitPointer;
import app.ui.DialogState;
import app.ui.Runnable_ViewAction;
import app.ui.SliderDefaults;
import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;
import app.ui.lambdas2.LocalValue;
import app.ui.lambdas2.MutableState;
import app.ui2.QuickActionComposablesKt;
import app.util.UiHelpers;
import app.util2.SharedHelpers;

import claim.model.SummaryItem;

import synomex.ClaimViewModel;

import composable.ComposableLambda;

import container.ContainerScope;

import datastore.DataStoreFactory;

import encoding.Encoder;

import estimates.Estimate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import modifier.Alignment;
import modifier.Modifier2;

import app.navigation.TopLevelNavigation;

import saveable.StateHolder;

import app.support.AppUtils;

import sections.SectionRendererKt;

import selection.SelectionHandle;

import textfield.TextFieldState;

import viewmodel.ViewModelConfig;
import viewmodel.ViewModelHolder;

public final class ComposableWrapper implements Function2 {
    /**
     * Chooses the branch in invoke; any value other than 0 to 21 runs the default branch.
     */
    public final int kind;
    /**
     * Untyped argument slots that each kind casts to its own types, so arguments stored in the
     * wrong slots fail with ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Flag word replayed on every invoke. Most kinds set bit 0 on it before
     * ComposerUtils.updateChangedFlags, but kinds 0, 2, 6 and 17 pass it as a plain argument
     * instead.
     */
    public final int changed;

    /**
     * Fixes kind 5, the quick action bar branch, and stores changed as given.
     */
    public ComposableWrapper(Runnable_ViewAction first, MutableState second, ComposableLambda third, int changed) {
        this.kind = 5;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Fields are copied to locals once. Some branches still read this.second, this.third or
        // this.changed directly, and these final fields hold the same values.
        int kind = this.kind;
        int changed = this.changed;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Modifier2 modifier = (Modifier2) first;
                ContextMenuColors contextMenuColors = (ContextMenuColors) second;
                Function1 function1 = (Function1) third;
                ((Integer) changedArg).intValue();
                // Kind 0 sends updateChangedFlags(1) as the composer flags and hands the stored
                // changed value through as a separate trailing argument.
                ClaimWhereSerializer.contextMenuPopup(modifier, contextMenuColors, function1, (Composer) composerArg, ComposerUtils.updateChangedFlags(1), this.changed);
                return Unit.INSTANCE;
            }
            case 1: {
                ContextMenuColors contextMenuColors = (ContextMenuColors) second;
                Modifier2 modifier = (Modifier2) first;
                ComposableLambda composableLambda = (ComposableLambda) third;
                ((Integer) changedArg).intValue();
                ClaimWhereSerializer.contextMenuColumn(contextMenuColors, modifier, composableLambda, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Modifier2 modifier = (Modifier2) first;
                Function1 function1 = (Function1) third;
                AwaitPointer awaitPointer = (AwaitPointer) second;
                ((Integer) changedArg).intValue();
                // Kind 2 passes the stored int as the slider's second argument rather than as
                // flags, and uses a fixed updateChangedFlags(7) for the flag word.
                SliderDefaults.slider(modifier, this.changed, function1, awaitPointer, (Composer) composerArg, ComposerUtils.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
            case 3: {
                DialogState dialogState = (DialogState) second;
                Modifier2 modifier = (Modifier2) first;
                Function3 function3 = (Function3) third;
                ((Integer) changedArg).intValue();
                AlertDialogs.dialogContent(dialogState, modifier, function3, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                List list = (List) first;
                Function0 function0 = (Function0) second;
                Function1 function1 = (Function1) third;
                ((Integer) changedArg).intValue();
                ContractDetailSections.showClaimsList(list, function0, function1, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Runnable_ViewAction runnable_ViewAction = (Runnable_ViewAction) first;
                MutableState mutableState = (MutableState) second;
                ComposableLambda composableLambda = (ComposableLambda) third;
                ((Integer) changedArg).intValue();
                QuickActionComposablesKt.quickActionBar(runnable_ViewAction, mutableState, composableLambda, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                ClaimFamilySerializer claimFamilySerializer = (ClaimFamilySerializer) first;
                ((Integer) changedArg).intValue();
                // Kind 6 passes second and third uncast, with changed between them, matching the
                // argument order of the kind-6 constructor.
                LazyListUtils.LazyItemEntry(claimFamilySerializer, this.second, this.changed, this.third, (Composer) composerArg, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 7: {
                ClaimProgressSerializer claimProgressSerializer = (ClaimProgressSerializer) first;
                ComposableLambda composableLambda = (ComposableLambda) third;
                ((Integer) changedArg).intValue();
                // Kind 7 calls item on the serializer held in first and passes second through
                // uncast.
                claimProgressSerializer.item(second, composableLambda, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Modifier2 modifier = (Modifier2) first;
                Estimate estimate = (Estimate) second;
                Function0 function0 = (Function0) third;
                ((Integer) changedArg).intValue();
                // Kind 8 passes modifier, estimate and callback in slot order, with bit 0 set on
                // the stored flags.
                j4_2.d(modifier, estimate, function0, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                ClaimCancelSerializer claimCancelSerializer = (ClaimCancelSerializer) first;
                Object[] keys = (Object[]) second;
                Function1 function1 = (Function1) third;
                ((Integer) changedArg).intValue();
                // The keys array from second is handed over as one array, not spread into separate
                // arguments.
                claimCancelSerializer.withKeys(keys, function1, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Modifier2 modifier = (Modifier2) first;
                String str = (String) second;
                List list = (List) third;
                ((Integer) changedArg).intValue();
                VehicleClaimScreensKt.DamageSection(modifier, str, list, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                x_2 owner = (x_2) first;
                ViewModelConfig viewModelConfig = (ViewModelConfig) second;
                Function1 function1 = (Function1) third;
                ((Integer) changedArg).intValue();
                ViewModelHolder.provide(owner, viewModelConfig, function1, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                ComposableLambda composableLambda = (ComposableLambda) first;
                ((Integer) changedArg).intValue();
                // Kind 12 reverses the order: the stored flags go through updateChangedFlags first
                // and bit 0 is set on the result, so changed 6 yields updateChangedFlags(6) | 1.
                composableLambda.call(second, third, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed) | 1);
                return Unit.INSTANCE;
            }
            case 13: {
                List list = (List) first;
                ClaimViewModel claimViewModel = (ClaimViewModel) second;
                Function1 function1 = (Function1) third;
                ((Integer) changedArg).intValue();
                NewClaimScreens.contractList(list, claimViewModel, function1, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Modifier2 modifier = (Modifier2) first;
                Advisor advisor = (Advisor) second;
                List list = (List) third;
                ((Integer) changedArg).intValue();
                AppUtils.AgencyContactCard(modifier, advisor, list, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                StateHolder stateHolder = (StateHolder) first;
                ComposableLambda composableLambda = (ComposableLambda) third;
                ((Integer) changedArg).intValue();
                // Kind 15 runs provide on the state holder in first, with second passed uncast as
                // the value.
                stateHolder.provide(second, composableLambda, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                Modifier2 modifier = (Modifier2) first;
                SummaryItem summaryItem = (SummaryItem) second;
                Function1 function1 = (Function1) third;
                ((Integer) changedArg).intValue();
                Encoder.summaryRow(modifier, summaryItem, function1, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                Modifier2 modifier = (Modifier2) first;
                List list = (List) second;
                Function0 function0 = (Function0) third;
                ((Integer) changedArg).intValue();
                // Kind 17, like kind 0, sends updateChangedFlags(1) and passes the stored int as
                // the second argument of IntroSteps.
                AppUtils.IntroSteps(modifier, this.changed, list, function0, (Composer) composerArg, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 18: {
                Modifier2 modifier = (Modifier2) first;
                Function0 function0 = (Function0) second;
                ComposableLambda composableLambda = (ComposableLambda) third;
                ((Integer) changedArg).intValue();
                UiHelpers.NotificationBanner(modifier, function0, composableLambda, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                SelectionHandle selectionHandle = (SelectionHandle) first;
                TextFieldState textFieldState = (TextFieldState) second;
                Function0 function0 = (Function0) third;
                ((Integer) changedArg).intValue();
                TextActionMenu.show(selectionHandle, textFieldState, function0, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                Modifier2 modifier = (Modifier2) first;
                String str = (String) second;
                TopLevelNavigation topLevelNavigation = (TopLevelNavigation) third;
                ((Integer) changedArg).intValue();
                SectionRendererKt.section(modifier, str, topLevelNavigation, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                Modifier2 modifier = (Modifier2) first;
                LocalValue localValue = (LocalValue) second;
                // reads the field so that TextActionLambdas is initialized first
                ComposableLambda textActions = TextActionLambdas.content;
                ComposableLambda composableLambda = (ComposableLambda) third;
                ((Integer) changedArg).intValue();
                // The TextActionLambdas value read above does not feed this call; only first,
                // second and third are passed.
                SharedHelpers.ProvideLocalContent(modifier, localValue, composableLambda, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Any kind not matched above, such as 22 or -1, is treated as a container-scope call
            // with an alignment and a content lambda.
            default: {
                ContainerScope containerScope = (ContainerScope) first;
                Alignment alignment = (Alignment) second;
                ComposableLambda composableLambda = (ComposableLambda) third;
                ((Integer) changedArg).intValue();
                DataStoreFactory.content(containerScope, alignment, composableLambda, (Composer) composerArg, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 6; the trailing flags argument is not stored, and changed sits between second and
     * third as LazyItemEntry receives them.
     */
    public ComposableWrapper(ClaimFamilySerializer first, Object second, int changed, Object third, int flags) {
        this.kind = 6;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.third = third;
    }

    /**
     * Generic form: the caller picks the kind and must supply first, second and third in the order
     * that kind's branch casts them.
     */
    public ComposableWrapper(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Generic form that takes the leading value before the modifier and stores it in second, with
     * the modifier in first, the layout kinds 1 and 3 read back.
     */
    public ComposableWrapper(Object second, Modifier2 first, Function3 third, int changed, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind 17; the int stored as changed reaches IntroSteps as an ordinary argument, and
     * flags is not stored.
     */
    public ComposableWrapper(Modifier2 first, int changed, List second, Function0 third, int flags) {
        this.kind = 17;
        this.first = first;
        this.changed = changed;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 2; the int becomes the slider's own second argument, and flags is not stored.
     */
    public ComposableWrapper(Modifier2 first, int changed, Function1 third, AwaitPointer second, int flags) {
        this.kind = 2;
        this.first = first;
        this.changed = changed;
        this.third = third;
        this.second = second;
    }

    /**
     * Fixes kind 0; the last parameter, not the fourth, becomes changed, and the fourth is not
     * stored.
     */
    public ComposableWrapper(Modifier2 first, ContextMenuColors second, Function1 third, int flags, int changed) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind 21 and performs the same TextActionLambdas read as invoke before storing the
     * arguments.
     */
    public ComposableWrapper(Modifier2 first, LocalValue second, ComposableLambda third, int changed) {
        this.kind = 21;
        ComposableLambda textActions = TextActionLambdas.content;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }
}
