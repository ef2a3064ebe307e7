/*
 * Stores a Function0 and a Function1, and hands the instance to GeneratorSequence$iterator$1 for
 * iteration.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.GeneratorSequence$iterator$1;
import kotlin.sequences.Sequence;

public final class GeneratorSeq implements Sequence {
    public final Function0 seedFunction;
    public final Function1 nextFunction;

    public GeneratorSeq(Function0 function0, Function1 function1) {
        this.seedFunction = function0;
        this.nextFunction = function1;
    }

    /**
     * Each call builds a new iterator object over this instance, so separate iterations keep
     * separate positions.
     */
    @Override
    public final Iterator iterator() {
        return new GeneratorSequence$iterator$1(this);
    }
}
