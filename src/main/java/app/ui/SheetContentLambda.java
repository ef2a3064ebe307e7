/*
 * Sets up the semantics of a sheet. When applied to a receiver, it stores a labeled dismiss action
 * under one property key and sets a flag from the current visibility state. The dismiss action is
 * built from the coroutine scope, sheet state, offset, animate flag and both mutable states
 * captured here.
 */
package app.ui;

import coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import app.ui.lambdas2.BooleanState;
import app.ui.lambdas2.MutableState;
import semantics.CivilLiabilityRiskSerializer;
import semantics.LabeledAction;
import semantics.NavigationController;
import semantics.PropertyKey;
import semantics.ScreenNavigator;
import semantics.SemanticsConfig;

public final class SheetContentLambda implements Function1 {
    public final CoroutineScope enabled;
    public final SheetState state;
    public final float offset;
    public final boolean animate;
    public final MutableState firstState;
    public final MutableState secondState;
    public final BooleanState visibility;

    public SheetContentLambda(CoroutineScope enabled, SheetState state, float offset, boolean animate, MutableState firstState, MutableState secondState, BooleanState visibility) {
        this.enabled = enabled;
        this.state = state;
        this.offset = offset;
        this.animate = animate;
        this.firstState = firstState;
        this.secondState = secondState;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke(Object value) {
        // The receiver is used both as a NavigationController and, for the set call, as a
        // SemanticsConfig, so it must be both.
        NavigationController receiver = (NavigationController) value;
        DismissAction dismissAction = new DismissAction(this.enabled, this.state, this.offset, this.animate, this.firstState, this.secondState);
        KProperty[] properties = ScreenNavigator.PROPERTIES;
        PropertyKey key = CivilLiabilityRiskSerializer.KEY;
        // The label is null, so only the action is supplied.
        LabeledAction action = new LabeledAction(null, dismissAction);
        ((SemanticsConfig) receiver).set(key, action);
        // Visibility is read on each invocation, so the flag reflects the state when the semantics
        // are built, not when this lambda was created.
        ScreenNavigator.setFlag(receiver, (Boolean) this.visibility.getValue());
        return Unit.INSTANCE;
    }
}
