/*
 * Turns each flow emission into a send on the delegate channel, so collecting a flow into this
 * object fills that channel. A suspension marker from send is returned to the caller; any other
 * result becomes Unit.
 */
package app.flow3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import flow.collect.FlowCollector;

import channels.BaseChannel;
import channels.MapEventListener;

public final class ChannelCollector implements FlowCollector {
    public final MapEventListener delegate;

    public ChannelCollector(BaseChannel delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object result = this.delegate.send(value, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
