/*
 * No-argument callback that writes a Boolean into a captured Compose MutableState and returns
 * Unit. kind decides the value: 2 and any value outside 0 to 5 write true, while 0, 1, 3, 4 and 5
 * write false. Each call overwrites the state whatever it currently holds.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SliderResetLambda implements Function0 {
    public final int kind;
    public SliderResetLambda(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    public final androidx.compose.runtime.MutableState state;

    @Override
    public Object invoke() {
        int kindDigit = this.kind;
        // For example, kind 2 or kind 9 sets the state to TRUE, and kind 3 sets it to FALSE.
        switch (kindDigit) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
