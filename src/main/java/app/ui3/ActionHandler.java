/*
 * Stores the arguments of one of two composable calls and replays them later as a two-argument
 * function that receives a Composer. The first constructor stores dashboard navigation objects and
 * sets kind 0, which forwards them to UiHelpers.DashboardSection. The second stores a cache entry,
 * key, alignment, map and five callbacks and sets kind 1, which forwards them to
 * ContentBinder.bind. The two shapes share the same fields, so a field name does not say what it
 * holds; the casts in invoke restore the types that the matching constructor stored.
 */
package app.ui3;

import androidx.compose.runtime.Composer;

import app.cache.CacheEntry;

import app.navigation.AppNavHost;
import app.navigation.DocumentOpener;
import app.navigation.ItemNavigation;
import app.navigation.NavigationCommand;
import app.navigation.TopLevelNavigation;

import app.ui.lambdas2.ComposerUtils;
import app.ui.layout.ContentAlignment;
import app.ui.layout.Modifier2;

import app.util.UiHelpers;

import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util5.ContentBinder;

public final class ActionHandler implements Function2 {
    public final Object repository;
    public final Object key;
    public final Modifier2 session;
    public final Object dataSource;
    public final Object cache;
    public final Function1 onEvent;
    public final Function1 onResult;
    public final Object callback;
    public final Function fallback;
    public final Function1 handler;
    /**
     * Changed-flag bits taken from the original call; invoke sets their lowest bit before passing
     * them through ComposerUtils.updateChangedFlags.
     */
    public final int flags;
    public final int kind;


    /**
     * Dashboard shape: invoke's kind 0 branch reads these fields back in exactly this assignment
     * order, so reordering either side misroutes arguments.
     */
    public ActionHandler(Modifier2 modifier, NavigationCommand navigationCommand, Function1 function1, DocumentOpener documentOpener, TopLevelNavigation topLevelNavigation, ItemNavigation itemNavigation, ItemNavigation itemNavigation2, NewClaimScreens newClaimScreens, Function0 function0, AppNavHost appNavHost, int i) {
        this.kind = 0;
        this.session = modifier;
        this.repository = navigationCommand;
        this.onEvent = function1;
        this.key = documentOpener;
        this.dataSource = topLevelNavigation;
        this.cache = itemNavigation;
        this.onResult = itemNavigation2;
        this.callback = newClaimScreens;
        this.fallback = function0;
        this.handler = appNavHost;
        this.flags = i;
    }

    /**
     * Content-binding shape; callback and fallback hold Function1 values here, and the kind 1
     * branch casts them back to Function1.
     */
    public ActionHandler(CacheEntry cacheEntry, Object obj, Modifier2 modifier, ContentAlignment alignment, Map map, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int i) {
        this.kind = 1;
        this.repository = cacheEntry;
        this.key = obj;
        this.session = modifier;
        this.dataSource = alignment;
        this.cache = map;
        this.onEvent = function1;
        this.onResult = function12;
        this.callback = function13;
        this.fallback = function14;
        this.handler = function15;
        this.flags = i;
    }

    /**
     * Only obj, the Composer, is used; obj2 is ignored in both branches.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        // kind tells which constructor filled the fields and so which content is rendered
        switch (this.kind) {
            case 0:
                // For example, stored flags of 4 become 5 before updateChangedFlags, so the lowest
                // bit is always set for the replayed call.
                UiHelpers.DashboardSection(this.session, (NavigationCommand) this.repository, this.onEvent, (DocumentOpener) this.key, (TopLevelNavigation) this.dataSource, (ItemNavigation) this.cache, (ItemNavigation) this.onResult, (NewClaimScreens) this.callback, (Function0) this.fallback, (AppNavHost) this.handler, (Composer) obj, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ContentBinder.bind((CacheEntry) this.repository, this.key, this.session, (ContentAlignment) this.dataSource, (Map) this.cache, this.onEvent, this.onResult, (Function1) this.callback, (Function1) this.fallback, this.handler, (Composer) obj, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

}
