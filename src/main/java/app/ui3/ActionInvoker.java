/*
 * Defers a call to HomeViewModel.loadInitial as a no-argument function; both branches make the
 * same call, so the result does not depend on kind.
 */
package app.ui3;

import news.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final HomeViewModel dialog;
    public final int kind;

    public ActionInvoker(HomeViewModel homeViewModel, int i) {
        this.kind = i;
        this.dialog = homeViewModel;
    }

    @Override
    public Object invoke() {
        HomeViewModel homeViewModel = this.dialog;
        switch (this.kind) {
            case 0:
                homeViewModel.loadInitial();
                return Unit.INSTANCE;
            default:
                homeViewModel.loadInitial();
                return Unit.INSTANCE;
        }
    }
}
