/*
 * Packs the arguments of one composable call into four object slots plus an int, so the call can
 * be repeated later as a two-argument function of composer and changed mask. The kind field picks
 * one of twenty-one branches: kinds 0 to 19 each call one composable, and any other kind falls to
 * the default branch. Each branch casts the slots back to the types its composable expects, in an
 * order that differs from branch to branch. Constructors differ only in which slots they fill and
 * whether kind is fixed or passed in.
 */
package app.ui;

import java.util.List;

import account.Profile;
import app.claim.flow.ClaimObjectComposables;
import app.claim.flow.ElectricalDeviceScreens;
import app.claim.flow.ExpenseComponents;
import app.claim.flow.NewClaimScreens;
import app.claim.flow.ParticipantComposables;
import app.flow.RiskViewModel;
import app.flows.ContactItem;
import app.navigation2.AppState;
import app.navigation2.AppUi;
import app.ui.compose.ComposablesKt;
import app.ui.screens.HeaderModel;
import app.ui2.ClaimTabHost;
import app.util2.SharedHelpers;
import app.util4.ParcelAndComposeHelpers;
import claim.model.ClaimHomeDeviceRequest;
import claim.model.ClaimHomeThirdPersonRequest;
import claim.model.ClaimStolenItem;
import claim.model.Expenditures;
import synomex.ClaimViewModel;
import composable.ComposableLambda;
import documents.DocumentComposables;
import encoding.Encoder;
import image.ImageComposables;
import image.ImageSource;
import layout.Arrangement;
import layout.LayoutArrangement;
import layout.RowAlignment;
import layout.RowLayout;
import layout.ScopeDefaults;
import lists.ListComposables;
import model.ScreenModel;
import modifier.Alignment;
import modifier.Modifier2;
import navigation.AppNavigator;
import navigation.ButtonOptions;
import app.navigation.NavigationCommand;
import app.navigation.TopLevelNavigation;
import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;
import screen.ScreenComposables;
import slider.SliderState;
import tokens.StorageTransform;
import text.LocalizedText;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LambdaDispatcher implements Function2 {
    /**
     * Selects the branch in invoke. Most constructors fix it; the rest take it from the caller.
     */
    public final int kind;
    /**
     * The four slots hold the captured arguments and their meaning depends on kind; in most
     * branches first is the modifier.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * For most kinds this is the caller's changed mask, forwarded as updateChangedFlags(flags |
     * 1). For kinds 10 to 13, 16 and 19 it is passed to the composable as a separate int and the
     * mask is a fixed constant instead. Kind 9 sets bit 0 after the update.
     */
    public final int flags;

    /**
     * Kind is supplied here, so the caller must pick a branch that expects a modifier in first and
     * a Function0 in fourth, such as kind 0, 7, 15 or 18.
     */
    public LambdaDispatcher(int flags, int kind, Object second, Function third, Function0 fourth, Modifier2 first) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * In every branch the composer argument is cast to Composer, while the changed argument is
     * only unboxed; the mask passed on comes from flags or a constant.
     */
    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int swap = this.kind;
        int i = this.flags;
        Object second = this.second;
        Object fourth = this.fourth;
        Object first = this.first;
        Object third = this.third;
        switch (swap) {
            case 0:
                {
                    Function0 onClick = (Function0) fourth;
                    Modifier2 modifier = (Modifier2) first;
                    ButtonOptions options = (ButtonOptions) second;
                    ComposableLambda content = (ComposableLambda) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    // Bit 0 is set on the stored flags before they pass through
                    // updateChangedFlags; every branch that forwards flags as the mask follows
                    // this pattern.
                    ButtonComposables.button(onClick, modifier, options, content, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AppColors colors = (AppColors) fourth;
                    AppShapes shapes = (AppShapes) first;
                    AppTypography typography = (AppTypography) second;
                    ComposableLambda content = (ComposableLambda) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    // Kind 1 expects colors in fourth, shapes in first and typography in second,
                    // so whoever builds it must fill the slots that way.
                    ThemeComposables.theme(colors, shapes, typography, content, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Modifier2 modifier = (Modifier2) first;
                    Arrangement arrangement = (Arrangement) fourth;
                    LayoutArrangement defaultArrangement = ScopeDefaults.DEFAULT;
                    RowAlignment alignment = (RowAlignment) second;
                    ComposableLambda content = (ComposableLambda) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    RowLayout.row(modifier, arrangement, alignment, content, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Modifier2 modifier = (Modifier2) first;
                    ImageSource source = (ImageSource) fourth;
                    Alignment alignment = (Alignment) second;
                    LocalizedText localizedText = (LocalizedText) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    ImageComposables.image(modifier, source, alignment, localizedText, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Modifier2 modifier = (Modifier2) first;
                    // Kinds 4, 6 and 8 share one slot layout: navigation command in fourth,
                    // profile in second and a screen-specific model in third.
                    NavigationCommand navigationCommand = (NavigationCommand) fourth;
                    Profile profile = (Profile) second;
                    HeaderModel headerModel = (HeaderModel) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    ParcelAndComposeHelpers.BankAccountContent(modifier, navigationCommand, profile, headerModel, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    AppNavigator appNavigator = (AppNavigator) fourth;
                    ComposableLambda loadingContent = (ComposableLambda) third;
                    // Kind 5 keeps two composable lambdas: third is the loading content and second
                    // the screen content, matching the parameter order of the kind 5 constructor.
                    Runnable_ViewAction viewAction = (Runnable_ViewAction) first;
                    ComposableLambda screenContent = (ComposableLambda) second;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    ClaimTabHost.tabHost(appNavigator, loadingContent, viewAction, screenContent, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Modifier2 modifier = (Modifier2) first;
                    NavigationCommand navigationCommand = (NavigationCommand) fourth;
                    Profile profile = (Profile) second;
                    RiskViewModel riskViewModel = (RiskViewModel) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    Encoder.riskContent(modifier, navigationCommand, profile, riskViewModel, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Modifier2 modifier = (Modifier2) first;
                    String text = (String) second;
                    Function1 onChange = (Function1) third;
                    Function0 onClick = (Function0) fourth;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    // The slots reach c4_2.d in a different order: mask first, then composer,
                    // text, click action, change callback and modifier.
                    com.google.android.gms.internal.measurement.c4_2.d(ComposerUtils.updateChangedFlags(i | 1), composer, text, onClick, onChange, modifier);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Modifier2 modifier = (Modifier2) first;
                    NavigationCommand navigationCommand = (NavigationCommand) fourth;
                    Profile profile = (Profile) second;
                    ContactItem contactItem = (ContactItem) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    SharedHelpers.contactContent(modifier, navigationCommand, profile, contactItem, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    ComposableLambda composableLambda = (ComposableLambda) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    // Here bit 0 is set after updateChangedFlags rather than before. The other
                    // three slots go straight to the stored lambda as its first three arguments,
                    // in the order fourth, first, second.
                    int changed = ComposerUtils.updateChangedFlags(i) | 1;
                    composableLambda.invoke(this.fourth, this.first, this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Modifier2 modifier = (Modifier2) first;
                    ClaimHomeDeviceRequest claimHomeDeviceRequest = (ClaimHomeDeviceRequest) fourth;
                    StorageTransform activityViewModel = (StorageTransform) second;
                    Function1 onEdit = (Function1) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    // Kinds 10 to 13 share one shape: item from fourth, view model from second,
                    // edit callback from third. Flags goes in as the third argument, and the mask
                    // is always updateChangedFlags(24577).
                    int changed = ComposerUtils.updateChangedFlags(24577);
                    ElectricalDeviceScreens.DeviceItem(modifier, claimHomeDeviceRequest, this.flags, activityViewModel, onEdit, composer, changed);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Modifier2 modifier = (Modifier2) first;
                    Expenditures item = (Expenditures) fourth;
                    StorageTransform activityViewModel = (StorageTransform) second;
                    Function1 onEdit = (Function1) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    int changed = ComposerUtils.updateChangedFlags(24577);
                    ExpenseComponents.ExpenseItem(modifier, item, this.flags, activityViewModel, onEdit, composer, changed);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Modifier2 modifier = (Modifier2) first;
                    ClaimStolenItem item = (ClaimStolenItem) fourth;
                    StorageTransform activityViewModel = (StorageTransform) second;
                    Function1 onEdit = (Function1) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    int changed = ComposerUtils.updateChangedFlags(24577);
                    ClaimObjectComposables.ClaimObjectItem(modifier, item, this.flags, activityViewModel, onEdit, composer, changed);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Modifier2 modifier = (Modifier2) first;
                    ClaimHomeThirdPersonRequest participant = (ClaimHomeThirdPersonRequest) fourth;
                    StorageTransform activityViewModel = (StorageTransform) second;
                    Function1 onEdit = (Function1) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    int changed = ComposerUtils.updateChangedFlags(24577);
                    ParticipantComposables.participantItem(modifier, participant, this.flags, activityViewModel, onEdit, composer, changed);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Modifier2 modifier = (Modifier2) first;
                    List list = (List) fourth;
                    ClaimViewModel claimViewModel = (ClaimViewModel) second;
                    Function1 onSelect = (Function1) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    NewClaimScreens.contractSelectionContent(modifier, list, claimViewModel, onSelect, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Modifier2 modifier = (Modifier2) first;
                    // Unlike kinds 4, 6 and 8, kind 15 reads the navigation command from second,
                    // and fourth holds the back action.
                    NavigationCommand navigationCommand = (NavigationCommand) second;
                    TopLevelNavigation topLevelNavigation = (TopLevelNavigation) third;
                    Function0 onBack = (Function0) fourth;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    DocumentComposables.documentsContent(modifier, navigationCommand, topLevelNavigation, onBack, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Modifier2 modifier = (Modifier2) first;
                    List list = (List) second;
                    // Fourth becomes the first action and third the second, matching the kind 16
                    // constructor's parameter order. The mask is always updateChangedFlags(3073),
                    // and flags is forwarded as the second argument.
                    Function0 firstAction = (Function0) fourth;
                    Function0 secondAction = (Function0) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    int changed = ComposerUtils.updateChangedFlags(3073);
                    ListComposables.itemList(modifier, this.flags, list, firstAction, secondAction, composer, changed);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    AppState appState = (AppState) fourth;
                    BottomBarState bottomnav = (BottomBarState) second;
                    Modifier2 modifier = (Modifier2) first;
                    SliderState sliderState = (SliderState) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    AppUi.AppScaffold(appState, bottomnav, modifier, sliderState, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Function0 onClick = (Function0) fourth;
                    Modifier2 modifier = (Modifier2) first;
                    String str = (String) second;
                    Integer num = (Integer) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    // The badge count is read from third as an Integer object rather than an int.
                    ComposablesKt.IconButtonWithBadge(onClick, modifier, str, num, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    Modifier2 modifier = (Modifier2) first;
                    String text = (String) second;
                    Function0 onClick = (Function0) fourth;
                    ComposableLambda content = (ComposableLambda) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    // The fixed mask updateChangedFlags(3073) comes before flags, which is the
                    // last argument.
                    ComposablesKt.actionButton(modifier, text, onClick, content, composer, ComposerUtils.updateChangedFlags(3073), this.flags);
                    return Unit.INSTANCE;
                }
            // Reached for kind 20 and for any other value outside 0 to 19, including negative
            // ones. It expects a modifier in first, a back action in fourth, a select callback in
            // second and a screen model in third.
            default:
                {
                    Modifier2 modifier = (Modifier2) first;
                    Function0 onBack = (Function0) fourth;
                    Function1 onSelect = (Function1) second;
                    ScreenModel screenModel = (ScreenModel) third;
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    ScreenComposables.screenContent(modifier, onBack, onSelect, screenModel, composer, ComposerUtils.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * All-Object constructor with a caller-supplied kind. The parameters start with fourth, so
     * callers must match the slot layout of the branch they select.
     */
    public LambdaDispatcher(Object fourth, Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind 9: the lambda goes in third, and the other three slots become its first three
     * arguments.
     */
    public LambdaDispatcher(ComposableLambda third, Object fourth, Object first, Object second, int flags) {
        this.kind = 9;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    public LambdaDispatcher(AppNavigator fourth, ComposableLambda third, Runnable_ViewAction first, ComposableLambda second, int flags) {
        this.kind = 5;
        this.fourth = fourth;
        this.third = third;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind 17; the scaffold later receives app state, bottom bar state, modifier and slider
     * state in that order.
     */
    public LambdaDispatcher(AppState fourth, BottomBarState second, Modifier2 first, SliderState third, int flags) {
        this.kind = 17;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind 16. The trailing changed parameter is not stored, because that branch always
     * builds its own mask.
     */
    public LambdaDispatcher(Modifier2 first, int flags, List second, Function0 fourth, Function0 third, int changed) {
        this.kind = 16;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * Fixes kind 2: the arrangement goes into fourth and the alignment into second.
     */
    public LambdaDispatcher(Modifier2 first, Arrangement fourth, RowAlignment second, ComposableLambda third, int flags) {
        this.kind = 2;
        LayoutArrangement defaultArrangement = ScopeDefaults.DEFAULT;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Kind is supplied; the two Function1 values land in second and third, and the changed
     * parameter is not stored.
     */
    public LambdaDispatcher(Modifier2 first, Object fourth, int flags, Function1 second, Function1 third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.flags = flags;
        this.second = second;
        this.third = third;
    }

    /**
     * Same slot meaning as the all-Object constructor but with a typed modifier first and a
     * caller-supplied kind.
     */
    public LambdaDispatcher(Modifier2 first, Object fourth, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind 19. Of its two int parameters only flags is stored; it later becomes the last
     * argument of actionButton.
     */
    public LambdaDispatcher(Modifier2 first, String second, Function0 fourth, ComposableLambda third, int changed, int flags) {
        this.kind = 19;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.flags = flags;
    }
}
