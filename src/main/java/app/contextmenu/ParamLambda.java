/*
 * Packs up to five argument objects, a flag word and a kind number so that a later (composer,
 * flags) call can re-run one of nine composable branches: kinds 0 to 7 plus a default for any
 * other kind. invoke casts the slots back to each branch's types and always returns Unit. The
 * flags given to invoke are only unboxed, which throws on null or a non-Integer, and the stored
 * word is used instead. Most branches set bit 0 on it before ComposerUtils.updateChangedFlags,
 * while kinds 1 and 5 send a fixed word and pass the stored value as a trailing argument.
 */
package app.contextmenu;

import account.Profile;

import app.claims.ui.ClaimDetailsContent;
import app.identity.IdentityInfo;
import app.ui.AlertDialogs;
import app.ui.AppColors;
import app.ui.AppShapes;
import app.ui.AppSpacing;
import app.ui.AppTheme;
import app.ui.AppTypography;
import app.ui.ClaimDocumentSerializer;
import app.ui.SurfaceColors;
import app.ui.actions.ContractDetailsComposables;
import app.ui.compose.ComposablesKt;
import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;

import claims.ClaimViewModel;

import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.z3_2;

import composable.ComposableLambda;

import contractmodel.ContractType;

import graphics.Shape;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import modifier.Modifier2;

import app.navigation.ItemNavigation;
import app.navigation.NavigationCommand;

import transition.ClaimRequest;
import transition.TransitionDefinition;
import transition.TransitionState;
import transition.Transitions;

public final class ParamLambda implements Function2 {
    /**
     * Values 0 to 7 select a branch; all others, negatives included, reach the transition branch.
     */
    public final int kind;
    /**
     * Untyped slots. Every kind that takes a Modifier2 keeps it in third, so the three
     * constructors that take the modifier first still store it there.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Stored flag word replayed on each invoke in place of the incoming one.
     */
    public final int changed;

    /**
     * Generic constructor that stores the slots in declaration order.
     */
    public ParamLambda(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                String str = (String) this.first;
                ContextMenuColors contextMenuColors = (ContextMenuColors) this.second;
                Modifier2 modifier = (Modifier2) this.third;
                Function3 function3 = (Function3) this.fourth;
                Function0 function0 = (Function0) this.fifth;
                ((Integer) changedArg).intValue();
                // Kind 0 forwards the slots in plain order, first through fifth, unlike later
                // kinds that lead with the modifier from third.
                ClaimWhereSerializer.contextMenuItem(str, contextMenuColors, modifier, function3, function0, (Composer) composerArg, ComposerUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier2 modifier = (Modifier2) this.third;
                Shape shape = (Shape) this.first;
                SurfaceColors surfaceColors = (SurfaceColors) this.second;
                ClaimDocumentSerializer claimDocumentSerializer = (ClaimDocumentSerializer) this.fourth;
                ComposableLambda composableLambda = (ComposableLambda) this.fifth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Kind 1 sends updateChangedFlags(24577) as the composer flags and passes the
                // stored changed value as the final argument.
                AlertDialogs.surface(modifier, shape, surfaceColors, claimDocumentSerializer, composableLambda, composer, ComposerUtils.updateChangedFlags(24577), this.changed);
                return Unit.INSTANCE;
            }
            case 2: {
                AppColors appColors = (AppColors) this.first;
                AppShapes appShapes = (AppShapes) this.second;
                AppSpacing appSpacing = (AppSpacing) this.third;
                AppTypography appTypography = (AppTypography) this.fourth;
                ComposableLambda composableLambda = (ComposableLambda) this.fifth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Kind 2 is the only branch without a modifier: the four theme parts and the
                // content lambda go through in slot order.
                AppTheme.theme(appColors, appShapes, appSpacing, appTypography, composableLambda, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Modifier2 modifier = (Modifier2) this.third;
                ClaimViewModel claimViewModel = (ClaimViewModel) this.first;
                NavigationCommand navigationCommand = (NavigationCommand) this.second;
                ItemNavigation itemNavigation = (ItemNavigation) this.fourth;
                Function0 function0 = (Function0) this.fifth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The modifier goes first, then first, second, fourth and fifth; kinds 4, 6 and 7
                // use the same order.
                ClaimDetailsContent.ClaimDetailsTabsContent(modifier, claimViewModel, navigationCommand, itemNavigation, function0, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Modifier2 modifier = (Modifier2) this.third;
                String str = (String) this.first;
                String str2 = (String) this.second;
                MapBuilder mapBuilder = (MapBuilder) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // fifth is cast to Map while fourth is a MapBuilder, so the two maps arrive with
                // different types.
                int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
                ContractDetailsComposables.FormulaCard(modifier, str, str2, mapBuilder, (Map) this.fifth, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                Modifier2 modifier = (Modifier2) this.third;
                ContractType contractType = (ContractType) this.second;
                String str = (String) this.first;
                String str2 = (String) this.fourth;
                Function0 function0 = (Function0) this.fifth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Kind 5 passes second before first and, like kind 1, uses a fixed
                // updateChangedFlags(7) with the stored changed value trailing.
                z3_2.b(modifier, contractType, str, str2, function0, composer, ComposerUtils.updateChangedFlags(7), this.changed);
                return Unit.INSTANCE;
            }
            case 6: {
                Modifier2 modifier = (Modifier2) this.third;
                NavigationCommand navigationCommand = (NavigationCommand) this.first;
                NavigationCommand navigationCommand2 = (NavigationCommand) this.second;
                Profile profile = (Profile) this.fourth;
                IdentityInfo identityInfo = (IdentityInfo) this.fifth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Both navigation commands are passed in slot order, first then second.
                c4_2.i(modifier, navigationCommand, navigationCommand2, profile, identityInfo, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Modifier2 modifier = (Modifier2) this.third;
                String str = (String) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.fourth;
                ComposableLambda composableLambda = (ComposableLambda) this.fifth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ComposablesKt.NotificationBanner(modifier, str, str2, str3, composableLambda, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Reached for any kind above 7 or below 0; third and fourth are passed uncast to
            // Transitions.animate.
            default: {
                TransitionState transitionState = (TransitionState) this.first;
                TransitionDefinition transitionDefinition = (TransitionDefinition) this.second;
                ClaimRequest claimRequest = (ClaimRequest) this.fifth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
                Transitions.animate(transitionState, transitionDefinition, this.third, this.fourth, claimRequest, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 1; the sixth parameter is not stored and the seventh becomes changed, which
     * invoke passes straight to surface.
     */
    public ParamLambda(Modifier2 third, Shape first, SurfaceColors second, ClaimDocumentSerializer fourth, ComposableLambda fifth, int flags, int changed) {
        this.kind = 1;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Generic form for the modifier-first kinds: the modifier is stored in third and the caller
     * chooses the kind.
     */
    public ParamLambda(Modifier2 third, Object first, Object second, Object fourth, Object fifth, int changed, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Fixes kind 5; as in the kind-1 constructor, the flags parameter is not stored and the last
     * parameter becomes changed.
     */
    public ParamLambda(Modifier2 third, ContractType second, String first, String fourth, Function0 fifth, int flags, int changed) {
        this.kind = 5;
        this.third = third;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }
}
