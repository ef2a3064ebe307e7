/*
 * Acts as a four-argument function object that renders one navigation destination. routeId picks
 * the screen, and the captured functions first and second are cast to the callback types that
 * screen needs. Each invoke casts the composable scope, back stack entry, composer and changed
 * flags and passes them to ErrorMapper.checkComposableArgs. It then calls the screen with the
 * callbacks, the composer, null for the remaining optional arguments and 0 as the last argument.
 * Route 2 and the default read typed route data from the back stack entry; the others use it only
 * for the check.
 */
package app.nav;

import animation.core.ComposableScope;
import app.backstack.BackStackEntry;
import app.contact.ContactScreensKt;
import app.dispatch.ScreenContentLambda;
import app.docs.DocumentComposables;
import app.lazy2.ErrorMapper;
import app.navigation.DocumentOpener;
import app.navigation.ItemNavigation;
import app.navigation.NavigationCommand;
import app.navigation.TopLevelNavigation;
import app.navigation.whereToFind.WhereToFindRoute;
import app.registration.SignupScreenKt;
import app.util2.SharedHelpers;

import com.google.android.gms.internal.measurement.c4_2;

import app.ui.lambdas2.t_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

import navigation.AgencyRoute;

import ui.advisors.AdvisorsScreenKt;

public final class ComposableRouteAdapter implements Function4 {
    // Selects which destination content this adapter renders.
    public final int routeId;
    /**
     * Its runtime type must match routeId: DocumentOpener for 0, NavigationCommand for 1 and 2,
     * and TopLevelNavigation for 3, 4 and the default.
     */
    public final Function first;
    /**
     * The second callback's runtime type must match routeId: TopLevelNavigation for 0 and 3,
     * NavigationCommand for 1, ScreenContentLambda for 2, and ItemNavigation for 4 and the
     * default.
     */
    public final Function second;

    /**
     * Nothing is checked here; a callback of the wrong type surfaces only as a ClassCastException
     * on invoke.
     */
    public ComposableRouteAdapter(Function first, Function second, int routeId) {
        this.routeId = routeId;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        Object result;
        switch (this.routeId) {
            case 0:
                DocumentOpener documentOpener = (DocumentOpener) this.first;
                TopLevelNavigation topLevelNavigation = (TopLevelNavigation) this.second;
                ComposableScope composableScope = (ComposableScope) scopeArg;
                BackStackEntry backStackEntry = (BackStackEntry) entryArg;
                t_2 composer = (t_2) composerArg;
                // Routes that decode the entry pass "backStackEntry" as the name string, and the
                // others pass "it".
                ErrorMapper.checkComposableArgs((Integer) changedArg, composableScope, "$this$composable", backStackEntry, "it");
                SharedHelpers.ContractsRoute(null, documentOpener, topLevelNavigation, null, composer, 0);
                result = Unit.INSTANCE;
                break;
            case 1:
                NavigationCommand navigationCommand = (NavigationCommand) this.first;
                NavigationCommand navigationCommand2 = (NavigationCommand) this.second;
                ComposableScope composableScope2 = (ComposableScope) scopeArg;
                BackStackEntry backStackEntry2 = (BackStackEntry) entryArg;
                t_2 composer2 = (t_2) composerArg;
                ErrorMapper.checkComposableArgs((Integer) changedArg, composableScope2, "$this$composable", backStackEntry2, "it");
                // Both NavigationCommand callbacks go straight to c4_2.h in the order first,
                // second.
                c4_2.h(null, navigationCommand, navigationCommand2, null, composer2, 0);
                result = Unit.INSTANCE;
                break;
            case 2:
                NavigationCommand navigationCommand3 = (NavigationCommand) this.first;
                ScreenContentLambda screenContentLambda = (ScreenContentLambda) this.second;
                ComposableScope composableScope3 = (ComposableScope) scopeArg;
                BackStackEntry backStackEntry3 = (BackStackEntry) entryArg;
                t_2 composer3 = (t_2) composerArg;
                ErrorMapper.checkComposableArgs((Integer) changedArg, composableScope3, "$this$composable", backStackEntry3, "backStackEntry");
                // Decodes the entry into an AgencyRoute through its runtime class and uses only
                // its topLevelDestination as the advisors screen's first argument.
                AdvisorsScreenKt.AdvisorsRoute(((AgencyRoute) DocumentComposables.decodeRoute(backStackEntry3, Reflection.a(AgencyRoute.class))).topLevelDestination, navigationCommand3, screenContentLambda, null, null, composer3, 0);
                result = Unit.INSTANCE;
                break;
            case 3:
                TopLevelNavigation topLevelNavigation2 = (TopLevelNavigation) this.first;
                TopLevelNavigation topLevelNavigation3 = (TopLevelNavigation) this.second;
                ComposableScope composableScope4 = (ComposableScope) scopeArg;
                BackStackEntry backStackEntry4 = (BackStackEntry) entryArg;
                t_2 composer4 = (t_2) composerArg;
                ErrorMapper.checkComposableArgs((Integer) changedArg, composableScope4, "$this$composable", backStackEntry4, "it");
                // Route 3 passes first and second, both TopLevelNavigation, in that order to
                // showLoginScreen.
                ContactScreensKt.showLoginScreen(null, topLevelNavigation2, topLevelNavigation3, null, composer4, 0);
                result = Unit.INSTANCE;
                break;
            case 4:
                TopLevelNavigation topLevelNavigation4 = (TopLevelNavigation) this.first;
                ItemNavigation itemNavigation = (ItemNavigation) this.second;
                ComposableScope composableScope5 = (ComposableScope) scopeArg;
                BackStackEntry backStackEntry5 = (BackStackEntry) entryArg;
                t_2 composer5 = (t_2) composerArg;
                ErrorMapper.checkComposableArgs((Integer) changedArg, composableScope5, "$this$composable", backStackEntry5, "it");
                // Route 4 and the default both use SignupScreenKt but call different screens.
                SignupScreenKt.SignupContent(null, topLevelNavigation4, itemNavigation, null, composer5, 0);
                result = Unit.INSTANCE;
                break;
            // Any routeId other than 0 to 4, for example 5 or -1, renders the help screen.
            default:
                final TopLevelNavigation topLevelNavigation5 = (TopLevelNavigation) this.first;
                final ItemNavigation itemNavigation2 = (ItemNavigation) this.second;
                ComposableScope composableScope6 = (ComposableScope) scopeArg;
                BackStackEntry backStackEntry6 = (BackStackEntry) entryArg;
                t_2 composer6 = (t_2) composerArg;
                ErrorMapper.checkComposableArgs((Integer) changedArg, composableScope6, "$this$composable", backStackEntry6, "backStackEntry");
                // The decoded WhereToFindRoute supplies the title that is passed to HelpScreen.
                final WhereToFindRoute whereToFindRoute = (WhereToFindRoute) DocumentComposables.decodeRoute(backStackEntry6, Reflection.a(WhereToFindRoute.class));
                SignupScreenKt.HelpScreen(null, whereToFindRoute.title, topLevelNavigation5, itemNavigation2, composer6, 0);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
