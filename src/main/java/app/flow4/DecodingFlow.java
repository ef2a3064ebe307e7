/*
 * Wraps a ProducerFlow so that collecting it routes the emitted items through a DecodingCollector.
 * That collector is built from the stored decoder, charset, type information and extra object.
 * Collection itself is delegated to the source flow, and the result is reduced to either the
 * coroutine suspension marker or Unit.
 */
package app.flow4;

import app.type.TypeInfo;

import convert.BodyDecoder;

import flow.collect.Flow;
import flow.collect.FlowCollector;
import flow.collect.ProducerFlow;

import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DecodingFlow implements Flow {
    public final ProducerFlow delegate;
    public final BodyDecoder format;
    public final Charset bufferSize;
    public final TypeInfo config;
    public final Object mode;

    public DecodingFlow(ProducerFlow source, BodyDecoder matcher, Charset charset, TypeInfo initialValue, Object observer) {
        delegate = source;
        format = matcher;
        bufferSize = charset;
        config = initialValue;
        mode = observer;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each collect call builds its own DecodingCollector around the downstream collector.
        DecodingCollector decodingCollector = new DecodingCollector(collector, format, bufferSize, config, mode);
        Object result = delegate.collect(decodingCollector, continuation);
        // If the source suspended, the marker must be returned unchanged so the coroutine can
        // resume later; any completed result becomes Unit.
        Object value = result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        return value;
    }
}
