/*
 * Zero-argument wrapper whose kind decides how a null callback is handled. Kind 0 invokes the
 * callback only when it is non-null, while any other kind calls it directly and so needs a
 * non-null callback. Both return Unit.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContractHeader implements Function0 {
    public final int kind;
    public final Function0 callback;

    public ContractHeader(int kind, Function0 function0) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
