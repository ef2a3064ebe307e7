/*
 * Flow collector that accepts every value, drops it and returns Unit at once; one shared instance
 * is exposed as INSTANCE.
 */
package app.flow3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DiscardingCollector implements FlowCollector {
    public static final DiscardingCollector INSTANCE = new DiscardingCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
