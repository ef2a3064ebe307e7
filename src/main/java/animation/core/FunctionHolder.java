/*
 * Immutable wrapper that carries one two-argument function as a single value.
 */
package animation.core;

import kotlin.jvm.functions.Function2;

public final class FunctionHolder {

    public final Function2 function;

    public FunctionHolder(Function2 function2) {
        this.function = function2;
    }
}
