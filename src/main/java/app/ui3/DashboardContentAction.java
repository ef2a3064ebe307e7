/*
 * Stores the arguments of a dashboard screen call and, when invoked as a two-argument function
 * with a Composer, replays them as UiHelpers.DashboardScreen.
 */
package app.ui3;

import androidx.compose.runtime.Composer;

import app.navigation.AppNavHost;
import app.navigation.DocumentOpener;
import app.navigation.ItemNavigation;
import app.navigation.NavigationCommand;
import app.navigation.TopLevelNavigation;

import app.ui.lambdas2.ComposerUtils;
import app.ui.layout.Modifier2;

import app.util.UiHelpers;

import news.NewsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DashboardContentAction implements Function2 {
    public final NavigationCommand state;
    public final Function1 onEvent;
    public final TopLevelNavigation sink;
    public final DocumentOpener router;
    public final ItemNavigation navigator;
    public final ItemNavigation tracker;
    public final AppNavHost loader;
    public final NewsViewModel scope;
    public final TopLevelNavigation repository;
    public final Modifier2 session;


    /**
     * The parameter order differs from the field order: sink and repository are both
     * TopLevelNavigation, so swapping them at a call site still compiles but changes which one
     * DashboardScreen receives in each position.
     */
    public DashboardContentAction(Modifier2 session, NavigationCommand state, Function1 onEvent, TopLevelNavigation sink, DocumentOpener router, TopLevelNavigation repository, ItemNavigation navigator, ItemNavigation tracker, AppNavHost loader, NewsViewModel scope, int i) {
        this.session = session;
        this.state = state;
        this.onEvent = onEvent;
        this.sink = sink;
        this.router = router;
        this.repository = repository;
        this.navigator = navigator;
        this.tracker = tracker;
        this.loader = loader;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The changed flags passed on are the fixed value 7 run through updateChangedFlags; obj2
        // is not used.
        UiHelpers.DashboardScreen(this.session, this.state, this.onEvent, this.sink, this.router, this.repository, this.navigator, this.tracker, this.loader, this.scope, (Composer) obj, ComposerUtils.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
