package app.flow3;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.Flow;

/**
 * A flow that can be combined with new context, capacity and overflow settings.
 */
public interface Fusible extends Flow {
   /**
    * Callers pass all three settings; the result is a Flow, not necessarily a Fusible.
    */
   Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
