/*
 * Declares an empty CoroutineContext.Key type with no members or state of its own.
 */
package app.engine;

import kotlin.coroutines.CoroutineContext;

public final class EngineContextKey implements CoroutineContext.Key {}
